/*
 * Holds a Management reference for out and inout parameters. _read and _write delegate to
 * ManagementHelper, so streaming a holder always ends in MARSHAL, while _type reports the
 * interface TypeCode.
 */
package com.gallerel.corba.IT_OTS_Management;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ManagementHolder
    implements Streamable
{

    public com.gallerel.corba.IT_OTS_Management.Management value;
    /**
     * Leaves value null until a caller assigns it.
     */
    public ManagementHolder()
    {
    }
    public ManagementHolder(com.gallerel.corba.IT_OTS_Management.Management value)
    {
        this.value = value;
    }
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        this.value = com.gallerel.corba.IT_OTS_Management.ManagementHelper.read (i);
    }
    public TypeCode _type()
    {
        return com.gallerel.corba.IT_OTS_Management.ManagementHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_OTS_Management.ManagementHelper.write(o,this.value);
    }
}
