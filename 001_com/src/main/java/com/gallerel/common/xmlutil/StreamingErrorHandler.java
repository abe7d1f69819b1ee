/*
 * Prints each SAX problem to a given stream, prefixed by its line number, and remembers whether
 * any problem arrived.
 */
package com.gallerel.common.xmlutil;

import java.io.OutputStream;
import java.io.PrintStream;

import org.xml.sax.SAXParseException;

public class StreamingErrorHandler implements BooleanErrorHandler
{
    protected PrintStream out;
    protected boolean valid;

    public boolean isValid()
    {
        return valid;
    }
    
    public StreamingErrorHandler(OutputStream out)
    {
        // A PrintStream is used as is and any other stream is wrapped; null leaves out unset, so
        // messages are dropped while the flag still changes.
        if(out instanceof PrintStream)
            this.out = (PrintStream)out;
        else if(out != null)
            this.out = new PrintStream(out);
        valid = true;
    }

    public void error( SAXParseException ex )
    {
        if(out != null)
            out.println("line " + ex.getLineNumber() + ": " + ex.toString());
        valid = false;
    }

    public void fatalError( SAXParseException ex )
    {
        error(ex); //same difference for now
    }
    
    /**
     * Warnings also mark the document invalid.
     */
    public void warning ( SAXParseException ex )
    {
        error(ex); //same difference for now
    }
}
