/*
 * Signals an XKMS response that could not be accepted; the keyed constructors resolve their text
 * from SecurityResourceBundle using the simple class name of the object passed in plus a suffix,
 * and the overloads add MessageFormat arguments, a nested cause, or both.
 */
package com.gallerel.security.xkms;

import com.gallerel.security.common.IS2Exception;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * Exception thrown by XKMSRequest when the response is malformed.
 */
public class XKMSMalformedResponseException extends IS2Exception{
    public XKMSMalformedResponseException(){
        super();
    }
    public XKMSMalformedResponseException(String m){
        super(m);
    }
    public XKMSMalformedResponseException(Object o, String m){
	super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
    }
    public XKMSMalformedResponseException(Object o, String m, Object[] args){
	super();
	String cls = o.getClass().getName();
	// MessageFormat fills {0}, {1} and so on in the bundle text from args, so a pattern "Missing
	// {0}" with args {"Result"} becomes "Missing Result".
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
    }
    public XKMSMalformedResponseException(Object o, String m, Throwable t){
        super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= SecurityResourceBundle.getResourceBundle().getString(cls + "." + m);
        // The cause is stored in the inherited nestedException field rather than passed to the
        // superclass constructor.
        nestedException = t;
    }
    public XKMSMalformedResponseException(Object o, String m, Object[] args, Throwable t){
        super();
	String cls = o.getClass().getName();
	cls = cls.substring(cls.lastIndexOf(".") + 1);
        message= MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(cls + "." + m), args);
        nestedException = t;
    }
}
