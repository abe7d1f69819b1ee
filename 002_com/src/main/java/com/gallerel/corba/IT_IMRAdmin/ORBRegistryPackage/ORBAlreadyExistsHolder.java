/*
 * Streamable wrapper around a single ORBAlreadyExists in the public value field, letting the
 * exception travel as an out or inout parameter; _read, _write and _type all delegate to the
 * helper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ORBAlreadyExistsHolder implements Streamable
{
    public ORBAlreadyExists value;

    public ORBAlreadyExistsHolder ()
    {
    }
    public ORBAlreadyExistsHolder (ORBAlreadyExists initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ORBAlreadyExistsHelper.read(i);
    }
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // value must be set here, since the helper dereferences it to read name.
        ORBAlreadyExistsHelper.write(o, value);
    }
    public TypeCode _type ()
    {
        return ORBAlreadyExistsHelper.type();
    }
}
