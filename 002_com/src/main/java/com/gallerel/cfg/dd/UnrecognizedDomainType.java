package com.gallerel.cfg.dd;

/**
 * <code>RuntimeException</code> thrown when a domain type is not a valid
 * ASP configuration type.
 */
public class UnrecognizedDomainType extends RuntimeException {

    public UnrecognizedDomainType(String msg) {
	// The argument is the offending type, not a full message; the suffix is appended here.
	super(msg + " is not a valid ASP configuration type.");
    }
}
