package com.gallerel.cfg.dd;

/**
 * <code>RuntimeException</code> thrown when a service has an illegal
 * startup mode.
 */
public class UnrecognizedStartupMode extends RuntimeException {
    public UnrecognizedStartupMode(String startupMode) {
	// The argument is the rejected startup mode, which is placed into the message.
	super(startupMode + " is not a valid startup mode for services.");
    }

}
