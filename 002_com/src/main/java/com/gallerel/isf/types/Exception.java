/*
 * Unchecked base exception that keeps an integer error code beside its message, returned by
 * getError.
 */
package com.gallerel.isf.types;

public abstract class Exception extends java.lang.RuntimeException
{
    protected Exception(int info, String s)
    {
        super(s);
        m_error = info;
    }

    public int getError()
    {
        return m_error;
    }

    private final int m_error;
}
