/*
 * Stores and retrieves the string alias SubsystemId in Any values and streams. insert labels the
 * Any with the alias TypeCode before writing the string, and extract reads the plain string back
 * only after checking that the Any's TypeCode is equivalent to that alias.
 */
package com.gallerel.corba.IT_Logging;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// SubsystemId is an alias for an IDL string.

public class SubsystemIdHelper
{
    private static TypeCode _type;

    public static void insert(Any any, String val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static String extract(Any any)
    {
        // equivalent looks through aliases, so an Any typed as a bare IDL string also passes this
        // check.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        // Built on the first call and cached, so later calls return the same TypeCode object.
        if (_type == null)
        {   TypeCode _base_tc = _orb().get_primitive_tc(TCKind.tk_string);
            _type = _orb().create_alias_tc(id(), "SubsystemId", _base_tc);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // The argument-free ORB.init returns the shared singleton ORB, which can build TypeCodes.
        return  ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Logging/SubsystemId:1.0";
    }

    public static String read(InputStream _stream)
    {
        return _stream.read_string();
    }

    public static void write(OutputStream _stream, String value)
    {
        _stream.write_string(value);
    }
}
