package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.Tool;
import com.gallerel.xutil.toolspec.ToolContext;
import com.gallerel.xutil.toolspec.ToolException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Manages the processing of the pipeline.  It holds the logic and settings
 * for processing the pipeline.  When the <code>performFunction</code>
 * method is called, it starts the pipeline processing.
 *
 * <h6>Synchronization</h6>
 *
 * Waiting for and counting down the running subcontainers is done while
 * holding the owner's lock.
 */
public class Pipeline implements Tool {

    private static Logger log = Logger.getLogger(Pipeline.class);
  
    private StandaloneToolContainer owner;

    private Map subcontainers = new HashMap();
    /**
     * Counts started subcontainers still running; read and changed only while holding the owner's
     * lock.
     */
    private int activeSubcontainers;

    /**
     * Construct a pipeline
     */
    public Pipeline (StandaloneToolContainer powner) {
        this.owner = powner;
    }

    /**
     * Adds a processor to the pipeline, giving its container the tool
     * definition and the pipeline's owner as parent.
     */
    public void addProcessor (Element definition, StandaloneToolContainer container) {
        if (log.isDebugEnabled()) {
            log.debug ("Adding " + definition.getAttribute("id") + " processor to pipeline");
        }
        container.setDefinition (definition);
        container.setParent (this.owner);
        // A duplicate id replaces the earlier container in the map, which is only logged, so the
        // earlier tool is no longer started.
        if (this.subcontainers.put (definition.getAttribute("id"), container) != null) {
            log.error ("Attempt made to add a tool to a pipeline with an id that already exists!");
        }
    }

    public void setContext (ToolContext ctx) {
    }

    public StandaloneToolContainer getProcessor (String id) {
        return (StandaloneToolContainer) this.subcontainers.get(id);
    }

    /**
     * Initialize the pipeline
     */
    public void init () throws ToolException {
        log.debug ("Initializing pipeline");

        Iterator it = this.subcontainers.values().iterator();
        while (it.hasNext()) {
            StandaloneToolContainer subcontainer =
                (StandaloneToolContainer) it.next ();
            log.debug ("Initializing pipeline processor " + subcontainer);

            // Streams are bound before init so a container sees its pipe managers during
            // initialization.
            bindStreams (subcontainer);
            subcontainer.init ();
        }
    }

    /**
     * Binds the streams between all of the tools and readies the pipeline
     * for execution
     */
    private void bindStreams (StandaloneToolContainer consumer) throws ToolException {

        NodeList bindStreamList = consumer.getDefinition()
            .getElementsByTagNameNS("http://www.xsume.com/Xutil/ToolSpecification", "bindstream");
        for (int i = 0 ; i < bindStreamList.getLength() ; i++) {
            Element bindStreamEl = (Element)bindStreamList.item (i);
            String source = bindStreamEl.getAttribute ("source");
            String instreamId = bindStreamEl.getAttribute ("instream");
            // A source like "tool#out" names a sibling tool and its output stream; with no '#' (or
            // one at index 0) the source is one of the owner's instreams.
            int hash = source.indexOf ('#'); 
            if (hash > 0) {

                // setup the pipe manager between two different pipeline
                // members
                StandaloneToolContainer producer = (StandaloneToolContainer)
                    this.subcontainers.get(source.substring (0, hash));
                if (producer == null) {
                    throw new ToolException ("Cannot bind a stream to tool, since tool with"
                        + " id=" + source.substring(0, hash) + " cannot be found in toolspec");
                }
                String outstreamId = source.substring (hash + 1);
                PipeManager pm = new InterContainerPipeManager
                    (instreamId, outstreamId, producer, consumer);
                try {
                    // Attached to the consumer first, then the producer, so each failure is
                    // reported against the side that rejected it.
                    consumer.attachInPipeManager (pm);
                } catch (ToolException ex) {
                    throw new ToolException
                        ("Failed to attach in pipe manager to consumer '" + consumer + "'", ex);
                }
                try {
                    producer.attachOutPipeManager (pm);
                } catch (ToolException ex) {
                    throw new ToolException
                        ("Failed to attach out pipe manager to producer '" + producer + "'", ex);
                }

            } else {

                // use 'owner' as the source of the stream
                log.debug ("Getting in pipe manager for " + source.substring (hash + 1));
                // Taken out of the owner so only this consumer reads that input; substring(hash +
                // 1) strips a leading '#' when present, and hash is -1 otherwise.
                PipeManager target = this.owner.removeInPipeManager (source.substring (hash + 1));
                log.debug ("Pipe Manager returned is " + target);
                consumer.attachInPipeManager
                    (new DelegatingInPipeManager (instreamId, target));
            }

        }
    }

    /**
     * Performs the function of starting the pipeline.  Call this from the
     * run method of the tool's container.
     */
    public void performFunction () {
        // Holding the owner's lock while starting threads keeps decrement from running before the
        // count below is set.
        synchronized (this.owner) {
            // kick the tools off
            Iterator it = this.subcontainers.values().iterator();
            while (it.hasNext()) {
                StandaloneToolContainer subcontainer =
                    (StandaloneToolContainer) it.next ();
                String name = subcontainer.getDefinition().getAttribute("id");
                // A tool without an id gets a default thread name.
                Thread t = (name.length() > 0)
                    ? new Thread (subcontainer, name) : new Thread (subcontainer);
                subcontainer.setThread (t);
                t.start ();
            }

            // wait for all of the subcontainers to die
            this.activeSubcontainers = this.subcontainers.size ();
            while (true) {
                try {
                    log.debug ("Waiting for another " + this.activeSubcontainers + " subcontainers to end");
                    // Checked before waiting so an empty pipeline or all-finished tools do not
                    // block forever.
                    if (this.activeSubcontainers == 0) break;
                    this.owner.wait ();
                } catch (InterruptedException ex) {
                    // Interruption is logged and waiting resumes; this method returns only when
                    // the count reaches zero.
                    log.error (this + " - Thread interrupted!!!", ex);
                }
            }
        }
    }

    /**
     * Decrement the number of active subcontainers.
     */
    public synchronized void decrement () {
        synchronized (this.owner) {
            this.activeSubcontainers--;
            // Each decrement wakes the waiting performFunction, which rechecks the count.
            this.owner.notify ();
        }
    }

    /**
     * Do nothing
     */
    public void destroy () {
    }

}
