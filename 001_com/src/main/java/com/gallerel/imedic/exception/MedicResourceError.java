package com.gallerel.imedic.exception;

/**
 * An <code>Error</code> to be thrown when there is a problem with
 * resources, i.e. missing resources.
 *
 * @see MedicRuntimeError
 * @see Error
 */
public class MedicResourceError extends MedicRuntimeError
{
    /**
     * Constructor that sets a custom informative message.
     *
     * @param msg custom informative message.
     */
    public MedicResourceError(String msg) {
        // Goes through MedicRuntimeError, so no wrapped Throwable is recorded and toString adds no
        // tag.
        super(msg);
    }

    /**
     * Constructor that sets the custom informative message. It also
     * takes in a <code>Throwable</code> object that causes this
     * error to be thrown.
     *
     * @param msg custom informative message.
     * @param t the error that caused this exception to be thrown.
     */
    public MedicResourceError(String msg,
                              Throwable t)
    {
        // The cause is kept in MedicRuntimeError's field rather than handed to Throwable, so it
        // appears only in toString.
        super(msg, t);
    }
}
