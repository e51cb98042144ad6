package com.gartetor.superlibshekeyuanyjsytu.wxapi;

import com.gartetor.weixin.BaseWXEntryActivity;

/**
 * Adds nothing; all behaviour comes from BaseWXEntryActivity.
 */
public class WXEntryActivity extends BaseWXEntryActivity {

}
