package com.gallerel.webservices.util;

import java.io.OutputStream;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * DOM helpers of the web services toolkit: writes a DOM document as XML text to a stream.
 */
public class DOMUtils
{
    public static void xmlDocumentToOutputStream(Document document, OutputStream out) throws Exception
    {
        // Identity transform from the default factory: the document is written unchanged, with
        // that factory's default output settings.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
    }
}
