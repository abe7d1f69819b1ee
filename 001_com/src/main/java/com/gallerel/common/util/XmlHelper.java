/*
 * Validates XML against a W3C XML Schema by stamping namespace and schema-location attributes onto
 * the root element, turning the root into text and reparsing that text with a validating Xerces
 * parser. Errors are collected during the parse and checked afterwards. Any failure is rethrown as
 * a RuntimeException, and on success the freshly parsed document is returned. The stream and
 * reader overloads parse their input first and then take the same path.
 */
package com.gallerel.common.util;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlHelper extends XmlHelperBase {

    public static Document doSchemaValidation(Document doc, 
                                              String   nsURI,
                                              String   schemaFile) 
    throws RuntimeException {
        StringReader  strRd   = null;

        try {
            // The caller's document is changed in place, since these attributes stay on its root
            // element after the method returns.
            Element    root = doc.getDocumentElement();

            // add namespace and schema attributes to root element
            root.setAttribute("xmlns", nsURI);
            root.setAttribute("xmlns:xsi",
                              "http://www.w3.org/2001/XMLSchema-instance");
            // The value pairs the namespace with the schema file, e.g. nsURI "urn:x" and
            // schemaFile "x.xsd" give "urn:x x.xsd".
            root.setAttribute("xsi:schemaLocation", nsURI + " " + schemaFile);

            // Only the serialized text is validated, so the added attributes take effect when it
            // is parsed again.
            strRd = new StringReader(XmlHelperBase.toXML(root, null, false));

            DOMParser parser = new DOMParser();
            parser.setFeature("http://xml.org/sax/features/validation", true);
            parser.setFeature("http://apache.org/xml/features/validation/schema", true);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            StackTraceErrorHandler errHndlr = new StackTraceErrorHandler();
            parser.setErrorHandler(errHndlr);

            // resolve schemas through the resource resolver
            parser.setEntityResolver(ResourceResolverFactoryBase.newInstance().newEntityResolver());
            parser.parse(new InputSource(strRd));

            Document parsedDoc = ((AbstractDOMParser)parser).getDocument();
            // The handler collects problems instead of stopping the parse, so validity is checked
            // only after parsing ends. The SAXException thrown here is caught below and wrapped.
            if (!errHndlr.isValid()) {
                throw new SAXException(errHndlr.getErrorMessages());
            }

            if (_debug) {
                Debug.println("XmlHelper[doSchemaValidation]: nsURI = " + nsURI);
            }

            return parsedDoc;
        } catch (Exception ex) {
            // Validation errors and parse or setup failures all reach the caller as a
            // RuntimeException carrying the stack trace text.
            throw new RuntimeException(getStackTraceAsString(ex));
        } finally {
            if (strRd != null) {
                try { strRd.close(); } catch (Exception x) { ; }
            }
        }
    } // doSchemaValidation

    public static Document doSchemaValidation(InputStream fis,
                                              String      nsURI,
                                              String      schemaFile)
    throws RuntimeException {
        return (doSchemaValidation(parse(fis, false), nsURI, schemaFile));
    } // doSchemaValidation

    public static Document doSchemaValidation(Reader     rd,
                                              String     nsURI,
                                              String     schemaFile)
    throws RuntimeException {
        return (doSchemaValidation(parse(rd, false), nsURI, schemaFile));
    } // doSchemaValidation

} // class XmlHelper
