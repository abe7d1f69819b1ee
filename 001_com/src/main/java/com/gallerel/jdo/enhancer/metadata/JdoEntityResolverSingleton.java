/*
 * Holds one shared resolver instance, created at class load, which MetadataImpl installs on each
 * parser.
 */
package com.gallerel.jdo.enhancer.metadata;

import org.xml.sax.EntityResolver;

class JdoEntityResolverSingleton { 
    static EntityResolver instance = new JdoEntityResolver();
    
    private JdoEntityResolverSingleton() {
    }
    
    public static EntityResolver getInstance() {
        return instance;
    }
}
