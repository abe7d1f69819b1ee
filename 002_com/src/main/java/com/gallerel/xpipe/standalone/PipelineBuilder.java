/*
 * Builds a Pipeline for a parent container from the toolspec's pipeline element. Each tool element
 * whose specref starts with "resource:" becomes a new StandaloneToolContainer, loaded from a
 * classpath resource and added to the pipeline; other specrefs are logged and skipped.
 */
package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolException;
import com.gallerel.xutil.toolspec.ToolSpec;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Responsible for building a pipeline from a tool spec.
 */
public class PipelineBuilder {

    private static Logger log = Logger.getLogger(PipelineBuilder.class);
  
    private ToolSpec toolspec;

    /**
     * Construct a pipeline builder from a toolspec
     */
    public PipelineBuilder (ToolSpec ptoolspec) {
        this.toolspec = ptoolspec;
    }

    /**
     * Construct a pipeline from everything defined in the toolspec inside
     * the &lt;pipeline&gt; element.
     */
    public Pipeline build (StandaloneToolContainer parent) throws ToolException {
        Pipeline pipeline = new Pipeline (parent);
        log.debug (parent + " - Building the pipeline!");

        Element pipelineEl = this.toolspec.getPipeline();
        // A missing pipeline section returns null instead of throwing, so callers must check the
        // result.
        if (pipelineEl == null) {
            log.fatal ("Tool has no pipeline section");
            return null;
        }
        NodeList nl = pipelineEl.getElementsByTagNameNS
            ("http://www.xsume.com/Xutil/ToolSpecification", "tool");
        for (int i = 0 ; i < nl.getLength() ; i++) {

            // add a sub-container for a toolspec pointed to by the pipeline
            Element toolEl = (Element) nl.item (i);
            String specref = toolEl.getAttribute ("specref");
            log.debug (parent + " - Must construct a tool out of toolspec: " + specref);
            // For "resource:/a/t.xml", the 9-character prefix is stripped and "/a/t.xml" is
            // resolved by getResourceAsStream relative to this class.
            if (specref.startsWith ("resource:")) {
                try {
                    StandaloneToolContainer subcontainer =
                        new StandaloneToolContainer
                        (new ToolSpec
                            (getClass().getResourceAsStream (specref.substring("resource:".length()))));
                    pipeline.addProcessor (toolEl, subcontainer);
                } catch (NullPointerException ex) {
                    throw new ToolException ("Failed to find toolspec for " + specref, ex);
                } catch (Exception ex) {
                    throw new ToolException ("Failed to create processor for " + specref, ex);
                }
            } else {
                // A skipped tool is never added, so a bindstream naming it later fails in
                // Pipeline.bindStreams.
                log.error ("Unsupported specref: " + specref);
            }

        }

        return pipeline;
    }

}
