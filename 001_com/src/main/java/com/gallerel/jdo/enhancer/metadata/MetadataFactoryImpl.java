/*
 * Default factory: each call parses the stream afresh through the SAX-based MetadataImpl
 * constructor, so every call returns a new, independent Metadata.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class MetadataFactoryImpl implements MetadataFactory {
    public Metadata getMetadata(InputStream is) 
        throws ParserConfigurationException, TransformerException,
            SAXException, IOException {
        return new MetadataImpl(is);
    }
}
