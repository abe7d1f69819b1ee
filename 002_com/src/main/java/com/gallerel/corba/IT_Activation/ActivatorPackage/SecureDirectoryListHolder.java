/*
 * Holds a string array for CORBA out and inout parameters, delegating marshalling and typecode
 * lookup to SecureDirectoryListHelper so both use one wire layout.
 */
package com.gallerel.corba.IT_Activation.ActivatorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SecureDirectoryListHolder
    implements Streamable
{

    public SecureDirectoryListHolder()
    {
    }

    /**
     * Null until set by a constructor or by _read.
     */
    public String value[];

    public SecureDirectoryListHolder(String value[])
    {
        this.value = value;
    }

    public void _read(InputStream i)
    {
        value = SecureDirectoryListHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        SecureDirectoryListHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return SecureDirectoryListHelper.type();
    }
}
