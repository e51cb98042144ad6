/*
 * Empty package-private class with no fields or methods.
 */
package com.baidu.a.a;

class ab {
}
