package com.elvinex.jcrypto.utils;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte array: data is appended, then taken out whole.
 */
public class ByteArray {

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public ByteArray() {
    }

    public void append(byte[] b) {
        data.write(b, 0, b.length);
    }

    /**
     * Returns a new copy of everything appended so far on each call.
     */
    public byte[] getBytes() {
        return data.toByteArray();
    }
}
