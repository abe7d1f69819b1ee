package com.gallerel.common.gui.utils;

import javax.swing.SwingUtilities;

/**
 * Runs a GUI task in two parts: <code>construct</code> does the work on a
 * new background thread, then <code>finished</code> runs on the event
 * dispatch thread, where the GUI may be updated.
 */
public abstract class SwingWorker {

    /**
     * The work of the task, run on the background thread.
     */
    public abstract Object construct();

    /**
     * Runs on the event dispatch thread after <code>construct</code>
     * returned. Does nothing by default.
     */
    public void finished() {
    }

    /**
     * Starts the background thread.
     */
    public void start() {
        // The thread is named after the subclass so it can be told apart in thread dumps.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    construct();
                } finally {
                    // In finally, so finished runs even when construct throws. The exception still
                    // ends the background thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        }, getClass().getName());
        thread.start();
    }
}
