/*
 * A TransformerException that can also carry an XPath and a path text; TransValidator's error
 * translation fills both from a ContentValidatorException and leaves them null for any other
 * cause.
 */
package com.gallerel.document.validation;

import javax.xml.transform.TransformerException;

/**
 * This class extends the TransformerException class in order to provide
 * additional information.
 */

public class TransValidatorException extends TransformerException
{
  private String    xPath;
  private String    pathText;
  /**
   * Creates a new instance of TransValidatorException
   */
    public TransValidatorException(String msg)
    {
        super(msg);
        init();
    }

    public TransValidatorException(Exception e)
    {
        super(e);
        init();
    }
    
    /**
     * Both constructors call this, so each field starts null until its setter runs.
     */
    private void init()
    {
        xPath          = null;
        pathText       = null;
    }

    public String getXPath()
    {
        return xPath;
    }

    public void setXPath(String xPath)
    {
        this.xPath = xPath;
    }

    public String getPathText()
    {
        return pathText;
    }
    
    public void setPathText(String pathText)
    {
        this.pathText = pathText;
    }
    
}
