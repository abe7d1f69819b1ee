/*
 * Returns metadata through a factory looked up by JNDI name, and falls back to the built-in
 * MetadataFactoryImpl.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.NamingManager;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class MetadataSingleton {
    public static final String NAME = "jdo/factory/Metadata";
    
    static MetadataFactory singleton = new MetadataFactoryImpl();
    public static Metadata getMetadata(InputStream is) 
        throws ParserConfigurationException, TransformerException,
            SAXException, IOException {
        // Points JNDI at URL context factories under the given package prefix, so the scheme used
        // below can resolve to a context.
        Hashtable env = new Hashtable();
        env.put(Context.URL_PKG_PREFIXES, "com.gallerel.jdo.jndi.url");
            
        
        MetadataFactory factory = null;
        // A failure in getting the context or looking up the name, or a null context, leaves the
        // default factory in use.
        try {
            Context context = NamingManager.getURLContext("iona", env);
            if (context != null) {
                factory = (MetadataFactory)context.lookup(NAME);
            }
        } catch (Exception e) {
            factory = null;
        }
        if (factory == null) {
            factory = singleton;
        }
        return factory.getMetadata(is);
    }
}
