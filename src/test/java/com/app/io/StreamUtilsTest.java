/*
 * Checks StreamUtils' copy, drain and quiet-close helpers against in-memory streams. copyStream is
 * driven with a ProgressListener and a step size. Each test reads back three things together: the
 * copied bytes, the listener's calls and the boolean that copyStream returns.
 */
package com.app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StreamUtilsTest {

    /**
     * Fills n bytes with their own index cast to byte, so the values wrap every 256 positions; a
     * shifted or dropped chunk then changes the array that assertArrayEquals compares.
     */
    private static byte[] bytes(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    @Test
    public void copiesWholeStreamReportingProgress() throws IOException {
        byte[] data = bytes(1000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        final List<Integer> seen = new ArrayList<Integer>();
        boolean done = StreamUtils.copyStream(new ByteArrayInputStream(data), out, new ProgressListener() {
            @Override
            public boolean onProgress(int current, int total) {
                assertEquals(1000, total);
                seen.add(current);
                return true;
            }
        }, 400);
        assertTrue(done);
        assertArrayEquals(data, out.toByteArray());
        // With a 400-byte step over 1000 bytes, the listener sees 0 before any read, then 400 and
        // 800, and the last short read of 200 reports 1000.
        assertEquals("[0, 400, 800, 1000]", seen.toString());
    }

    /** A stop is obeyed before any read and below 75%, and ignored from 75% on. */
    @Test
    public void stopRule() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertFalse(StreamUtils.copyStream(new ByteArrayInputStream(bytes(1000)), out, stopFrom(0), 100));
        assertEquals(0, out.size());

        out.reset();
        // Stepping by 100, stopFrom(700) answers true from 0 through 600 and false at 700. That is
        // below 75% of 1000, so exactly 700 bytes were written and the copy returns false.
        assertFalse(StreamUtils.copyStream(new ByteArrayInputStream(bytes(1000)), out, stopFrom(700), 100));
        assertEquals(700, out.size());

        out.reset();
        // Here the first false comes at 800, already past 75% of 1000, so the copy runs on to the
        // end and returns true.
        assertTrue(StreamUtils.copyStream(new ByteArrayInputStream(bytes(1000)), out, stopFrom(750), 100));
        assertEquals(1000, out.size());
    }

    private static ProgressListener stopFrom(final int stopAt) {
        return new ProgressListener() {
            @Override
            public boolean onProgress(int current, int total) {
                // Asks to go on only while the reported position is below stopAt; with stopAt 0
                // the very first call, made before any read, already says stop.
                return current < stopAt;
            }
        };
    }

    @Test
    public void drainReadsToEndAndCloses() {
        final boolean[] closed = new boolean[1];
        InputStream in = new ByteArrayInputStream(bytes(100000)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        StreamUtils.drain(in);
        // available() of 0 shows every byte was consumed, and the overridden close records that
        // drain also closed the stream.
        assertEquals(0, ((ByteArrayInputStream) in).available());
        assertTrue(closed[0]);
        // The test passes only if a null argument does not throw.
        StreamUtils.closeQuietly(null);
    }

}
