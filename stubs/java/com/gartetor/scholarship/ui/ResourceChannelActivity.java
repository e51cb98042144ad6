/* Stand-in for the scholarship resource channel screen of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.scholarship.ui;

import com.gartetor.ui.PlainScreenActivity;

public class ResourceChannelActivity extends PlainScreenActivity {
}
