package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolException;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Common functionality for a standalone PipeManager.
 */
public abstract class AbstractPipeManager implements PipeManager {

    protected static Logger log = Logger.getLogger(AbstractPipeManager.class);

    /**
     * Separate logger category so user-object tracing can be enabled without the rest of the pipe
     * manager debug output.
     */
    protected static Logger uolog = Logger.getLogger(
        AbstractPipeManager.class.getName() + ".userObjects");
  
    // container(s) this pipe manager relates to- either one or the other
    // should be set to null
    private String instreamId;
    private String outstreamId;
    private StandaloneToolContainer producer;
    private StandaloneToolContainer consumer;

    /**
     * Set once by shutdown and never cleared; waiting readers see it after being notified.
     */
    private boolean shutdown = false;

    /**
     * Create a Standalone Pipe manager
     */
    public AbstractPipeManager(String inid, String outid, 
        StandaloneToolContainer prod, StandaloneToolContainer cons) {
        this.instreamId = inid;
        this.outstreamId = outid;
        this.producer = prod;
        this.consumer = cons;
    }

    public String getInstreamId () {
        return instreamId;
    }

    public String getOutstreamId () {
        return outstreamId;
    }

    public StandaloneToolContainer getProducer () {
        return producer;
    }

    public StandaloneToolContainer getConsumer () {
        return consumer;
    }

    /**
     * Create the output stream that can be used by a producer to pass
     * data into this pipe.
     */
    public OutputStream createOutputStream (Map userObjects) throws ToolException {
        // Only managers that feed a consumer from a producer override this; input-side managers
        // reject writers.
        throw new UnsupportedOperationException("PipeManager " + this +
            " does not support the creation of output streams");
    }

    public abstract Pipe nextPipe () throws ToolException;

    /**
     * Causes the pipe to return the next pipe without advancing the pointer. 
     */
    abstract public Pipe peekPipe () throws ToolException;

    public String toString () {
        return
            "{" + this.producer + "#" + getOutstreamId() + "->" + this.consumer
                + "#" + getInstreamId() + "}";
    }

    protected String getId () {
        // Object's identity string, used where toString itself would recurse or depend on this
        // description.
        return super.toString();
    }

    public synchronized void shutdown () {
        log.debug (this + " - shutting down");
        this.shutdown = true;
        // Wakes any thread blocked in a subclass wait on this monitor so it can observe the
        // shutdown flag and stop waiting.
        notifyAll();
    }

    public boolean isShutdown () {
        return shutdown;
    }

    /**
     * Get the user objects associated with this pipe.  If the underlying
     * pipe has no user objects set, then return an empty map.
     */
    public Map getUserObjects () throws ToolException {
        // Peeks rather than takes, so reading user objects never consumes the pipe the caller is
        // about to process.
        Pipe pipe = peekPipe ();
        if (pipe == null || pipe.getUserObjects() == null) {
            uolog.debug("Returning an empty map of user objects");
            // Shared immutable empty map; callers must not try to add entries to it.
            return Collections.EMPTY_MAP;
        } else {
            Map map = pipe.getUserObjects ();
            uolog.debug("Returning " + map.size() + " user objects from pipe");
            return map;
        }
    }

}
