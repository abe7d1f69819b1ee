package com.gallerel.cfg.dd;

/**
 * Exception thrown when a policy that is unknown is specified.
 */
public class UnknownPolicy extends RuntimeException {
    public UnknownPolicy(String policy) {
	// The message embeds the policy name as given, including "null".
	super("Unknown policy " + policy + ".");
    }
}
