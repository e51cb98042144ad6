/*
 * Package-private type with no fields or methods, so it holds no state.
 */
package com.baidu.map.search;

class NullMarker {
}
