/*
 * Callback for a copy's progress whose answer can stop the copy.
 */
package com.app.io;

/** Told of a copy's progress; returns whether the copy should go on. */
public interface ProgressListener {

    boolean onProgress(int current, int total);

}
