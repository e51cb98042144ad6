/* Stand-in for the shake-to-discover screen of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class ShakeActivity extends PlainScreenActivity {
}
