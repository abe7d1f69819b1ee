package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Acts as an ErrorHandler for the TrAX interface. Uses XPathError for error
 * processing.
 *
 * @see ErrorListener
 * @see XPathError
 * @see XdiSMTErrorHandler
 * @see XdiSMTException
 */
public class XPathErrorHandler implements ErrorListener  {

    /**
    * Must use the setErrorHandler() method to set the
    * XdiSMTErrorHandler for the XPath package.
    */
    private XPathError  m_xpathErr = new XPathError();

    /**
     * Set the performer error handler for the XPath package
     * @param errHdlr performer error handler
     */
    public void setErrorHandler(XdiSMTErrorHandler errHdlr) {
        // The handler is passed on to the XPathError, which does the actual reporting for every
        // method below.
        m_xpathErr.setErrorHandler(errHdlr);
    }

    /**
     * javax.xml.transform.ErrorListener interface
     */

    public void warning(TransformerException e) throws TransformerException {
        // TrAX callbacks map onto the band base codes, so the severity comes from the method that
        // was called, not from the exception.
        error(XPathError.WARNING_ERROR, e.getMessageAndLocation(), null, null);
    }

    public void error(TransformerException e) throws TransformerException {
        error(XPathError.ERROR_ERROR, e.getMessageAndLocation(), null, null);
    }

    public void fatalError(TransformerException e) throws TransformerException {
        error(XPathError.FATAL_ERROR, e.getMessageAndLocation(), null, null);
    }

    /**
     * Invokes an error or warning handler according to the error code, which
     * maps to either an XdiSMTError warning or an error.
     * @param errCode the error code
     * @param msg1    message variable
     * @param msg2    message variable
     * @param msg3    message variable
     * @throws TransformerException if the error handler raises an exception
     */
    public void error(int errCode, String msg1, String msg2, String msg3)
                      throws TransformerException {
        try {
            // The three message strings fill the error text's variables; missing ones are passed
            // as null.
            m_xpathErr.handleError(errCode, null, null, new String[] {msg1, msg2, msg3}, null);
        }
        catch (XdiSMTException e) {
            // catch this and re-throw as the more generic TransformerException
            throw new TransformerException(e);
        }
    }

    /**
     * Same reporting as error(), but a handler exception comes back as an unchecked
     * IllegalArgumentException carrying only the message, so callers need no throws clause.
     */
    public void illegalArgumentError(int errCode, String msg1, String msg2, String msg3)
                      throws IllegalArgumentException {
        try {
            m_xpathErr.handleError(errCode, null, null, new String[] {msg1, msg2, msg3}, null);
        }
        catch (XdiSMTException e) {
            // catch this and re-throw as an IllegalArgumentException
            throw new IllegalArgumentException(e.getMessage());
        }
    }

}
