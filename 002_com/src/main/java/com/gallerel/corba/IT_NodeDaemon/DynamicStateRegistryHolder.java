/*
 * Mutable box for a registry reference where CORBA needs an out or inout slot. _read and _write go
 * through the helper, so the reference travels as a CORBA object and is narrowed when read back.
 * _type reports the helper's interface typecode.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DynamicStateRegistryHolder implements Streamable
{
    public DynamicStateRegistry value;

    public DynamicStateRegistryHolder() 
    {
    }

    public DynamicStateRegistryHolder(DynamicStateRegistry value) 
    {
        this.value = value;
    }

    public void _read(InputStream in) 
    {
        value = DynamicStateRegistryHelper.read(in);
    }

    public void _write(OutputStream out) 
    {
        DynamicStateRegistryHelper.write(out, value);
    }

    public TypeCode _type() 
    {
        return DynamicStateRegistryHelper.type();
    }
}
