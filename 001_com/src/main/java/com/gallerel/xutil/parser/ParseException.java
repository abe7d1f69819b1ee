package com.gallerel.xutil.parser;

/**
 * An expression could not be parsed or evaluated.
 */
public class ParseException extends Exception
{
    public ParseException(String message)
    {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause so that its stack trace is not lost.
     */
    public ParseException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
