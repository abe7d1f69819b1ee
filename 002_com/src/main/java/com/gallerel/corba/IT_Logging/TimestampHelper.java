/*
 * Stores and retrieves the unsigned 32-bit alias Timestamp in Any values and streams. insert
 * labels the Any with the alias TypeCode before writing, and extract checks that the TypeCode is
 * equivalent to the alias before reading the number back.
 */
package com.gallerel.corba.IT_Logging;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// Timestamp is an alias for an IDL unsigned long (32 bits).

public class
TimestampHelper
{
    private static TypeCode _type;

    public static void insert(Any any, int val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static int extract(Any any)
    {
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        // Builds the alias over tk_ulong once; later calls reuse the cached TypeCode.
        if (_type == null)
        {   TypeCode _base_tc = _orb().get_primitive_tc(TCKind.tk_ulong);
            _type = _orb().create_alias_tc(id(), "Timestamp", _base_tc);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return  ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Logging/Timestamp:1.0";
    }

    /**
     * Java int has no unsigned form, so values above 2147483647 come back negative: 4294967295
     * reads as -1, and callers needing the true number must widen it with & 0xFFFFFFFFL.
     */
    public static int read(InputStream _stream)
    {
        return _stream.read_ulong();
    }

    public static void write(OutputStream _stream, int value)
    {
        _stream.write_ulong(value);
    }
}
