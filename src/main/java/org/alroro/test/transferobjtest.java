/*
 * Calls one abstract-class method and one interface method through base-type references, printing
 * "hellothere" and then "hithere!".
 */
package org.alroro.test;

public class transferobjtest {
    public transferobjtest() {
    }

    public static void main(String[] args) {
        testabstract ref2 = new testclass2();
        System.out.println( ref2.MyString2("hello"));
        testinterface ref  =  new testclass();
        System.out.println( ref.MyString("hi"));
    }
}
