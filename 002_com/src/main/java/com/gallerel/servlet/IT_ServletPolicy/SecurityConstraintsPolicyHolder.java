/*
 * Holds a SecurityConstraintsPolicy reference for out and inout arguments. _read and _write
 * forward to SecurityConstraintsPolicyHelper, whose read and write throw MARSHAL, so streaming
 * through this holder ends in that exception. _type() still returns the cached TypeCode.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SecurityConstraintsPolicyHolder implements Streamable
{

    public SecurityConstraintsPolicy value = null;

    public SecurityConstraintsPolicyHolder ()
    {
    }

    public SecurityConstraintsPolicyHolder (SecurityConstraintsPolicy initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = SecurityConstraintsPolicyHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        SecurityConstraintsPolicyHelper.write (o,value);
    }

    public TypeCode _type ()
    {
        return SecurityConstraintsPolicyHelper.type ();
    }
}
