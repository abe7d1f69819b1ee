/*
 * Forwards XSL transformation requests to XslUtil, reordering the reader, document and writer into
 * that call's argument order.
 */
package com.gallerel.system;

import com.gallerel.common.xmlutil.XslUtil;

import java.io.PrintWriter;
import java.io.Reader;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * Helper class giving access to the XSL transformation
 * functionality in com.gallerel.common.xmlutil
 */
public class XslHelper
{
    /**
     * The transformed output goes to writer, and configuration and transformation exceptions
     * propagate unchanged.
     */
    public static void applyXSL(Reader xslReader, Document xmlDoc, PrintWriter writer)
        throws TransformerConfigurationException, TransformerException
    {
        XslUtil.transformByXSL(xmlDoc, xslReader, writer);
    }
}
