package com.elvinex.jcert;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.security.GeneralSecurityException;

/**
 * General X.509 or J/Cert exception.
 */
public class JCertException
    extends GeneralSecurityException
{
    /**
     * Kept here rather than in the Throwable cause chain, so it is only reachable through
     * getThrowable and these overrides.
     */
    private Throwable cause;

    /**
     * Construct exception with no message.
     */
    public JCertException()
    {
        super();
    }

    /**
     * Construct exception with error message.
     * @param msg Error message.
     */
    public JCertException(String msg)
    {
        super(msg);
    }

    /**
     * Construct exception with error message and nested
     * exception.
     * @param msg Error message.
     * @param cause Cause of the exception.
     */
    public JCertException(String msg, Throwable cause)
    {
        super(msg);
        this.cause = cause;
    }

    /**
     * Get nested exception.
     * @return Nested exception.
     */
    public Throwable getThrowable()
    {
        return cause;
    }

    /**
     * Print stack trace of exception.
     */
    public void printStackTrace()
    {
        if (cause == null) {
            super.printStackTrace();
        } else {
            // The nested trace replaces this exception's own trace; only the message line of the
            // outer exception is printed.
            System.err.println(super.toString() + "; nested exception is:");
            cause.printStackTrace();
        }
    }

    /**
     * Print stack trace of exception.
     * @param ps Destination of stack trace.
     */
    public void printStackTrace(PrintStream ps)
    {
        if (cause == null) {
            super.printStackTrace(ps);
        } else {
            ps.println(super.toString() + "; nested exception is:");
            cause.printStackTrace(ps);
        }
    }

    /**
     * Print stack trace of exception.
     * @param pw Destination of stack trace.
     */
    public void printStackTrace(PrintWriter pw)
    {
        if (cause == null) {
            super.printStackTrace(pw);
        } else {
            pw.println(super.toString() + "; nested exception is:");
            cause.printStackTrace(pw);
        }
    }

    /**
     * Get descriptive string.
     * @return Descriptive string.
     */
    public String toString()
    {
        if (cause == null) {
            return super.toString();
        } else {
            return super.toString()+"; nested exception is: "+cause;
        }
    }
}
