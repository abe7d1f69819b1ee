package com.gallerel.xutil.pump;

/**
 * Told about the progress of a Pumper copy.
 */
public interface PumperListener {

    /**
     * A block of <code>size</code> bytes has been copied.
     */
    void blockCopied(int size);
}
