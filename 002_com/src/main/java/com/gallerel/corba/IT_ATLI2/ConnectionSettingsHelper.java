/*
 * Static helper for ConnectionSettings: type() caches an interface TypeCode built from id(),
 * extract accepts an Any only when its TypeCode is equal to that one, and narrow checks the Java
 * type. read and write throw MARSHAL on any input, so insert and extract cannot finish normally
 * and the Holder's stream methods fail the same way.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConnectionSettingsHelper
{
    private static TypeCode _type;

    public ConnectionSettingsHelper()
    {
    }

    public static void insert(Any any, ConnectionSettings connectionsettings)
    {
        any.type(type());
        write(any.create_output_stream(), connectionsettings);
    }

    public static ConnectionSettings extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ConnectionSettings");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        // Repository id passed to create_interface_tc; extract's type check therefore rests on
        // this string.
        return "IDL:iona.com/IT_ATLI2/ConnectionSettings:1.0";
    }

    public static ConnectionSettings read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, ConnectionSettings connectionsettings)
    {
        throw new MARSHAL();
    }

    public static ConnectionSettings narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A null reference narrows to null; other objects must already implement
        // ConnectionSettings or BAD_PARAM is thrown.
        if(obj == null)
            return null;
        if(obj instanceof ConnectionSettings)
            return (ConnectionSettings)obj;
        else
            throw new BAD_PARAM();
    }
}
