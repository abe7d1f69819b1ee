package com.gallerel.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A log file that lines are appended to. A buffered log file keeps its
 * lines in memory until <code>flushAllBuffered</code> is called (or the
 * buffer fills); an unbuffered one writes each line at once. A file that
 * cannot be opened drops its lines, with one message on standard error.
 */
public class LogFile {

    /**
     * Every buffered log file ever made stays in this list so flushAllBuffered can reach it.
     * Access to the list is guarded by locking the list itself.
     */
    private static final List buffered = new ArrayList();

    private PrintWriter out;

    /**
     * @param fileName the file, created or appended to
     * @param buffer   true to keep lines in memory until flushAllBuffered
     */
    public LogFile(String fileName, boolean buffer) {
        try {
            // Opened for appending, so new lines go after what the file already holds.
            FileWriter writer = new FileWriter(fileName, true);
            if (buffer) {
                // Auto-flush is off, so lines wait in the BufferedWriter until flush is called or
                // its buffer fills.
                out = new PrintWriter(new BufferedWriter(writer), false);
                synchronized (buffered) {
                    buffered.add(this);
                }
            } else {
                // Auto-flush is on, so each println reaches the file at once.
                out = new PrintWriter(writer, true);
            }
        } catch (IOException e) {
            // out stays null, so println drops every line for this file.
            System.err.println("Cannot open log file " + fileName + ": " + e.getMessage());
        }
    }

    public synchronized void println(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    public void println(StringBuffer line) {
        println(line.toString());
    }

    private synchronized void flush() {
        if (out != null) {
            out.flush();
        }
    }

    /** Writes out the lines kept by every buffered log file. */
    public static void flushAllBuffered() {
        Object[] files;
        // The list is copied under its lock and each file is flushed outside it, so no file's lock
        // is taken while the list lock is held.
        synchronized (buffered) {
            files = buffered.toArray();
        }
        for (int i = 0; i < files.length; i++) {
            ((LogFile) files[i]).flush();
        }
    }
}
