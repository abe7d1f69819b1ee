/*
 * Turns a deployment descriptor, given as a stream or a path, into a Document, using a pluggable
 * entity resolver.
 */
package com.gallerel.common.j2ee.dd;

import org.xml.sax.EntityResolver;

public interface SAXBuilder{
    public void              setEntityResolver(EntityResolver resolver) throws ArchiveDDException ;
    public Document          build(java.io.InputStream st) throws ArchiveDDException;
    public Document          build(String f) throws ArchiveDDException;
}
