/* Stand-in for the user's video list of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class MyVideos extends PlainScreenActivity {
}
