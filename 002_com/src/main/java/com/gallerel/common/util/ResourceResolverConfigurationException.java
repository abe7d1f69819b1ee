package com.gallerel.common.util;

/**
 * Signals a resolver configuration problem; when wrapping, only the wrapped exception's message
 * reaches the superclass.
 */
public class ResourceResolverConfigurationException extends ResourceResolverException{

    /**
     *  cached exception, initialized to null
     */
    private Exception innerExc = null;

    public ResourceResolverConfigurationException() {
    }

    /**
     * Constructor taking a message
     */
    public ResourceResolverConfigurationException(String s) {
        super(s);
    }


    /**
     * Constructor wrapping another exception
     */
    public ResourceResolverConfigurationException(Exception e) {
        // A null e throws NullPointerException here.
        this(e.getMessage());
        innerExc = e;
    }


}
