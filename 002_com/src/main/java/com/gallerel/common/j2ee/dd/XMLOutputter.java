/*
 * Writes a Document to either a byte stream or a character writer.
 */
package com.gallerel.common.j2ee.dd;

public interface XMLOutputter{
    public void output(Document doc, java.io.OutputStream out) throws ArchiveDDException;
    public void output(Document doc, java.io.Writer out) throws ArchiveDDException;
}
