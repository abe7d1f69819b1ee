/*
 * Holds a RoleMap reference for out or inout parameters. _read narrows the incoming reference
 * through RoleMapHelper.read, and _write and _type also defer to RoleMapHelper.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RoleMapHolder implements Streamable
{
    public RoleMap value;

    public RoleMapHolder() 
    {
    }

    public RoleMapHolder(RoleMap value) 
    {
        this.value = value;
    }

    public void _read(InputStream is) 
    {
        value = RoleMapHelper.read(is);
    }

    public void _write(OutputStream os) 
    {
        RoleMapHelper.write(os, value);
    }

    public TypeCode _type() 
    {
        return RoleMapHelper.type();
    }

}
