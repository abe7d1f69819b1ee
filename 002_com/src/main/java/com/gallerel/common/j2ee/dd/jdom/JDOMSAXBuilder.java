package com.gallerel.common.j2ee.dd.jdom;

import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.Document;
import com.gallerel.common.j2ee.dd.SAXBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.jdom.JDOMException;
import org.xml.sax.EntityResolver;

/**
 * Parses deployment descriptors with the JDOM SAX builder, validating them
 * against their DTD or schema when asked to.
 */
public class JDOMSAXBuilder implements SAXBuilder {

    private final org.jdom.input.SAXBuilder builder;

    public JDOMSAXBuilder(boolean validate) throws ArchiveDDException {
        // The flag turns on validation in the underlying parser for every document this builder
        // reads.
        builder = new org.jdom.input.SAXBuilder(validate);
    }

    public void setEntityResolver(EntityResolver resolver) {
        builder.setEntityResolver(resolver);
    }

    public Document build(InputStream in) throws ArchiveDDException {
        try {
            return new JDOMDocument(builder.build(in));
        } catch (JDOMException e) {
            // A stream has no known location, so the archive URL is null.
            throw new JDOMArchiveDDException(e.getMessage(), null, e);
        } catch (IOException e) {
            throw new JDOMArchiveDDException(e.getMessage(), null, e);
        }
    }

    /**
     * Parses the file at the path, or else the document at the URL.
     */
    public Document build(String location) throws ArchiveDDException {
        try {
            File file = new File(location);
            // An existing plain file is read directly. Anything else, including a missing path, is
            // parsed as a system ID or URL.
            if (file.isFile()) {
                return new JDOMDocument(builder.build(file));
            }
            return new JDOMDocument(builder.build(location));
        } catch (JDOMException e) {
            // Both JDOM and I/O failures carry the location and keep the original exception as
            // cause.
            throw new JDOMArchiveDDException(e.getMessage(), location, e);
        } catch (IOException e) {
            throw new JDOMArchiveDDException(e.getMessage(), location, e);
        }
    }
}
