/*
 * Listener that d notifies: b(int) gets a code for other 2010 results, and a(int) gets status 2 or
 * 3.
 */
package com.baidu.a;

public interface b_2 {
    void b(int module);

    void a(int status);
}
