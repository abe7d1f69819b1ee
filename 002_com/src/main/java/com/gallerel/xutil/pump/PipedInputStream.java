package com.gallerel.xutil.pump;

import java.io.IOException;
import java.io.InputStream;

/**
 * The reading end of a pipe between two threads. Unlike java.io.PipedInputStream
 * it keeps every byte written (the buffer grows as needed) and does not care
 * which threads write or read, so a writer may finish and end before the
 * reader starts. Reads block until data comes or the writing end is closed.
 */
public class PipedInputStream extends InputStream {

    /**
     * Bytes from start to end-1 are unread. The buffer starts at 1024 bytes and only grows.
     */
    private byte[] buffer = new byte[1024];
    private int start;
    private int end;
    private boolean writerClosed;
    private boolean closed;

    synchronized void receive(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("pipe closed by the reader");
        }
        // When the tail lacks room, the unread bytes move to the front. The array grows only if
        // they still don't fit with len more. Example: length 1024, 600 unread, len 500 gives
        // 2048.
        if (end + len > buffer.length) {
            int used = end - start;
            byte[] bigger = (used + len > buffer.length)
                ? new byte[Math.max(buffer.length * 2, used + len)] : buffer;
            System.arraycopy(buffer, start, bigger, 0, used);
            buffer = bigger;
            start = 0;
            end = used;
        }
        System.arraycopy(b, off, buffer, end, len);
        end += len;
        // Wakes readers waiting for data.
        notifyAll();
    }

    synchronized void writerClosed() {
        writerClosed = true;
        notifyAll();
    }

    public synchronized int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return (n == -1) ? -1 : (one[0] & 0xFF);
    }

    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        while (start == end) {
            // Buffered bytes are still read after either end closes; -1 comes only once the buffer
            // is empty.
            if (writerClosed || closed) {
                return -1;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IOException("interrupted while reading from the pipe");
            }
        }
        int n = Math.min(len, end - start);
        System.arraycopy(buffer, start, b, off, n);
        start += n;
        return n;
    }

    public synchronized int available() {
        return end - start;
    }

    /**
     * Later writes fail with IOException. Bytes already buffered can still be read.
     */
    public synchronized void close() {
        closed = true;
        notifyAll();
    }
}
