package com.gallerel.common.xmlutil;

import org.xml.sax.ErrorHandler;

/**
 * This is an interface for a StreamingErrorHandler-like class that
 * is also able to return a success/fail flag to indicate whether
 * the validation was successful.
 *
 */


public interface BooleanErrorHandler extends ErrorHandler
{
    /**
     * Meaningful only after parsing ends; implementations differ on whether a warning makes it
     * false.
     */
    public boolean isValid();
}
