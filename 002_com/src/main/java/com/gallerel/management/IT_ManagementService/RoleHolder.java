/*
 * Holds a Role for out or inout parameters. _read, _write and _type all hand off to RoleHelper, so
 * the holder adds no encoding of its own.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RoleHolder implements Streamable
{
    public Role value;

    public RoleHolder() 
    {
    }

    public RoleHolder(Role value) 
    {
        this.value = value;
    }

    public void _read(InputStream is) 
    {
        value = RoleHelper.read(is);
    }

    public void _write(OutputStream os) 
    {
        RoleHelper.write(os, value);
    }

    public TypeCode _type() 
    {
        return RoleHelper.type();
    }

}
