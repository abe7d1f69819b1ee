package com.gallerel.exception;

import com.gallerel.util.ConsoleHandler;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/** Mother class of all XDI runtime exceptions */
public abstract class XDIRuntimeException extends RuntimeException
{
    /** Property object to retrieve error messages per error code */
    private static Properties msgs_ = null;

    /** Error code */
    int errcode_;

    /** More detailed informational string */
    String detailMsg_;

    /** Constructor */ 
    protected XDIRuntimeException(int errcode) 
    {
	errcode_ = errcode;
	detailMsg_ = "";
    }

    /** Constructor with a more detailed informational string */
    protected XDIRuntimeException(int errcode, String detailmsg) 
    {
	errcode_ = errcode;
	detailMsg_ = detailmsg;
    }

    /** Returns a text description of this throwable */
    public String toString()
    {
        // Unlike XDIException, toString returns only the detail string, which is empty for the
        // one-argument constructor.
        return detailMsg_;
    }

    public int getErrorCode()
    {
	return errcode_;
    }

    public String getLocalizedMessage()
    {
	String code = Integer.toString(errcode_);
	// A NullPointerException results if this class's own initialize() has not run; its table is
	// separate from XDIException's.
	return (String)msgs_.get(code);
    }

    /** Returns the localized message */
    public String getMessage()
    {
	return getLocalizedMessage();
    }

    public static void initialize()
    {
        String propRoot = XDIProp.getPropRoot();
        String language = (String)XDIProp.getProp().get(
	    "xdi.server.language");
        String errfile = (String)XDIProp.getProp().get(
		"xdi.error.file");
        // Same path as XDIException: root, separator, errfile, ".", language.
        String filename = propRoot + File.separator + errfile 
	    + "." + language;

	try
	{
	    // Assigned before opening, so a failed load leaves an empty table rather than null.
	    msgs_ = new Properties();
	    FileInputStream in = new FileInputStream(filename);
	    msgs_.load(in);
	    in.close();
	}
	catch(IOException ioex)
	{
	    // The trace names XDIException even though this is the runtime table; the error is traced,
	    // not rethrown.
	    ConsoleHandler.trace("XDIException: Unable to load "+filename,
		256);
	}
    }
}
