package com.gallerel.xutil.parser;

/**
 * A parsed part of an expression that yields a string value.
 */
public interface Evaluable
{
    /**
     * Literal narrows this and throws nothing; other implementations may throw ParseException.
     */
    String evaluate() throws ParseException;
}
