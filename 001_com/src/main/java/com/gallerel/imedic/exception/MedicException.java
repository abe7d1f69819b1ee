package com.gallerel.imedic.exception;

/**
 * A checked <code>MedicException</code> which may wrap the
 * <code>Throwable</code> that caused it to be thrown.
 *
 * @see MedicRuntimeError
 */
public class MedicException extends
                            java.lang.Exception
{
    /**
     * Wrapped exception sent to the constructor. If this is not
     * null, it means that this exception is thrown as a result of
     * catching another exception.
     */
    private Throwable wrappedException;

    /** Tag to indicate information on the caught exception. */
    public static final String CAUGHT_TAG =
            "\nCaught Exception: ";

    /**
     * Constructor that sets the custom informative message.
     *
     * @param msg custom informative message.
     */
    public MedicException(String msg) {
        super(msg);
        // A null here makes toString append nothing after the base text.
        wrappedException = null;
    }

    /**
     * Constructor that sets a custom informative message and information
     * on the exception that caused this to be thrown.
     *
     * @param msg custom informative message.
     * @param t caught <code>Throwable</code>.
     */
    public MedicException(String msg,
                          Throwable t)
    {
        // Only the message goes to Exception. The caught Throwable is kept in wrappedException, so
        // getCause does not return it unless a cause is set separately.
        super(msg);
        wrappedException = t;
    }

    /** Returns the object as a string. */
    public String toString() {
        // For message "m" wrapping an IOException "x", this gives the usual "...MedicException:
        // m", then a new line with "Caught Exception: java.io.IOException: x".
        return super.toString() +
               ((wrappedException != null) ?
                (CAUGHT_TAG + wrappedException.toString()) :
                (""));
    }
}
