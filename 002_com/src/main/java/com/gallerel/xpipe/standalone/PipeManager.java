package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolException;

import java.io.OutputStream;
import java.util.Map;

/**
 * Connects two containers together.  If one of the containers is null,
 * it represents either an input to or output from this container.
 *
 * @see Pipe
 */
public interface PipeManager {

    /**
     * Either producer or consumer may be null when the manager represents the container's own
     * input or output.
     */
    public String getInstreamId ();
    public String getOutstreamId ();
    public StandaloneToolContainer getProducer ();
    public StandaloneToolContainer getConsumer ();

    /**
     * Returns true if there is one or more pipes waiting to be processed.
     */
    public boolean hasNextPipe () throws ToolException;

    /**
     * Returns the next pipe if one exists.
     */
    public Pipe nextPipe () throws ToolException;

    /**
     * Causes the pipe to return the next pipe without advancing the pointer. 
     */
    public Pipe peekPipe () throws ToolException;

    /**
     * Get the user objects associated with the next pipe. If the underlying
     * pipe has no user objects set, then return an empty map.
     */
    public Map getUserObjects () throws ToolException;

    /**
     * Create an output stream that can be used to send information into
     * this pipe.
     */
    public OutputStream createOutputStream (Map userObjects) throws ToolException;

    /**
     * Shutdown the pipe manager.
     */
    public void shutdown ();

}
