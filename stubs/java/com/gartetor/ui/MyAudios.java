/* Stand-in for the user's audio list of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class MyAudios extends PlainScreenActivity {
}
