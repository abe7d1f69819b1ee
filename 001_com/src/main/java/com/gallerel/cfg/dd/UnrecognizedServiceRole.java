/*
 * Unchecked exception whose message names an unsupported service role.
 */
package com.gallerel.cfg.dd;

public class UnrecognizedServiceRole extends java.lang.RuntimeException{
    public UnrecognizedServiceRole(String roleStr) {
        super(roleStr+" is not supported for services");
    }
}
