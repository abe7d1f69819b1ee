/*
 * Defines the checked exception for malformed XKMS requests, whose text either comes straight from
 * the caller or is looked up in SecurityResourceBundle under a key built from the raising object's
 * simple class name and a message suffix, optionally formatted with MessageFormat arguments and
 * paired with a cause.
 */
package com.gallerel.security.xkms;

import com.gallerel.security.common.IS2Exception;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * Exception thrown by XKMSRequest when the request is malformed.
 */
public class XKMSMalformedRequestException extends IS2Exception{
    public XKMSMalformedRequestException(){
        super();
    }
    public XKMSMalformedRequestException(String m){
        super(m);
    }
    public XKMSMalformedRequestException(Object o, String m){
	super();
	String cls = o.getClass().getName();
	// Keeps only the part after the last dot, so a class named a.b.Foo with m "bad" looks up the
	// key "Foo.bad"; a name with no dot is kept whole, since lastIndexOf gives -1 and the
	// substring starts at 0.
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
    }
    public XKMSMalformedRequestException(Object o, String m, Object[] args){
	super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
    }
    public XKMSMalformedRequestException(Object o, String m, Throwable t){
        super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
        nestedException = t;
    }
    public XKMSMalformedRequestException(Object o, String m, Object[] args, Throwable t){
        super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
        nestedException = t;
    }
}
