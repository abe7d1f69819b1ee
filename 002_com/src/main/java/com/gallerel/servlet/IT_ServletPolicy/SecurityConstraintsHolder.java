/*
 * Holds a SecurityConstraint array for out and inout arguments. _read replaces value with the
 * decoded sequence, count first, and _write encodes value the same way, both through
 * SecurityConstraintsHelper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SecurityConstraintsHolder implements Streamable
{

    public SecurityConstraint[] value = null;

    public SecurityConstraintsHolder ()
    {
    }

    public SecurityConstraintsHolder (SecurityConstraint[] initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = SecurityConstraintsHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        SecurityConstraintsHelper.write (o,value);
    }

    public TypeCode _type ()
    {
        return SecurityConstraintsHelper.type ();
    }
}
