/*
 * Streamable holder that lets an ORBAlreadyExists travel as a CORBA out or inout value; _read,
 * _write and _type each hand the public value field to ORBAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public final class ORBAlreadyExistsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ORBAlreadyExists value;

    public
    ORBAlreadyExistsHolder()
    {
    }

    public
    ORBAlreadyExistsHolder(ORBAlreadyExists __v)
    {
        value = __v;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
        value = ORBAlreadyExistsHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
        ORBAlreadyExistsHelper.write(__out, value);
    }

    public TypeCode
    _type()
    {
        return ORBAlreadyExistsHelper.type();
    }
}
