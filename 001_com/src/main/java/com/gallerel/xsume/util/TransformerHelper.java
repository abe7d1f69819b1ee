/*
 * Compiles XSLT stylesheets loaded from the classpath into Templates, caches them in a static map
 * keyed by stylesheet name, and returns a fresh Transformer from the cached Templates on each
 * request. One TransformerFactory, created on first use, logs stylesheet problems through log4j,
 * with line and column when a locator is present. indent runs a source through the "indent.xsl"
 * stylesheet. applyParameters copies Properties entries onto a transformer as stylesheet
 * parameters.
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

/**
 * Simple class to help us create and cache transformers. Allows us
 * to do repetitive transformations efficiently.
 *
 */
public class TransformerHelper {
	private static Logger log = Logger.getLogger(TransformerHelper.class);

	/**
	 * Created lazily by getFactory, so read it only through that method.
	 */
	private static TransformerFactory factory;

	/**
	 * Maps a stylesheet resource name to its compiled Templates; entries are added on first use
	 * and never removed.
	 */
	private static Map templates = new HashMap();

	private static TransformerFactory getFactory() {
		if (factory == null) {
			factory = TransformerFactory.newInstance();
			// The listener is set on the factory, so it reports problems met while the factory
			// processes stylesheets, such as during newTemplates.
			factory.setErrorListener(new ErrorListener() {
				public void error(TransformerException ex) {
					SourceLocator loc = ex.getLocator();
					if (loc != null)
						log.error("transformer exception at line " + loc.getLineNumber() + ", column " + loc.getColumnNumber(), ex);
					else
						log.error("transformer exception", ex);
				}

				public void warning(TransformerException ex) {
					SourceLocator loc = ex.getLocator();
					if (loc != null)
						log.warn("transformer exception at line " + loc.getLineNumber() + ", column " + loc.getColumnNumber(), ex);
					else
						log.warn("transformer exception", ex);
				}

				public void fatalError(TransformerException ex) {
					SourceLocator loc = ex.getLocator();
					if (loc != null)
						log.error("fatal transformer exception at line " + loc.getLineNumber() + ", column " + loc.getColumnNumber(), ex);
					else
						log.error("fatal transformer exception " + ex);
					// Fatal errors also print a stack trace to standard error, in addition to the
					// log entry.
					ex.printStackTrace();
				}
			});
		}
		return factory;
	}

	public static Transformer getTransformer(String stylesheet) {
		log.debug("Getting transformer for " + stylesheet);
		try {
			// Only the first request for a name compiles the stylesheet; later calls reuse the
			// cached Templates. A relative name is resolved by Class.getResourceAsStream against
			// this class's package.
			if (!templates.containsKey(stylesheet)) {
				templates.put(stylesheet, getFactory().newTemplates(new StreamSource(TransformerHelper.class.getResourceAsStream(stylesheet))));
			}
			Templates t = (Templates)templates.get(stylesheet);
			// Each call gets its own Transformer, so parameters set on one do not leak into others
			// built from the same Templates.
			return t.newTransformer();
		} catch (TransformerConfigurationException ex) {
			log.error("Could not get transformer for " + stylesheet, ex);
			// Callers receive null when the stylesheet cannot be compiled.
			return null;
		}
	}

	public static void indent(Source source, Result result) throws TransformerException {
		// The relative name means indent.xsl is looked up in com/gallerel/xsume/util on the
		// classpath.
		getTransformer("indent.xsl").transform(source, result);
	}

	/**
	 * Applies all parameters in params to the transformer.
	 */
	public static Transformer applyParameters(Transformer t, Properties params) {
		// Keys come from keySet, which holds only the entries stored directly in params. Values go
		// through getProperty. The same transformer is returned so calls can be chained.
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			String key = (String)it.next();
			t.setParameter(key, params.getProperty(key));
		}
		return t;
	}

}
