/*
 * Unchecked exception naming a resource key and its bad value; ResourceHelper.getPort throws it
 * for non-numeric ports.
 */
package com.gallerel.cfg.dd;

public class IllegalResource extends RuntimeException {
    public IllegalResource(String key, String value) {
	super("Illegal value (" + value + ") for resource: " + key);
    }
}
