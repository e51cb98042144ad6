/*
 * Stand-in for the larger program's screen that loads shared content ("_key_WeiXinLoading_type" with
 * the book's extras, or a resource id for ShareActions.OPEN_RESOURCE): a plain screen (PlainScreenActivity).
 */
package com.gartetor.ui;

public class WeiXinLoadingActivity extends PlainScreenActivity {
}
