/*
 * Serves the DTD bundled beside this class for any system identifier ending in jdo.dtd; returning
 * null for every other entity lets the SAX parser open that entity itself.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class JdoEntityResolver implements EntityResolver {
    public InputSource resolveEntity(String publicId, String systemId)
        throws SAXException, IOException {
        if (systemId.endsWith("jdo.dtd")) {
            return new InputSource(getClass().getResourceAsStream("jdo.dtd"));
        } else {
            return null;
        }
    }
}
