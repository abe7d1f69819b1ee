package com.gallerel.cfg.dd;

/**
 * Thrown when an entry of a deployment descriptor lacks a required attribute.
 */
public class MissingAttribute extends RuntimeException {
    public MissingAttribute(String entry, String attribute, String namespace) {
	// A null argument shows as "null" in the message, not as an error.
	super("The attribute " + attribute + " of entry " + entry
	      + " is missing in namespace " + namespace);
    }
}
