/*
 * Holds the constant version string that a() returns.
 */
package com.baidu.a;

public class c_2 {
    public static String a() {
        return "2.1.2";
    }
}
