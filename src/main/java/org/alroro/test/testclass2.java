package org.alroro.test;

public class testclass2 extends testabstract {
    public testclass2() {
    }

    /**
     * MyString2
     *
     * @param hello_in String
     * @return String
     */
    @Override
    public String MyString2(String hello_in) {
        return hello_in + "there";
    }
}
