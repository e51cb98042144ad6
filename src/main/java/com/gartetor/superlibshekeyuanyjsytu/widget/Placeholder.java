/*
 * Empty class that declares no fields or methods at all.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

class Placeholder {

}
