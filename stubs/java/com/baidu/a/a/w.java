/*
 * Stand-in for a Baidu map SDK part that com.baidu.a.a.b_2 only names.
 */
package com.baidu.a.a;

public class w {
}
