/* Stand-in for the reader feedback screen of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui.settings;

import com.gartetor.ui.PlainScreenActivity;

public class FeedbackActivity extends PlainScreenActivity {
}
