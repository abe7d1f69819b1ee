/*
 * Reports parser failures through the same message scheme as the other XKMS exceptions: a literal
 * message, or a resource key of the form SimpleClassName.suffix resolved through
 * SecurityResourceBundle, with optional arguments and cause.
 */
package com.gallerel.security.xkms;

import com.gallerel.security.common.IS2Exception;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * Exception thrown by the parser if an error happens.
 */
public class XKMSParserException extends IS2Exception{
    public XKMSParserException(){
        super();
    }
    public XKMSParserException(String m){
        super(m);
    }
    public XKMSParserException(Object o, String m){
	// Every keyed constructor calls o.getClass(), so passing null throws NullPointerException
	// before any message is set.
	super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
    }
    public XKMSParserException(Object o, String m, Object[] args){
	super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
    }
    public XKMSParserException(Object o, String m, Throwable t){
        super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
	// Sets the inherited nestedException directly after super(), so the cause is held alongside
	// the looked-up message.
	nestedException = t;
    }
    public XKMSParserException(Object o, String m, Object[] args, Throwable t){
	super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
	message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
	nestedException = t;
    }
}
