/*
 * Answers every external entity lookup with empty input, so external DTDs and entities add nothing
 * to the parse.
 */
package com.gallerel.corba.security.authorization;

import java.io.StringBufferInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class NoOpEntityResolver implements EntityResolver {

    public InputSource resolveEntity(String publicId, String systemId) {
        StringBufferInputStream oit = new StringBufferInputStream("");
        return new InputSource(oit);
    }

}
