/*
 * Holds a String array for ServiceNameList out and inout parameters, and hands reading, writing
 * and the typecode to ServiceNameListHelper.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServiceNameListHolder
    implements Streamable {

    public String[] value;

    public ServiceNameListHolder ()
    {
        super ();
    }

    public ServiceNameListHolder (String[] value)
    {
        super ();
        this.value = value;
    }

    public void _read (InputStream _stream)
    {
        // Replaces value with a newly allocated array rather than filling the existing one.
        value = ServiceNameListHelper.read (_stream);
    }

    public TypeCode _type ()
    {
        return ServiceNameListHelper.type ();
    }

    public void _write (OutputStream _stream)
    {
        ServiceNameListHelper.write (_stream, value);
    }
}
