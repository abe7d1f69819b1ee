package com.gallerel.corba.IT_URL;

/**
 * Resolves the URLs of one scheme to object references.
 */
public interface Resolver extends org.omg.CORBA.LocalInterface
{
    /** Returns the object that the URL (without its scheme) names. */
    org.omg.CORBA.Object resolve(String url);
} // interface Resolver
