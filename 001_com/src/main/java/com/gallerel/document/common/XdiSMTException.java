/*
 * A checked exception that carries an error code, the XPath and text of the location involved,
 * message substitution values, an extra message and an optional embedded exception. XdiSMTError
 * creates these exceptions and fills them through the setters. getMessage combines the constructor
 * message, the set message and the embedded exception's message.
 */
package com.gallerel.document.common;

public class XdiSMTException extends java.lang.Exception
{
    /**
     * Constructor
     */
    protected XdiSMTException() { }
    
    /**
     * Constructor
     * @param str java.lang.String
     */
    protected XdiSMTException(String str)
    {
        super(str);
    }
    
    /**
     * Constructor
     */
    protected XdiSMTException(int code, String xPath, String pathText, String vals[])
    {
    	_code = code;
    	_vals = vals;
    	_xpath = xPath;
    	_pathText = pathText;
    }
    
    /**
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage()
    {
        // When both messages are present the result is the constructor message, a newline, then
        // the set message; the embedded exception's message is appended after a heading line.
        String msg = super.getMessage();
        if (_msg != null)
        {
            if (msg != null)
                msg += "\n" + _msg;  // concat msg
            else
                msg = _msg;
        }
        if (_embeddedException != null)
            msg += "\nEmbedded exception:\n" + _embeddedException.getMessage();
        return msg;
    }

    /**
     * Sets the message returned by getMessage()
     */
    public void setMessage(String msg)
    {
        _msg = msg;
    }
    
    public int getCode()
    {
        return _code;
    }
    
    public void setCode(int code)
    {
        _code = code;
    }
    
    public String[] getValues()
    {
        return _vals;
    }
    
    /**
     * Protected, so only this package and subclasses can replace the values, as XdiSMTError does.
     */
    protected void setValues(String vals[])
    {
        _vals = vals;
    }

    /**
     * Same as getXPath()
     */
    public String getPath()
    {
        return _xpath;
    }
    
    /**
     * Same as setXPath()
     */
    public void setPath(String path)
    {
        _xpath = path;
    }
    
    public String getXPath()
    {
        return _xpath;
    }
    
    public void setXPath(String path)
    {
        _xpath = path;
    }
    
    public String getPathText()
    {
        return _pathText;
    }
    
    public void setPathText(String pt)
    {
        _pathText = pt;
    }
    
    public Exception getException()
    {
        return _embeddedException;
    }
    
    public void setException(Exception e)
    {
        _embeddedException = e;
    }

    private String      _xpath = null;
    private String      _pathText = null;
    private Exception   _embeddedException = null;
    /**
     * -1 means no code; XdiSMTError.handleError skips setting the code and message for it.
     */
    private int         _code = -1;
    private String []   _vals = null;
    private String      _msg = null;
}
