/*
 * Stream helpers. copyStream moves bytes through a fixed buffer and reports progress to an
 * optional listener. drain reads an input to its end and then closes it. closeQuietly closes a
 * resource and discards any exception.
 */
package com.app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static boolean copyStream(InputStream input, OutputStream output, ProgressListener progress,
        int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        // available() is only an estimate. When it reports nothing, 500 KB is assumed so that the
        // progress percentage has a nonzero denominator.
        int streamSize = input.available();
        if (streamSize <= 0) {
            streamSize = 1024 * 500;
        }
        int total = 0;
        // The listener gets a first call at zero bytes and can cancel the copy before any read.
        if (shouldStopCopy(progress, total, streamSize)) {
            return false;
        }
        for (;;) {
            int count = input.read(buffer, 0, bufferSize);
            // End of stream means flush and report success. A false return means the listener
            // stopped the copy.
            if (count == -1) {
                output.flush();
                return true;
            }

            total += count;
            output.write(buffer, 0, count);
            if (shouldStopCopy(progress, total, streamSize)) {
                break;
            }
        }
        return false;
    }

    // True when the listener asks to stop before 75% of the stream has been copied
    private static boolean shouldStopCopy(ProgressListener progress, int total, int streamSize) {
        // Example: with streamSize 1000 and total 800, 800*100/1000 = 80, which is not below 75,
        // so a stop request at that point is ignored and the copy goes on.
        return progress != null && !progress.onProgress(total, streamSize)
            && total * 100 / streamSize < 75;
    }

    public static void drain(InputStream input) {
        byte[] buffer = new byte[1024 * 32];
        try {
            for (;;) {
                try {
                    if (input.read(buffer, 0, buffer.length) == -1) {
                        break;
                    }
                } catch (IOException e) {
                    break;
                }
            }
        } finally {
            closeQuietly(input);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }

}
