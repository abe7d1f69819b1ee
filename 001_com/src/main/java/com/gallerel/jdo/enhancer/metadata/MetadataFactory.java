/*
 * Contract for building a Metadata object from a stream of JDO metadata XML.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Factory interface for obtaining a Metadata instance.
 */
public interface MetadataFactory {
    /**
     * The declared exceptions cover parser setup, stylesheet, parse and read failures.
     */
    public Metadata getMetadata(InputStream is) 
        throws ParserConfigurationException, TransformerException,
            SAXException, IOException;
}
