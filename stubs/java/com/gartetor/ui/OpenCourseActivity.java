/* Stand-in for the open course list of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class OpenCourseActivity extends PlainScreenActivity {
}
