package com.gallerel.imedic.exception;

/**
 * An <code>Error</code> to be thrown when configurations are not
 * properly or fully set.
 *
 * @see MedicRuntimeError
 * @see Error
 */
public class MedicConfigurationError extends
                                     MedicRuntimeError
{
    /**
     * Constructor that sets the custom informative message.
     *
     * @param msg custom informative message.
     */
    public MedicConfigurationError(String msg) {
        // The message reaches Throwable through MedicRuntimeError, so toString shows only the base
        // text, with no caught-exception tag.
        super(msg);
    }

    /**
     * Constructor that sets the custom informative message. It also
     * takes in a {@link Throwable} object that caused this error to
     * be thrown. This may be used to look at the stack trace to see
     * why this error is thrown.
     *
     * @param msg custom informative message.
     * @param t the error that caused this exception to be thrown.
     */
    public MedicConfigurationError(String msg,
                                   Throwable t)
    {
        // The cause is kept in MedicRuntimeError's own field and not passed to Throwable, so it
        // shows up only in toString, after the caught-exception tag.
        super(msg, t);
    }
}
