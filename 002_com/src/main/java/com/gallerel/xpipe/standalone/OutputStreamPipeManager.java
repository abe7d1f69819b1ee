package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolException;

import java.io.OutputStream;
import java.util.Map;

/**
 * Writes directly to an output stream.
 */
public class OutputStreamPipeManager extends AbstractPipeManager {

    private OutputStream out;

    /**
     * Construct an adapter from an output stream to a pipe manager
     */
    public OutputStreamPipeManager (String outstreamId, OutputStream pout) {
        // Output-only manager: no instream, producer or consumer.
        super (null, outstreamId, null, null);
        if (pout == null) {
            // Rejected early because a null stream would be indistinguishable from an
            // already-consumed one in createOutputStream.
            throw new IllegalArgumentException
                ("Cannot instantiate an OutputStreamPipeManager with null");
        }
        this.out = pout; 
    }

    /**
     * Create an OutputStream.  This is done by returning the OutputStream
     * that was passed in to this class.  This should only be called once.
     */
    public OutputStream createOutputStream (Map userObjects) throws ToolException {
        if (out == null) {
            throw new ToolException ("Cannot reuse output stream from " + this);
        }
        OutputStream res = out;
        // Cleared so a second call fails with ToolException instead of sharing the stream between
        // writers.
        out = null;
        return res;
    }

    public boolean hasNextPipe () {
        // Never yields pipes; it only serves as an output destination.
        return false;
    }

    public Pipe nextPipe () {
        return null;
    }

    public Pipe peekPipe () {
        return null;
    }

    /**
     * @return a description linking the outstream to the wrapped stream.
     */
    public String toString () {
        return
            "{" + getOutstreamId() + "->stream}";
    }

}
