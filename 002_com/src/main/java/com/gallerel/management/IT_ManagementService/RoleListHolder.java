/*
 * Holds a Role array for out or inout parameters. _read replaces value with a new array from
 * RoleListHelper, and _write and _type also defer to that helper.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RoleListHolder implements Streamable
{
    public Role[] value;

    public RoleListHolder() 
    {
    }

    public RoleListHolder(Role[] value) 
    {
        this.value = value;
    }

    public void _read(InputStream is) 
    {
        value = RoleListHelper.read(is);
    }

    public void _write(OutputStream os) 
    {
        RoleListHelper.write(os, value);
    }

    public TypeCode _type() 
    {
        return RoleListHelper.type();
    }

}
