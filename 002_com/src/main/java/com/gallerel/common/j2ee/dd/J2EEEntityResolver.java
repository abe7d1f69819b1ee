/*
 * Resolves XML external entities from class-path resources rather than from their system IDs. The
 * constructor loads a properties file that maps each system ID to a resource path. resolveEntity
 * looks that path up and opens it, relative to this class's package. A null result lets the parser
 * fall back to its default resolution.
 */
package com.gallerel.common.j2ee.dd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class J2EEEntityResolver implements EntityResolver {
    private static final String DTD_PROPERTIES_FILE_NAME = "dtds.properties";

    final Properties props = new Properties();

    public J2EEEntityResolver() {
        try {
            // The relative file name resolves against this class's package. If the file is absent,
            // props stays empty and every lookup returns null.
            InputStream in = (entityResolverClass==null? (entityResolverClass = J2EEEntityResolver.classForName("com.gallerel.common.j2ee.dd.J2EEEntityResolver")): entityResolverClass).getResourceAsStream(DTD_PROPERTIES_FILE_NAME);
            if(in != null) {
                props.load(in);
            }
        } catch(IOException ioe){
            // properties wont be set
        }
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        // The system ID is the key and the value is the resource path. Public IDs are ignored.
        String propStr = props.getProperty(systemId);
        if(propStr == null) {
            return null;
        }
        try {
            InputStream in =
                (entityResolverClass==null?
                 (entityResolverClass
                  = J2EEEntityResolver.classForName("com.gallerel.common.j2ee.dd.J2EEEntityResolver"))
                 :entityResolverClass)
                .getResourceAsStream(propStr);
            if(in == null) {
                return null;
            } else {
                return new InputSource(in);
            }
        }catch(Throwable e){
            // any failure falls back to the parser's default resolution
            return null;
        }
    }

    /**
     * Holds this class, filled in on first use by the constructor or by resolveEntity.
     */
    static Class entityResolverClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so it can be used inside
     * expressions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
