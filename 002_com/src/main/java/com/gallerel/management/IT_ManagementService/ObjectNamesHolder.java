/*
 * Carries a String array as an ObjectNames out or inout parameter. The ORB fills or sends value
 * through _read and _write, which delegate to ObjectNamesHelper, and _type reports the matching
 * TypeCode.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectNamesHolder implements Streamable
{
    public java.lang.String[] value;

    public ObjectNamesHolder() 
    {
    }

    public ObjectNamesHolder(java.lang.String[] value) 
    {
        this.value = value;
    }

    public void _read(InputStream is) 
    {
        value = ObjectNamesHelper.read(is);
    }

    public void _write(OutputStream os) 
    {
        ObjectNamesHelper.write(os, value);
    }

    public TypeCode _type() 
    {
        return ObjectNamesHelper.type();
    }

}
