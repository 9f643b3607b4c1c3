/*
 * Abstract base with one method; transferobjtest calls it through this type.
 */
package org.alroro.test;

public abstract class testabstract {
    public abstract String MyString2(String hello_in);
}
