package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.pump.PipedInputStream;
import com.gallerel.xutil.pump.PipedOutputStream;

import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Map;

/**
 * Intra-VM Pipe between two StandaloneToolContainers.
 */
public class InterContainerPipeManager extends AbstractPipeManager {

    /**
     * Queue of pipes in creation order; every access is synchronized on this manager.
     */
    private LinkedList pipes = new LinkedList();

    /**
     * Construct a pipe manager between two containers.
     */
    public InterContainerPipeManager
    (String instreamId, String outstreamId,
        StandaloneToolContainer producer, StandaloneToolContainer consumer) {
        super (instreamId, outstreamId, producer, consumer);
    }

    /**
     * Removes and returns the next pipe from the producer.  Throws if
     * there is none, so callers should check hasNextPipe first.
     */
    public synchronized Pipe nextPipe () {
        // note that we do not wait, since the calling thread should be
        // the only thread reading from the queue
        return (Pipe) pipes.removeFirst ();
    }

    public synchronized Pipe peekPipe () {
        if (pipes.isEmpty()) {
            return null;
        }
        return (Pipe) pipes.getFirst ();
    }

    /**
     * Returns true if there is one or more pipes waiting to be processed,
     * waiting for one until shutdown.
     */
    public synchronized boolean hasNextPipe () {
        // Loops so a wake-up that finds the queue still empty and no shutdown goes back to
        // waiting.
        while (pipes.isEmpty()) {
            if (isShutdown ()) return false;
            try {
                wait ();
            } catch (InterruptedException ex) {
                // The interruption is only logged; the loop keeps waiting until a pipe arrives or
                // shutdown is set.
                log.warn (this + " - unexpected interruption");
            }
            log.debug (this + " - finished waiting- numpipes is " + pipes.size());
            if (pipes.isEmpty()) {
                if (isShutdown ()) return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Used by the StandaloneToolContainer of the producer to create
     * a pipe to communicate downstream.
     */
    public synchronized OutputStream createOutputStream (Map userObjects) {
        log.debug (this + " - creating OutputStream on request");

        // set up piped streams connecting producer and consumer
        PipedInputStream in = new PipedInputStream ();
        PipedOutputStream out = new PipedOutputStream (in);

        // The pipe is tagged with the consumer's instream id, since the consumer reads it.
        Pipe pipe = new Pipe (getInstreamId(), in);
        if (userObjects != null) {
            pipe.setUserObjects (userObjects);
        }
        pipes.add (pipe);

        // Wakes a consumer blocked in hasNextPipe now that the queue is non-empty.
        notifyAll ();

        return out;
    }

}
