package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolException;

/**
 * Allows pipe manager to be copied into another container's pipe if
 * it is one of first tools in the pipeline of the container.
 */
public class DelegatingInPipeManager extends AbstractPipeManager {

    private PipeManager delegate;

    /**
     * Construct tool's pipe from pipeline, using delegate passed in
     */
    public DelegatingInPipeManager (String id, PipeManager deleg) {
        // Only the instream id is kept locally; all pipe traffic goes through the delegate.
        super (id, null, null, null);
        if (deleg == null) {
            log.error ("DelegatingInPipeManager for " + id +
                " should not be instantiated with a null delegate");
            // Failing here keeps every later call from hitting a null delegate far from its cause.
            throw new NullPointerException("(see errors)");
        }
        this.delegate = deleg;
    }

    public boolean hasNextPipe () throws ToolException {
        return delegate.hasNextPipe ();
    }

    public Pipe nextPipe ()  throws ToolException {
        return delegate.nextPipe ();
    }

    public Pipe peekPipe ()  throws ToolException {
        return delegate.peekPipe ();
    }

    /**
     * @return a description linking the delegate's instream to this
     *  manager's instream.
     */
    public String toString () {
        return
            "{" + delegate.getInstreamId() + "->" + getInstreamId()
                + ":" + this.getClass().getName() + "}";
    }

}
