/*
 * Collects SAX parse problems so a caller can inspect them after the parse, instead of failing on
 * the first one. Warnings and errors are counted separately but go into one list in arrival order,
 * while fatal errors are recorded and then rethrown. After parsing, toString formats up to ten
 * recorded entries, and assertOK turns any recorded warning or error into an XmlDocumentException
 * with that text. Nothing clears the counts or the list, so reusing one handler for several parses
 * adds up their problems.
 */
package com.gallerel.imedic.xml;

import java.util.Vector;

import org.xml.sax.SAXParseException;

public class XmlErrorHandler implements org.xml.sax.ErrorHandler {
    
    /**
     * Holds the SAXParseException objects from all three callbacks, oldest first; toString reads
     * them by index.
     */
    private Vector errorList = new Vector();
    private int warningCount = 0;
    private int errorCount = 0;
    
    public XmlErrorHandler() {
    } // end of XmlErrorHandler ()
    /*------------------------------------------------------------------------*/
    
    public void warning(org.xml.sax.SAXParseException exception)
    throws org.xml.sax.SAXException {
        // The warning is recorded without throwing, so parsing continues.
        warningCount += 1;
        errorList.add(exception);
    } // end of warning (org.xml.sax.SAXParseException)
    /*------------------------------------------------------------------------*/
    
    public void error(org.xml.sax.SAXParseException exception)
    throws org.xml.sax.SAXException {
        errorCount += 1;
        errorList.add(exception);
    } // end of error (org.xml.sax.SAXParseException)
    /*------------------------------------------------------------------------*/
    
    // A fatal error is recorded and then rethrown to abort parsing.
    public void fatalError(org.xml.sax.SAXParseException exception)
    throws org.xml.sax.SAXException {
        errorCount += 1;
        errorList.add(exception);
        // Rethrowing stops the parse, and because the entry is already counted, a later assertOK
        // also fails.
        throw exception;
    } // end of fatalError (org.xml.sax.SAXParseException)
    /*------------------------------------------------------------------------*/
    
    private static final int TRACE_LIMIT = 10;
    
    public String toString() {
        StringBuffer result = new StringBuffer();
        
        int length = errorList.size();
        // With 14 recorded problems the limit is 10, so only the first ten are shown; with 3, all
        // three appear on separate lines.
        int limit = (length < TRACE_LIMIT)? length: TRACE_LIMIT;
        SAXParseException exception;
        for (int i = 0; i < limit; i++) {
            exception = (SAXParseException) errorList.elementAt(i);
            if (i > 0) {
                result.append("\n");
            }
            result.append("    Line ");
            result.append(exception.getLineNumber());
            result.append(", column ");
            result.append(exception.getColumnNumber());
            result.append(": ");
            result.append(exception.getMessage());
        }
        return result.toString();
    } // end of toString ()
    /*------------------------------------------------------------------------*/

    
    public int getWarningCount() {
        return this.warningCount;
    } // end of getWarningCount ()
    /*------------------------------------------------------------------------*/
    
    
    public int getErrorCount() {
        return this.errorCount;
    } // end of getErrorCount ()
    /*------------------------------------------------------------------------*/
    
    
    public void assertOK() throws XmlDocumentException {
        // Warnings count as failures too, so one warning with no errors still throws.
        if ((getErrorCount() <= 0) && (getWarningCount() <= 0)) {
            return;
        } else {
            throw new XmlDocumentException(this.toString());
        }
    } // end of assertOK ()
    /*------------------------------------------------------------------------*/
    
} // end of class: XmlErrorHandler
