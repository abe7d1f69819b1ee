package com.elvinex.jssl.impl;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * IOException that can carry a nested cause, shown in its string and stack trace forms.
 */
public class SSLException extends IOException {
    protected Throwable   ex;

    /**
     * Constructs an exception with the default detail message.
     */
    public SSLException() {
        super();
    }

    /**
     * Creates an exception.
     *
     * @param s                the detail message.
     */
    public SSLException(String s) {
        super(s);
    }

    /**
     * Creates an exception.
     *
     * @param s                the detail message.
     * @param ex               the nested exception.
     */
    public SSLException(String s, Throwable ex) {
        super(s);
        this.ex = ex;
    }

    /**
     * Returns the nested cause, or null if none was given.
     */
    public Throwable getThrowable() {
        return ex;
    }

    /**
     * Prints this exception, including the exception stack trace and
     * the nested exception stack trace, if any, on the standard error.
     */
    public void printStackTrace() {
        // With a cause set, only this exception's text is printed, followed by the cause's own
        // stack trace.
        if (ex == null) {
            super.printStackTrace();
        } else {
            System.err.println(super.toString() + "; nested exception is:");
            ex.printStackTrace();
        }
    }

    /**
     * Prints this exception, including the exception stack trace and the
     * nested exception stack trace, if any, on the print stream.
     *
     * @param ps               the print stream.
     */
    public void printStackTrace(PrintStream ps) {
        if (ex == null) {
            super.printStackTrace(ps);
        } else {
            ps.println(super.toString() + "; nested exception is:");
            ex.printStackTrace(ps);
        }
    }

    /**
     * Prints this exception, including the exception stack trace and the
     * nested exception stack trace, if any, on a print writer.
     *
     * @param pw               the print writer.
     */
    public void printStackTrace(PrintWriter pw) {
        if (ex == null) {
            super.printStackTrace(pw);
        } else {
            pw.println(super.toString() + "; nested exception is:");
            ex.printStackTrace(pw);
        }
    }

    /**
     * The cause is appended as text so it shows even where only toString is logged.
     */
    public String toString() {
        if (ex == null) {
            return super.toString();
        }
        else {
            return super.toString() + "; nested exception is: " + ex;
        }
    }
}
