/*
 * Checked exception that carries an optional message and no cause.
 */
package com.gallerel.management.logging.collector;

public class NotConfiguredException extends Exception
{
    public NotConfiguredException ()
    {
        super ();
    }
    
    public NotConfiguredException (String msg)
    {
        super (msg);
    }
}
