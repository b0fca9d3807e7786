package com.belteria.android.io;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Collects the bytes written up to each line break and writes that line to android.util.Log under
 * the tag; System.out and System.err are sent through it.
 */
public class LogOutputStream extends OutputStream {

    private final String tag;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    public LogOutputStream(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(int b) {
        // Bytes are kept until the line ends, so multi-byte characters are decoded whole.
        if (b == '\n') {
            Log.i(tag, line.toString());
            line.reset();
        } else {
            line.write(b);
        }
    }
}
