package com.gallerel.security.common;

/**
 * Exception that indicates failure in the PKI Service.
 */
public class PKIException extends IS2Exception {

	/**
	 * Raised by PKIService operations; all constructors only pass their arguments through to
	 * IS2Exception.
	 */
	public PKIException () {
		super();
	}

	/**
	 * 
	 * @param message
	 */
	public PKIException (java.lang.String message) {
        super (message);
	}

	/**
	 * 
	 * @param source
	 * @param message
	 */
	public PKIException (Object source, String message) {
        super (source,message);
    }

	/**
	 * 
	 * @param source
	 * @param message
	 * @param values
	 */
	public PKIException (Object source, String message, Object[] values) {
        super (source,message,values);
    }

	/**
	 * 
	 * @param source
	 * @param message
	 * @param cause
	 */
	public PKIException (Object source, String message, Throwable cause) {
        super (source,message,cause);
    }

	/**
	 * 
	 * @param source
	 * @param message
	 * @param values
	 * @param cause
	 */
	public PKIException (Object source, String message, Object[] values, Throwable cause) {
        super (source, message, values, cause);
	}
}
