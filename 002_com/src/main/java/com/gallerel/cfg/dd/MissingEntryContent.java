package com.gallerel.cfg.dd;

/**
 * Thrown when an entry of a deployment descriptor has no content.
 */
public class MissingEntryContent extends RuntimeException {
    public MissingEntryContent(String entry, String namespace) {
	// Names the entry first, then the namespace it was looked up in.
	super("The entry " + entry + " in namespace " + namespace + " has no content");
    }
}
