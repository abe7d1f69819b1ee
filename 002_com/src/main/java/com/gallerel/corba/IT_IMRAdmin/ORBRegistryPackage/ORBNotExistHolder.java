/*
 * Streamable holder for one ORBNotExist, used where the exception is passed as an out or inout
 * parameter; reading, writing and typing all go through the helper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ORBNotExistHolder implements Streamable
{
    public ORBNotExist value;

    public ORBNotExistHolder ()
    {
    }
    public ORBNotExistHolder (ORBNotExist initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ORBNotExistHelper.read(i);
    }
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Needs a non-null value, because the helper reads its name field.
        ORBNotExistHelper.write(o, value);
    }
    public TypeCode _type ()
    {
        return ORBNotExistHelper.type();
    }
}
