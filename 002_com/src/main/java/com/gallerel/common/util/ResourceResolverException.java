/*
 * Checked exception carrying only an optional message; it adds no fields of its own.
 */
package com.gallerel.common.util;

public class ResourceResolverException extends Exception{

    public ResourceResolverException() {
    }

    /**
     * Constructor taking a message
     */
    public ResourceResolverException(String s) {
        super(s);
    }

}
