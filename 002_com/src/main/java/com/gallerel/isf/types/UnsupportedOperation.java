/*
 * Concrete exception that hands its error code and message straight to the base.
 */
package com.gallerel.isf.types;

public class UnsupportedOperation extends com.gallerel.isf.types.Exception
{
    public UnsupportedOperation(int error, String message)
    {
        super(error, message);
    }
}
