/*
 * Error type built on XDIException that uses code 100 when none is given and returns its detailed
 * message from toString.
 */
package com.gallerel.dm;

import com.gallerel.exception.XDIException;

public class DMException extends com.gallerel.exception.XDIException {

    public DMException() {
	super(100);
    }

    public DMException(String detailmsg) {
	super(100, detailmsg);
    }

    public DMException(int errcode) {
	super(errcode);
    }
    
    public DMException(int errcode, String detailmsg) {
	super(errcode, detailmsg);
    }

    public String toString() {
	return getDetailedMessage();
    }

}
