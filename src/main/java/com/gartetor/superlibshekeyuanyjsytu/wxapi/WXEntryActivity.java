package com.gartetor.superlibshekeyuanyjsytu.wxapi;

import com.gartetor.weixin.WXEntryActivity2;

/**
 * Adds nothing; all behaviour comes from WXEntryActivity2.
 */
public class WXEntryActivity extends WXEntryActivity2 {

}
