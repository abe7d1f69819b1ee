/*
 * Unchecked exception that wraps a failure under a fixed message and keeps the cause for
 * get_cause.
 */
package com.gallerel.cfg.builder;

public class StreamFilterException
    extends RuntimeException
{
    public StreamFilterException(Throwable cause)
    {
	super("Stream filter halted due to local exception");
	m_cause = cause;
    }

    public Throwable get_cause()
    { return m_cause; }

    protected Throwable m_cause;
}
