// Stand-in for a utility class of the installer host (com.zerog), another company's program that
// is not part of the project: only the members its launcher (com.zerog.lax.LAX) calls.
package com.zerog.common.io;

import java.io.OutputStream;

/** An output stream that drops what is written. */
public class NullOutputStream extends OutputStream {
    public void write(int b) {
    }

    public void write(byte[] b, int off, int len) {
    }
}
