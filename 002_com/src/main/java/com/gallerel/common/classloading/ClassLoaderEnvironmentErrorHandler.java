/*
 * Collects SAX parse problems into one text, each on a new line with its line number and message,
 * for the caller to read after parsing through getProblems. Errors set the flag reported by
 * getErrorsHappened, fatal errors also log the whole text collected so far, and warnings are only
 * recorded. None of the callbacks rethrows.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductRuntimeException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class ClassLoaderEnvironmentErrorHandler implements ErrorHandler {

    private static final int TYPE_WARNING = 0;
    private static final int TYPE_ERROR   = 1;
    private static final int TYPE_FATAL = 2;

    private boolean errorsHappened = false;
    private StringBuffer problems = new StringBuffer();


    /**
     * Synchronized so that appends from several threads do not interleave in the shared buffer.
     */
    private synchronized void handleException(SAXParseException exception, int type) {

        problems.append(System.getProperty("line.separator"));
        problems.append("  " + exception.getLineNumber() + ": " + exception.getMessage());
        switch (type) {
        case TYPE_ERROR:
            errorsHappened = true;
            break;
        case TYPE_FATAL:
            BytesProviderFactory.getLog().log(ClassLoadingMessages.ERROR_PARSING_CE_DESCRIPTOR,
                                              (short) 48,
                                              problems.toString());
            // the fatal exceptions can be traced
            new ProductRuntimeException(ClassLoadingMessages.ERROR_PARSING_CE_DESCRIPTOR, problems.toString());

            break;
        case TYPE_WARNING:
        default:
        }
    }

    // Getters
    boolean getErrorsHappened() {
        return errorsHappened;
    }

    synchronized String getProblems() {
        return problems.toString();
    }

    // IMPLEMENTS ErrorHandler

    public void error(SAXParseException exception) throws org.xml.sax.SAXException {
        handleException(exception, TYPE_ERROR);
    }

    public void fatalError(SAXParseException exception) throws org.xml.sax.SAXException {
        handleException(exception, TYPE_FATAL);
    }

    public void warning(SAXParseException exception) throws org.xml.sax.SAXException {
        handleException(exception, TYPE_WARNING);
    }


}
