package com.gallerel.xpipe.standalone;

import java.io.InputStream;

/**
 * Provides a Pipe around an InputStream.
 */
public class InputStreamPipeManager extends AbstractPipeManager {

    private Pipe pipe;

    /**
     * Creates a Pipe from an InputStream
     */
    public InputStreamPipeManager (String instreamId, InputStream in) {
        super (instreamId, null, null, null);
        log.debug ("Creating a new InputStreamPipeManager for " + instreamId);
        // The single pipe reuses the instream id as its own id.
        this.pipe = new Pipe (instreamId, in);
    }

    public boolean hasNextPipe () {
        return (pipe != null);
    }

    /**
     * Return the one pipe exactly one time.
     */
    public Pipe nextPipe () {
        Pipe res = pipe;
        // After this call hasNextPipe is false and further calls return null, so the stream is
        // handed out once.
        log.debug (this + ": Returning pipe, and setting pipe to null so it cannot be used again");
        pipe = null;
        return res;
    }

    public Pipe peekPipe () {
        return pipe;
    }

    /**
     * @return a description linking the wrapped stream to the instream.
     */
    public String toString () {
        return
            "{" + getId() + "(stream)" + "->" + getInstreamId()
                + ":" + this.getClass().getName() + "}";
    }

}
