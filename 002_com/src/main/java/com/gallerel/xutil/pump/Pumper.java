package com.gallerel.xutil.pump;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies streams through a buffer of fixed size, telling an optional
 * listener about each block copied. The output files the pumper opens are
 * kept until they are closed, so that <code>closeAllStreams</code> can release
 * those left open by a failed copy.
 */
public class Pumper {

    /**
     * Shared by every copy on this pumper, so one pumper must not run two copies at once. Only
     * openStreams is locked.
     */
    private final byte[] buffer;
    private PumperListener listener;
    private final List openStreams = new ArrayList();

    private Pumper(int bufferSize) {
        buffer = new byte[bufferSize];
    }

    public static Pumper createPumper(int bufferSize) {
        return new Pumper(bufferSize);
    }

    public void setPumperListener(PumperListener listener) {
        this.listener = listener;
    }

    /**
     * Copies everything left in <code>in</code> to <code>out</code> and returns
     * the number of bytes copied. Neither stream is closed.
     */
    public int pump(InputStream in, OutputStream out) throws IOException {
        int total = 0;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            // total is an int and wraps past Integer.MAX_VALUE bytes.
            total += count;
            // The listener gets each block's size, at most the buffer size.
            if (listener != null) {
                listener.blockCopied(count);
            }
        }
        out.flush();
        return total;
    }

    /**
     * Copies everything left in <code>in</code> to the file <code>target</code>,
     * which is created or replaced, and closes the file. <code>expectedSize</code>
     * is the size the caller expects (-1 if unknown); the copy always runs to
     * the end of <code>in</code>.
     */
    public void pumpToFile(InputStream in, File target, int expectedSize) throws IOException {
        OutputStream out = new FileOutputStream(target);
        synchronized (openStreams) {
            // Registered before copying, so if pump throws, the file stays open in the list for
            // closeAllStreams.
            openStreams.add(out);
        }
        pump(in, out);
        out.close();
        synchronized (openStreams) {
            // Removed only after a successful close; if close throws, the stream stays listed.
            openStreams.remove(out);
        }
    }

    /**
     * Closes the output files still open from copies that failed.
     */
    public void closeAllStreams() {
        synchronized (openStreams) {
            // Runs under the lock, so pumpToFile on another thread waits to register or remove. A
            // copy still writing to a closed stream fails with IOException.
            for (Iterator i = openStreams.iterator(); i.hasNext();) {
                try {
                    ((OutputStream) i.next()).close();
                } catch (IOException e) {
                    // already unusable; nothing more to release
                }
            }
            openStreams.clear();
        }
    }
}
