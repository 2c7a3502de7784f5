/*
 * Checks that ParcelPipeWriter.run writes a length prefix followed by the payload and closes the
 * stream whether or not the writes succeed. Each test overrides close() to record the call in a
 * one-element array, because the anonymous class can change an array element but cannot reassign a
 * captured local.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.evdenia.test.ObxRobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

// Robolectric: the error path logs through android.util.Log.
@RunWith(ObxRobolectricTestRunner.class)
public class ParcelPipeWriterTest {

    @Test
    public void writesTheLengthThenTheBytesAndCloses() {
        boolean[] closed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        new ParcelPipeWriter(out, new byte[]{7, 8, 9}).run();
        // The prefix is the payload length as four big-endian bytes: a length of 3 gives 0,0,0,3,
        // and the bytes 7,8,9 follow.
        assertArrayEquals(new byte[]{0, 0, 0, 3, 7, 8, 9}, out.toByteArray());
        assertTrue(closed[0]);
    }

    @Test
    public void failedWriteStillClosesTheStream() {
        boolean[] closed = {false};
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("broken pipe");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Every write throws, so the test passes only if run keeps the IOException from escaping
        // and still closes the stream.
        new ParcelPipeWriter(out, new byte[]{1}).run();
        assertTrue(closed[0]);
    }
}
