package com.gallerel.cfg.dd;

/**
 * Thrown when a deployment descriptor lacks a required entry.
 */
public class MissingEntry extends RuntimeException {
    public MissingEntry(String entry, String namespace) {
	// A null entry or namespace prints as "null" in the message.
	super("The entry " + entry + " is missing in namespace " + namespace);
    }
}
