package com.gallerel.common.transform;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception for transformer setup failures; it reuses the parent's embedded exception and message
 * rules.
 */
public class TransformerConfigurationException extends TransformerException{

    /**
     * Create a new TransformerConfigurationException with a message.
     *
     * @param message The error or warning message.
     */
    public TransformerConfigurationException (String message) {
        super(message);
    }

    /**
     * Create a new TransformerConfigurationException wrapping an existing exception.
     *
     * <p>The existing exception will be embedded in the new
     * one, and its message will become the default message for
     * the TransformerConfigurationException</p>
     *
     * @param e The exception to be wrapped in a TransformerConfigurationException.
     */
    public TransformerConfigurationException (Throwable e) {
        super(e);
    }

    /**
     * Create a new TransformerConfigurationException from a message and a Throwable.
     *
     * @param message The error or warning message.
     * @param e       Any exception
     */
    public TransformerConfigurationException (String message, Throwable e) {
        super(message, e);
    }

    /**
     * Prints the stack trace to System.err.
     */
    public void printStackTrace () {
        // The no-argument form sends output to System.err through the PrintStream overload.
        printStackTrace(System.err);
    }



    /**
     * Prints the embedded exception's stack trace if there is one,
     * otherwise this exception's own stack trace.
     */
    public void printStackTrace (PrintStream s) {
        // Locking the stream keeps the prefix and the stack trace together when several threads
        // print to the same stream.
        synchronized(s) {
            if (getException() != null) {
                // The prefix is skipped when the wrapped exception is another configuration
                // exception, so a chain of them does not repeat the label.
                if (!(getException() instanceof TransformerConfigurationException))
                    s.print("com.gallerel.document.transform.TransformerConfigurationException: ");
                getException().printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }



    /**
     * Prints the embedded exception's stack trace if there is one,
     * otherwise this exception's own stack trace.
     */
    public void printStackTrace (PrintWriter s) {
        // This is the same logic as the PrintStream overload, written for a PrintWriter.
        synchronized(s) {
            if (getException() != null)  {
                if (!(getException() instanceof TransformerConfigurationException))
                    s.print("com.gallerel.document.transform.TransformerConfigurationException: ");
                getException().printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }
}
