/*
 * Single-method interface implemented by testclass and called through it by transferobjtest.
 */
package org.alroro.test;

public interface testinterface {
    String MyString(String hello_in);
}
