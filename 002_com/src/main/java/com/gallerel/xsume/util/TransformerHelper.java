/*
 * Compiles XSLT stylesheets loaded from the classpath into Templates objects and caches them by
 * resource name, so each name is compiled once and later calls reuse the compiled form. Every call
 * returns a fresh Transformer. One lazily created TransformerFactory serves every compile, and it
 * carries an error listener that logs problems with their line and column. indent runs a document
 * through the "indent.xsl" resource. applyParameters copies Properties entries into a Transformer
 * as stylesheet parameters before a transform.
 */
package com.gallerel.xsume.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public final class TransformerHelper {

    // =============================================================================
    // === static variables ========================================================
    // =============================================================================
    private static TransformerFactory	factory;
    private static Logger                     log = Logger.getLogger (TransformerHelper.class);
    /**
     * Keyed by the resource name given to getTransformer and valued by the compiled Templates;
     * entries are never removed.
     */
    private static Map templates = new HashMap();


    // =============================================================================
    // === constructor =============================================================
    // =============================================================================
    private TransformerHelper() {
    }

    // =============================================================================
    // === private methods =========================================================
    // =============================================================================

    private static TransformerFactory getFactory() {
        // Created on first use and then kept; the listener is installed before any newTemplates
        // call, so compile errors reach the log.
        if (factory == null) {
            factory = TransformerFactory.newInstance();
            factory.setErrorListener (new ErrorListener  () {
                    public void error (TransformerException ex) {
                        log.error ("transformer exception at line "+ex.getLocator ().getLineNumber ()+", column "+ex.getLocator ().getColumnNumber (), ex);
                    }
                    public void warning (TransformerException ex) {
                        log.warn ("transformer exception at line "+ex.getLocator ().getLineNumber ()+", column "+ex.getLocator ().getColumnNumber (), ex);
                    }
                    public void fatalError (TransformerException ex) {
                        // fatalError checks the locator for null before reading line and column,
                        // and logs only the exception text when no location is known.
                        SourceLocator	loc = ex.getLocator ();
                        if (loc != null) {
                            log.error ("fatal transformer exception at line "+loc.getLineNumber ()+", column "+loc.getColumnNumber (), ex);
                        }
                        else {
                            log.error ("fatal transformer exception "+ex);
                        }
                        ex.printStackTrace ();
                    }
                });
        }
        return factory;
    }

    // =============================================================================
    // === public methods ==========================================================
    // =============================================================================
    public static Transformer getTransformer (String stylesheet) {
        log.debug ("Getting transformer for "+stylesheet);
        try {
            // Class.getResourceAsStream resolves a name without a leading "/" relative to this
            // class's package, so "indent.xsl" is looked up beside TransformerHelper.
            if (!templates.containsKey (stylesheet)) {
                templates.put (stylesheet, getFactory ().newTemplates (new StreamSource (TransformerHelper.class.getResourceAsStream (stylesheet))));
            }
            Templates t = (Templates)templates.get (stylesheet);
            // A Transformer must not be shared the way Templates can be, so each call gets a new
            // one and parameters set by one caller don't carry over to another.
            return t.newTransformer ();
        } catch (TransformerConfigurationException ex) {
            log.error ("Could not get transformer for "+stylesheet, ex);
            // On a compile failure the error is logged and null is returned instead of throwing,
            // so callers must check the result.
            return null;
        }
    }


    public static void indent (Source source, Result result) throws TransformerException {
        // Uses the cached Templates for "indent.xsl"; a TransformerException raised by the
        // transform itself propagates to the caller.
        getTransformer ("indent.xsl").transform (source, result);
    }

    public static Transformer applyParameters(Transformer t, Properties params) {
    	// apply the parameters
    	Iterator it = params.keySet().iterator();
    	// keySet holds only entries stored directly in params, so defaults chained in through the
    	// Properties constructor are not applied even though getProperty would see them.
    	while (it.hasNext()) {
    		String key = (String)it.next();
    		t.setParameter(key, params.getProperty(key));
    	}
    	// Returns the same Transformer so calls can be chained, e.g.
    	// applyParameters(getTransformer(name), p).transform(src, res).
    	return t;
    }

}
