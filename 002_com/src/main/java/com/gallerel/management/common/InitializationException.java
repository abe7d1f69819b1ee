/*
 * Checked exception that carries only a message, with no cause or extra state.
 */
package com.gallerel.management.common;

/** InitializationException */
public class InitializationException extends java.lang.Exception
{
    /** InitializationException
     * @param message
     */
    public InitializationException(String message)
    {
        super(message);
    }
}
