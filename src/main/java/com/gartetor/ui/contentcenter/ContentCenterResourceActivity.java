package com.gartetor.ui.contentcenter;

import android.app.Activity;

/** The content center's screen name; SubscriptionFragment uses only the name of this class. */
public class ContentCenterResourceActivity extends Activity {
}
