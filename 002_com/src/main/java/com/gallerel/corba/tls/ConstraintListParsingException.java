/*
 * A plain checked exception with an optional message and no other state.
 */
package com.gallerel.corba.tls;

public class ConstraintListParsingException extends java.lang.Exception
{
    public ConstraintListParsingException()
    {
        super();
    }

    public ConstraintListParsingException( String msg )
    {
        super( msg );
    }
}
