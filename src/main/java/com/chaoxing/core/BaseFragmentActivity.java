package com.chaoxing.core;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the screens that hold support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
