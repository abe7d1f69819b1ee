/*
 * Unchecked exception whose message reports a rejected value for a named policy.
 */
package com.gallerel.cfg.dd;

public class IllegalPolicyValue extends RuntimeException {
    public IllegalPolicyValue(String attr, String value) {
	super("Value \"" + value + " for policy " + attr + " is illegal.");
    }
}
