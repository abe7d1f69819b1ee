/*
 * Handles CipherSuiteList, an unbounded sequence of CipherSuite values mapped to int[], on streams
 * and in Any containers. The typecode nests CipherSuiteHelper's alias inside a sequence typecode,
 * then aliases that again. On the wire the array is an unsigned long count followed by that many
 * unsigned longs.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CipherSuiteListHelper
{
    public CipherSuiteListHelper()
    {
    }

    public static void insert(Any a, int that[])
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static int[] extract(Any a)
    {
        if(!a.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            int that[] = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            String name = "CipherSuiteList";
            TypeCode _tc0 = CipherSuiteHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc1 = _orb().create_sequence_tc(0, _tc0);
            _type = _orb().create_alias_tc(id(), name, _tc1);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TLS/CipherSuiteList:1.0";
    }

    /**
     * Reads the count first and sizes the array from it. A count of 0 gives an empty array, and a
     * count of 2 followed by 5 and 7 gives {5, 7}.
     */
    public static int[] read(InputStream istream)
    {
        int _len0 = istream.read_ulong();
        int value[] = new int[_len0];
        istream.read_ulong_array(value, 0, _len0);
        return value;
    }

    /**
     * value must be non-null, since its length is written first. An empty array writes only the
     * count 0.
     */
    public static void write(OutputStream ostream, int value[])
    {
        ostream.write_ulong(value.length);
        ostream.write_ulong_array(value, 0, value.length);
    }

    private static TypeCode _type;
}
