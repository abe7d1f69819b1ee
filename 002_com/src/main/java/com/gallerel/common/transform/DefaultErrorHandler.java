package com.gallerel.common.transform;

import java.io.OutputStream;
import java.io.PrintStream;

import org.xml.sax.ErrorHandler;

/**
 * This class is the default implementation of an error listener interface. It handles
 * the three different error listen interfaces that are currently available
 */
public class DefaultErrorHandler
    implements  ErrorListener,
                ErrorHandler,
                javax.xml.transform.ErrorListener
{
    private PrintStream m_output = null;
    
    /**
     * Construct a DefaultErrorHandler, errors will be sent to System.out
     */
    public DefaultErrorHandler()
    {
        m_output = System.out;
    }

    /**
     * Construct a DefaultErrorHandler, send output to an output stream
     */
    public DefaultErrorHandler(OutputStream output)
    {
        // A null stream falls back to System.out, so m_output is never null.
        if (output != null)
            m_output = new PrintStream(output);
        else
            m_output = System.out;
    }
    
    /**
     * Output warning error messages to output stream
     */
    public void warning(org.xml.sax.SAXParseException e)
        throws org.xml.sax.SAXException
    {
        // Warnings are only printed; processing goes on.
        printLocation(e);        
        m_output.println(e.getMessage());
    }

    /**
     * Output error messages to output stream. Will also throw SAXException
     */
    public void error(org.xml.sax.SAXParseException e)
        throws org.xml.sax.SAXException
    {
        printLocation(e);        
        m_output.println(e.getMessage());
        // Rethrowing the same exception makes the parser stop on recoverable errors too, not only
        // fatal ones.
        throw e;
    }
    
    /**
     * Output fatalError messages to output stream. Will also throw
     * SAXException
     */
    public void fatalError(org.xml.sax.SAXParseException e)
        throws org.xml.sax.SAXException
    {
        printLocation(e);        
        m_output.println(e.getMessage());
        throw e;
    }

    /**
     * Output warning error messages to output stream 
     */
    public void warning(TransformerException e)
        throws TransformerException
    {
        // This exception type carries no location, so only the message is printed.
        m_output.println(e.getMessage());
    }

    /**
     * Output error messages to output stream. WIll also throw
     * TransformerException
     */
    public void error(TransformerException e)
        throws TransformerException
    {
        m_output.println(e.getMessage());
        throw e;
    }

    /**
     * Output fatalError messages to output stream. Will also throw
     * TransformerException
     */
    public void fatalError(TransformerException e)
        throws TransformerException
    {
        m_output.println(e.getMessage());
        throw e;
    }
    
    /**
     * Output warning error messages to output stream
     */
    public void warning(javax.xml.transform.TransformerException e)
        throws javax.xml.transform.TransformerException
    {
        printLocation(e);        
        m_output.println(e.getMessage());
    }
    
    /**
     * Output error messages to output stream. Will also throw
     * Transformer Exception
     */
    public void error(javax.xml.transform.TransformerException e)
        throws javax.xml.transform.TransformerException
    {
        printLocation(e);        
        m_output.println(e.getMessage());
        throw e;
    }
    
    /**
     * Output fatalError messages to output stream. Will also throw TransformerException
     */
    public void fatalError(javax.xml.transform.TransformerException e)
        throws javax.xml.transform.TransformerException
    {
        printLocation(e);        
        m_output.println(e.getMessage());
        throw e;
    }
    
    /**
     * Prints "systemId; Line n; Column m; " before the message; SAX reports -1 for an unknown line
     * or column.
     */
    private void printLocation(org.xml.sax.SAXParseException exception)
    {
        String systemId = (exception.getSystemId() != null) ? exception.getSystemId() : "SystemId Unknown";
	m_output.print(systemId + "; "
                       + "Line " + exception.getLineNumber() + "; "
                       + "Column " + exception.getColumnNumber() + "; ");
    }
    
    private void printLocation(javax.xml.transform.TransformerException exception)
    {
        javax.xml.transform.SourceLocator locator = exception.getLocator();
        // Nothing is printed when no locator was attached to the exception.
        if (null != locator)
        {            
            String publicId =
                ((locator.getPublicId() != locator.getPublicId()) ? locator.getPublicId() :
                 ((null != locator.getSystemId()) ? locator.getSystemId() : "SystemId Unknown"));	
            m_output.print(publicId + "; "
                           + "Line " + locator.getLineNumber() + "; "
                           + "Column " + locator.getColumnNumber() + "; ");
        }        
    }
}
