package com.gallerel.common.transform;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception-wrapper class for errors during a transformation.
 */
public class TransformerException extends java.lang.Exception
{
    /** The embedded exception if tunneling, or null. */
    protected Throwable m_embeddedException = null;

    /**
     * Create a new TransformerException with a message.
     *
     * @param msg The error or warning message.
     */
    public TransformerException(String msg)
    {
        super(msg);
    }

    /**
     * Create a new TransformerException wrapping an existing exception.
     *
     * <p>The existing exception will be embedded in the new
     * one, and its message will become the default message for
     * the TransformerException.</p>
     *
     * @param e The exception to be wrapped in a TransformerException.
     */
    public TransformerException(Throwable e)
    {
        // A null argument throws NullPointerException here, and a cause with no message gives this
        // exception a null message.
        super(e.getMessage());
        m_embeddedException = e;
    }

    /**
     * Create a new TransformerException from a message and a Throwable.
     *
     * @param msg The error or warning message.
     * @param e   Any exception
     */
    public TransformerException(String msg, Throwable e)
    {
        // A null or empty message falls back to the cause's message, so e must not be null in that
        // case.
        super((msg == null || msg.length() == 0) ? e.getMessage() : msg);
        m_embeddedException = e;
    }

    /**
     * Get the embedded exception if tunneling, or null if there is none.
     *
     * @return The embedded exception, or null.
     */
    public Throwable getException()
    {
        return m_embeddedException;
    }

    /**
     * Returns the cause of this throwable or null if the
     * cause is nonexistent or unknown.  (The cause is the throwable that
     * caused this throwable to get thrown.)
     *
     * This implementation returns the cause of the
     * "nested exception" facility, rather than that facility itself.
     *
     * @return  the cause of this throwable or null if the
     * cause is nonexistent or unknown.
     */
    public Throwable getCause() {
        // A self-reference is reported as no cause, which keeps code that walks cause chains from
        // looping forever.
        return ((m_embeddedException == this) ? null : m_embeddedException);
    }

    /**
     * Get the error message.
     *
     * @return The error message.
     */
    public String getMessage()
    {
        // Only the message held by Exception is returned; the message of the embedded exception is
        // not added.
        return super.getMessage();
    }

    /**
     * Prints the stack trace to System.err.
     */
    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    /**
     * Prints the embedded exception's stack trace if there is one,
     * otherwise this exception's own stack trace.
     */
    public void printStackTrace(PrintStream s)
    {
        // When there is an embedded exception, only its trace is printed behind the label, so this
        // exception's own frames are not shown.
        synchronized(s) {
            if (m_embeddedException != null)  {
                s.print("com.gallerel.document.transform.TransformerException: ");
                m_embeddedException.printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }

    /**
     * Prints the embedded exception's stack trace if there is one,
     * otherwise this exception's own stack trace.
     */
    public void printStackTrace(PrintWriter s)
    {
        synchronized(s) {
            // This has the same behaviour as the PrintStream overload, written for a PrintWriter.
            if (m_embeddedException != null)  {
                s.print("com.gallerel.document.transform.TransformerException: ");
                m_embeddedException.printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }

}
