/*
 * Wraps one SecurityConstraint so it can be passed as an out or inout argument. _read replaces
 * value with a struct decoded by SecurityConstraintHelper, and _write encodes the current value
 * the same way.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* The security constraints for a servet endpoint
*/
public final class SecurityConstraintHolder implements Streamable
{

    /**
     * Stays null when the no-argument constructor is used.
     */
    public SecurityConstraint value = null;

    public SecurityConstraintHolder ()
    {
    }

    public SecurityConstraintHolder (SecurityConstraint initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = SecurityConstraintHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        SecurityConstraintHelper.write (o, value);
    }

    public TypeCode _type ()
    {
        return SecurityConstraintHelper.type ();
    }
}
