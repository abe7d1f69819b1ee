/*
 * Turns numeric error codes into XdiSMTException objects with localized messages and routes them
 * to an optional XdiSMTErrorHandler. Subclasses supply a severity type and a message key for each
 * code. getErrorMessage looks the key up through LocaleManager, using the system locale and the
 * exception class given to the constructor. handleError either builds a new exception or fills in
 * the code and message of one passed in. handle then dispatches it by severity, or throws it when
 * no handler is set.
 */
package com.gallerel.document.common;

import com.gallerel.common.i18n.LocaleManager;

import java.util.Locale;
import java.util.Properties;

/**
 * Creates localized exceptions for error codes and passes them to an error handler.
 */
public abstract class XdiSMTError
{
    /**
     * getErrorType must return one of these values for handle to dispatch; with a handler set, any
     * other value is neither reported nor thrown.
     */
    protected static final int WARNING_ERROR = 1;
    protected static final int ERROR_ERROR = 2;
    protected static final int FATAL_ERROR = 3;

    /**
     * createXdiSMTException instantiates cls, so it must be an XdiSMTException subtype with a
     * no-argument constructor reachable through newInstance; null means a plain XdiSMTException.
     */
    public XdiSMTError(Class cls)
    {
        _exceptionClass = cls;
        _errHandler = null;
    }
    
    public abstract int getErrorType(int errCode);
    public abstract String getErrorKey(int errCode);

    public void setErrorHandler(XdiSMTErrorHandler eh)
    {
        _errHandler = eh;
    }

    public XdiSMTErrorHandler getErrorHandler()
    {
        return _errHandler;
    }

    public XdiSMTException createXdiSMTException(
                    int errCode,
                    String xPath,
                    String pathText,
                    String vals[],
                    Exception exception)
    {
        String msg = getErrorMessage(errCode, vals);
        XdiSMTException e = null;
        if (_exceptionClass != null)
        {
            try 
            {
                e = (XdiSMTException) _exceptionClass.newInstance();
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
                // A failed instantiation becomes an unchecked RuntimeException instead of leaving
                // the exception null.
                throw new RuntimeException ("Failed to instantiate " + _exceptionClass.getName());
            }
        }
        else
        {
            e = new XdiSMTException();
        }
        e.setCode(errCode);
        e.setException(exception);
        e.setMessage(msg);
        e.setValues(vals);
        e.setXPath(xPath);
        e.setPathText(pathText);
        return e;
    }

    /**
     * Handle an error using the exception's own code
     */
    public void handleError(XdiSMTException ex)
        throws XdiSMTException
    {
        // The qualified call resolves to the (int, XdiSMTException) overload and reuses the code
        // already stored on the exception.
        XdiSMTError.this.handleError(ex.getCode(), ex);
    }
    
    public void handleError(int errCode, XdiSMTException ex)
        throws XdiSMTException
    {   
        // if valid error code passed in
        if (errCode != -1)
        {   
            // set the code and message
            ex.setCode(errCode);
            // A code of -1, the XdiSMTException default, skips this block; an existing message is
            // kept, otherwise one is built from the code and the exception's stored values.
            if (ex.getMessage() == null)
            {
                String msg = getErrorMessage(errCode, ex.getValues());
                ex.setMessage(msg);
            }
        }
        
        handle(errCode, ex);
    }   // handleError(errCode, ex)

    public void handleError(
                    int errCode,
                    Exception exception,
                    String vals[])
        throws XdiSMTException
    {
        handleError(errCode, null, null, vals, exception);
    }
    
    public void handleError(
                    int errCode,
                    String xPath,
                    String pathText,
                    String vals[],
                    Exception exception)
        throws XdiSMTException
    {
        XdiSMTException e = createXdiSMTException(errCode, xPath, pathText, vals, exception);
        handle(errCode, e);
    }

    public String getErrorMessage(int errCode, String vals[])
    {
        String msg = null;
        String ejErrKey = getErrorKey(errCode);
        // If the subclass returns no key for the code, the message stays null.
        if (ejErrKey != null)
        {
            msg = LocaleManager.get(_locale, _exceptionClass, ejErrKey, vals);
        }
        return msg;
    }
    
    private void handle(int errCode, XdiSMTException ex)
        throws XdiSMTException
    {
        if (_errHandler != null)
        {
            int type = getErrorType(errCode);
            
            switch (type)
            {
                case WARNING_ERROR:
                    _errHandler.warning(ex);
                    break;
                case ERROR_ERROR:
                    _errHandler.error(ex);
                    break;
                case FATAL_ERROR:
                    // Fatal errors go to the handler and are then rethrown, even if the handler
                    // returns normally.
                    _errHandler.fatalError(ex);
                    throw ex;
            }
        }
        else
        {
            // no handler set, so let the caller handle the exception
            throw ex;
        }
    }   // handle()

    private XdiSMTErrorHandler        _errHandler;
    private Properties                _prop;
    private Locale                    _locale = LocaleManager.getSystemLocale();
    private Class                     _exceptionClass;
}
