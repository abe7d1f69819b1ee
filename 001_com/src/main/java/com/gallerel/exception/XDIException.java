package com.gallerel.exception;

import com.gallerel.util.ConsoleHandler;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/** Mother class of all XDI exceptions */
public abstract class XDIException extends Exception
{
    /** Property object to retrieve error messages per error code */
    private static Properties msgs_ = null;

    /** Error code */
    int errcode_;

    /** More detailed informational string */
    String detailMsg_;

    /** Constructor */ 
    protected XDIException(int errcode) 
    {
	errcode_ = errcode;
	detailMsg_ = "";
    }

    /** Constructor with a more detailed informational string */
    protected XDIException(int errcode, String detailmsg) 
    {
	errcode_ = errcode;
	detailMsg_ = detailmsg;
    }

    /** Returns a text description of this throwable */
    public String toString()
    {
        // The text comes from the message table, so toString shows no class name.
        return getMessage();
    }

    public int getErrorCode()
    {
	return errcode_;
    }

    public String getLocalizedMessage()
    {
	String code = Integer.toString(errcode_);
	// initialize() runs when XDIProp is initialised (the server's and the tools' start); before
	// it a NullPointerException results. A code absent from the file gives null.
	return (String)msgs_.get(code);
    }

    /** Returns the localized message */
    public String getMessage()
    {
	return getLocalizedMessage();
    }

    /** Returns the more detailed informational string */
    public String getDetailedMessage()
    {
	return detailMsg_;
    }

    public static void initialize()
    {
        String propRoot = XDIProp.getPropRoot();
        String language = (String)XDIProp.getProp().get(
	    "xdi.server.language");
        String errfile = (String)XDIProp.getProp().get(
		"xdi.error.file");
        // Path is root/errfile.language; for example, with errfile "err" and language "en" the
        // name ends in "err.en".
        String filename = propRoot + File.separator + errfile 
	    + "." + language;

	try
	{
	    // Assigned before opening, so a failed load leaves an empty table and lookups return null
	    // rather than failing.
	    msgs_ = new Properties();
	    FileInputStream in = new FileInputStream(filename);
	    msgs_.load(in);
	    // Skipped if load throws, which leaves the stream open.
	    in.close();
	}
	catch(IOException ioex)
	{
	    // The failure is only traced, not rethrown, so startup continues without messages.
	    ConsoleHandler.trace("XDIException: Unable to load "+filename,
		256);
	}
    }
}
