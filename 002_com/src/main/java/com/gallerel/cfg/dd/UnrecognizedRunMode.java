package com.gallerel.cfg.dd;

/**
 * <code>RuntimeException</code> thrown when a service has an illegal
 * run mode.
 */
public class UnrecognizedRunMode extends RuntimeException {
    public UnrecognizedRunMode(String runMode) {
	// The argument is the rejected run mode, which is placed into the message.
	super(runMode + " is not a valid run mode for services.");
    }
}
