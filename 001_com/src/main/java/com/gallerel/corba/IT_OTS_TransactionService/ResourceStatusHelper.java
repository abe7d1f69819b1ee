/*
 * Handles ResourceStatus, an alias of the IDL unsigned long that Java holds in an int. It moves
 * the value between streams and Any values and supplies its alias TypeCode, built on the first
 * type() call and cached.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

public class ResourceStatusHelper
{
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static int extract(Any any)
    {
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode;

    // Repository id of the ResourceStatus alias
    public static String id()
    {
        return  "IDL:iona.com/IT_OTS_TransactionService/ResourceStatus:1.0";
    }

    public static void insert(Any any, int that)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, that);
    }

    public static int read(org.omg.CORBA.portable.InputStream istream)
    {
        int value = (int)0;
        // Unsigned values above 2147483647 arrive as negative ints. For example, wire value
        // 2147483648 reads back as -2147483648, the value of
        // TransactionService.ResourceCommit1PCHeuristicHazard.
        value = istream.read_ulong();
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null)
        {
            org.omg.CORBA.TypeCode ulongType = _orb().get_primitive_tc(TCKind.tk_ulong);
            typeCode = _orb().create_alias_tc(id(), "ResourceStatus", ulongType);
        }
        return typeCode;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, int value)
    {
        // Negative ints go out with the same bit pattern, so a write followed by a read returns
        // any int unchanged.
        ostream.write_ulong(value);
    }

}
