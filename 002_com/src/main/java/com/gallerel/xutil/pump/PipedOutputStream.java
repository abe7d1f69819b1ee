package com.gallerel.xutil.pump;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The writing end of a pipe; see PipedInputStream. Closing it ends the
 * data the reader sees.
 */
public class PipedOutputStream extends OutputStream {

    private final PipedInputStream sink;

    public PipedOutputStream(PipedInputStream sink) {
        this.sink = sink;
    }

    public void write(int b) throws IOException {
        // Only the low eight bits of b are written.
        write(new byte[] {(byte) b}, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        sink.receive(b, off, len);
    }

    public void close() {
        // The reader returns -1 once it has read everything already buffered.
        sink.writerClosed();
    }
}
