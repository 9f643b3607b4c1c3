/*
 * Implements testinterface by appending "there!", so "hi" gives "hithere!".
 */
package org.alroro.test;

public class testclass implements testinterface{
    public testclass(){}
    public String MyString(String hello){
    return hello + "there!";
    }


}
