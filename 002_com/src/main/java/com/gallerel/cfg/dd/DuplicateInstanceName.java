/*
 * Unchecked exception raised when an instance name, override id or policy name is already taken.
 */
package com.gallerel.cfg.dd;

public class DuplicateInstanceName extends RuntimeException
{
    public DuplicateInstanceName( String name )
    {
        super( new StringBuffer().append( "Duplicate instance name: " ).append( name ).toString() );
    }
}
