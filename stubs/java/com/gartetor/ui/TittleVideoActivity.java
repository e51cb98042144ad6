/* Stand-in for the special-offer video list of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class TittleVideoActivity extends PlainScreenActivity {
}
