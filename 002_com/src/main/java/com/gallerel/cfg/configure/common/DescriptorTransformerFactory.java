/*
 * Lazily builds and caches two XSLT transformers, one for text and one for HTML, from stylesheets
 * loaded as class resources, and can warm both caches on a background thread.
 * getConfirmTransformer is synchronized, so a caller and the warm-up thread never build a
 * transformer at the same time. A failed build is logged, not cached, and is attempted again on
 * the next call.
 */
package com.gallerel.cfg.configure.common;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 *  Creates and caches the transformers for the confirmation display.
 *
 */

public class DescriptorTransformerFactory {

    private static Logger logger = Logger.getLogger(DescriptorTransformerFactory.class.getName());

    private static Transformer confirmTransformerText; 

    private static Transformer confirmTransformerHTML; 

    public static synchronized Transformer getConfirmTransformer(String format) {

        // Any format other than text shares the HTML cache slot, while the stylesheet name still
        // uses the given format; for example, format html loads xsl/confirm-html.xsl.
        Transformer tform = "text".equals(format) ? confirmTransformerText : confirmTransformerHTML;
        
        if (tform == null) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                InputStream stream = DescriptorTransformerFactory.class.getResourceAsStream("xsl/confirm-" + format + ".xsl");
                // A missing stylesheet returns null without caching, so callers must handle null.
                if (stream == null) {
                    logger.error("Could not get resource as stream: xsl/confirm-" + format + ".xsl");
                    return null;
                }
                Document confirmXSL = docBuilder.parse(stream);
                DOMSource source = new DOMSource(confirmXSL);
                TransformerFactory factory1 = TransformerFactory.newInstance();
                tform = factory1.newTransformer(source);
                if ("text".equals(format)) {
                    confirmTransformerText = tform;
                } else {
                    confirmTransformerHTML = tform;
                }
            } catch (Exception x) {
                logger.error("Failed to create confirm transformer: " + x.toString());
                x.printStackTrace();
            }
        }
        
        return tform;
    }

    /**
     * Starts a daemon thread that builds both transformers ahead of use; because it is a daemon,
     * it does not keep the JVM alive.
     */
    public static void initialise() {

        Thread thread = new Thread(new Runnable() {
            public void run() {
                getConfirmTransformer("text");
                getConfirmTransformer("html");
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
