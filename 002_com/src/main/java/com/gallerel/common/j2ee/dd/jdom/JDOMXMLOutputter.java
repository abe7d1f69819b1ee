package com.gallerel.common.j2ee.dd.jdom;

import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.Document;
import com.gallerel.common.j2ee.dd.XMLOutputter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.jdom.output.Format;

/**
 * Writes deployment descriptors with the JDOM outputter.
 */
public class JDOMXMLOutputter implements XMLOutputter {

    private final org.jdom.output.XMLOutputter outputter;

    /**
     * @param indentation the indent of each nesting level
     * @param newlines    true to put each element on its own line, indented;
     *                    false to keep the text as it is
     */
    public JDOMXMLOutputter(String indentation, boolean newlines) {
        // Pretty format trims and re-indents whitespace; raw format writes text exactly as held.
        Format format = newlines ? Format.getPrettyFormat().setIndent(indentation)
                                 : Format.getRawFormat();
        outputter = new org.jdom.output.XMLOutputter(format);
    }

    public void output(Document doc, OutputStream out) throws ArchiveDDException {
        try {
            // Only a JDOMDocument works here; another Document type fails with ClassCastException.
            outputter.output(((JDOMDocument) doc).getJDOMDocument(), out);
        } catch (IOException e) {
            // No archive URL is known while writing, so it is null.
            throw new JDOMArchiveDDException(e.getMessage(), null, e);
        }
    }

    public void output(Document doc, Writer out) throws ArchiveDDException {
        try {
            outputter.output(((JDOMDocument) doc).getJDOMDocument(), out);
        } catch (IOException e) {
            throw new JDOMArchiveDDException(e.getMessage(), null, e);
        }
    }
}
