package com.gallerel.common.xslt;

import com.gallerel.common.i18n.ProductException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Holds static helpers only. Every transform in the process runs under one shared lock, held while
 * transform executes.
 */
public class TransformationHelper implements TransformationMessages {
    private static TransformerFactory transformerFactory;

    /**
     * Creates the factory on first use; every later call reuses that same instance.
     */
    private static TransformerFactory getTransformerFactory() {
        if (transformerFactory == null)
        {
            transformerFactory = TransformerFactory.newInstance();
        }

        return transformerFactory;
    }



    /**
     * Get a single value by applying XPath to an input
     * @param xpathDoc
     * @param input
     * @param params
     * @return String
     * @throws ProductException
     */
    public static String getFirstValue(InputStream xpathDoc, InputStream input, Properties params) throws ProductException {
        return getFirstValue(xpathDoc, input, params, null);
    }




    /**
     * Get a single value by applying XPath to an input
     * @param xpathDoc
     * @param input
     * @param entityResolver
     * @return String
     * @throws ProductException
     */
    public static String getFirstValue(InputStream xpathDoc, InputStream input, Properties params, EntityResolver entityResolver) throws ProductException {
        // Empty output yields no lines, so this throws ZERO_VALUES. A blank first line still
        // counts and returns "".
        String[] values = getValues(xpathDoc, input, params, entityResolver);

        if (values.length == 0) {
            throw new ProductException(TransformationMessages.ZERO_VALUES);
        } else {
            return values[0];
        }
    }




    /**
     * Get all the values by applying XPath to an input
     * @param xpathDoc
     * @param input
     * @param params
     * @return List of values String[]
     * @throws ProductException
     */
    public static String[] getValues(InputStream xpathDoc, InputStream input, Properties params) throws ProductException {
        return getValues(xpathDoc, input, params, null);
    }




    /**
     * Get all the values by applying XPath to an input
     * @param xpathDoc
     * @param input
     * @param entityResolver
     * @return List of values String[]
     * @throws ProductException
     */
    public static String[] getValues(InputStream xpathDoc, InputStream input, Properties params, EntityResolver entityResolver) throws ProductException {
        // Each output line, trimmed at both ends, becomes one value; blank lines stay as empty
        // strings. Output "a\n  b \n" gives {"a", "b"}.
        ArrayList results = new ArrayList();

        String line = null;

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            apply(xpathDoc, input, os, params, entityResolver);
            // toString decodes with the platform default charset, whatever encoding the stylesheet
            // declares for its output.
            BufferedReader reader = new BufferedReader(new StringReader(os.toString()));

            while ((line = reader.readLine()) != null) {
                results.add(line.trim());
            }
        } catch (IOException ioex) {
            throw new ProductException(TransformationMessages.FAILED_TO_GET_VALUES_FROM_XML, ioex);
        }

        return (String[])results.toArray(new String[results.size()]);
    }


    /**
     * Create a the xml document returned by applying the
     * supplied XSL Transform (stylesheet) to an empty input document.
     */
    public static void createDocumentFromStylesheet(InputStream xsl, OutputStream out)
            throws ProductException {
        createDocumentFromStylesheet(xsl, out, null);
    }

    /**
     * Create a the xml document returned by applying the
     * supplied XSL Transform (stylesheet) to an empty input document.
     */
    public static void createDocumentFromStylesheet(InputStream xsl, OutputStream out, Properties params)
    throws ProductException {
        // A one-element document gives the stylesheet a root to match, so the result depends only
        // on the stylesheet and params.
        String input = "<empty/>";
        apply(xsl, new ByteArrayInputStream(input.getBytes()), out, params);
    }


    /**
     * Apply an XSL Transform (stylesheet) to an input document.
     */
    public static void apply(InputStream xsl, InputStream input, OutputStream output, Properties params)
    throws ProductException {
        apply(xsl, input, output, params, null);
    }


    /**
     * Apply an XSL Transform (stylesheet) to an input document.
     */
    public static void apply(InputStream xsl, InputStream input, OutputStream output, Properties params, EntityResolver resolver)
    throws ProductException {
        try {
            // The stylesheet is parsed without the caller's resolver, so its external entities
            // always resolve to empty text.
            Transformer transformer = getTransformerFactory().newTransformer(
                    new SAXSource(createXMLReader(null), new InputSource(xsl)));
            if (params != null) {
                // Defaults of a Properties object are not in keySet and are not passed. A
                // non-String key fails the cast with ClassCastException.
                Iterator i = params.keySet().iterator();
                while (i.hasNext()) {
                    String key = (String)i.next();
                    transformer.setParameter(key, params.get(key));
                }
            }
            XMLReader reader = createXMLReader(resolver);
            SAXSource source = new SAXSource(reader, new InputSource(input));
            // transformations are serialized on the class lock
            synchronized (transformationHelperClass == null ? transformationHelperClass = loadClass("com.gallerel.common.xslt.TransformationHelper") : transformationHelperClass) {
                transformer.transform(source, new StreamResult(output));
            }
        } catch (SAXException e) {
            throw new ProductException(FAILED_TO_APPLY_STYLESHEET, e);
        } catch (TransformerException e) {
            throw new ProductException(FAILED_TO_APPLY_STYLESHEET, e);
        }
    }

    private static XMLReader createXMLReader(final EntityResolver resolver) throws SAXException {
        XMLReader reader = XMLReaderFactory.createXMLReader();
        reader.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                InputSource source = resolver != null ? resolver.resolveEntity(publicId, systemId) : null;
                // With no resolver, or one returning null, the entity reads as empty text, so the
                // parser never opens the system ID itself.
                return source != null ? source : new InputSource(new StringReader(""));
            }
        });
        return reader;
    }

    static Class transformationHelperClass;

    static Class loadClass(java.lang.String s) {
        try {
            // Turns the checked exception into an unchecked error, so apply need not declare it.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
