/*
 * Unchecked exception naming a resource key with no value; ResourceHelper throws it when given no
 * bundle.
 */
package com.gallerel.cfg.dd;

public class MissingResource extends RuntimeException {
    public MissingResource(String key) {
	super("Could not find value for resource: " + key);
    }
}
