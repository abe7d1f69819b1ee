package com.gallerel.imedic.exception;

/**
 * A <code>MedicRuntimeError</code> is an error prrevents iMedic from
 * functioning properly. It is a runtime exception, so code that does
 * not handle this exception will pass through the frameworks.
 *
 * Potential causes for problems that might not be able to continue
 * are:<br>
 * - Configuration problems.<br>
 * - Suspicion of tampered classes.<br>
 * - Resource loading problems.<br>
 * - Corrupted Java install.<br>
 *
 * @see MedicInternalError
 */
public class MedicRuntimeError extends RuntimeException
{
    /**
     * Wrapped Throwable (error/exception) sent to the constructor.
     * It will be null if this exception is not thrown as a result of
     * catching another exception.
     */
    private Throwable wrappedRuntimeError;

    /** Tag to indicate information on the caught exception. */
    public static final String CAUGHT_TAG =
            "\nCaught RuntimeException: ";

    /** Default constructor (without any attributes). */
    public MedicRuntimeError() {
        // Both no-cause constructors leave the field null, so toString adds nothing to the base
        // text.
        super();

        // Initialize data.
        wrappedRuntimeError = null;
    }

    /**
     * Constructor that sets the custom informative message.

     * @param msg custom informative message.
     */
    public MedicRuntimeError(String msg) {
        super(msg);

        // Initialize data.
        wrappedRuntimeError = null;
    }

    /**
     * Constructor that sets a custom informative message and information
     * on the exception that caused this to be thrown.
     *
     * @param msg custom informative message.
     * @param t caught <code>Throwable</code>.
     */
    public MedicRuntimeError(String msg,
                              Throwable t)
    {
        // Only the message goes to RuntimeException. The caught Throwable is kept separately, so
        // getCause does not report it unless it is set by other means.
        super(msg);
        wrappedRuntimeError = t;
    }

    /** Returns the object as a string. */
    public String toString() {
        // For message "m" wrapping "x", this gives the base text, then a new line with "Caught
        // RuntimeException: x". For a null wrap it gives the base text alone.
        return super.toString() +
               ((wrappedRuntimeError != null) ?
                (CAUGHT_TAG + wrappedRuntimeError.toString()) :
                (""));
    }
}
