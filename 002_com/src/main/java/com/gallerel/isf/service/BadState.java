package com.gallerel.isf.service;

/**
 * This exception is raised if an operation is called in an
 * inappropriate context.
 *
 * The ErrorCode can be one of:
 *
 * <ul>
 * <li> ERR_NO_SUCH_BINDING_ELEMENT
 * </ul>
 *
 * @see ErrorCodes
 **/
public class BadState extends com.gallerel.isf.types.Exception
{
    /**
     * <code>BadState</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public BadState(int error, String message)
    {
        // Passes both values straight to the ISF exception base; the numeric code, not the
        // message, identifies the kind of bad state.
        super(error, message);
    }
}
