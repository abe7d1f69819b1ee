/*
 * Maps the ResourceOperation alias to a Java int. insert and extract move the value through an Any
 * as an unsigned long, read and write handle CDR streams, and type() lazily creates the alias
 * TypeCode under this id.
 */
package com.gallerel.corba.IT_OTS_Management;

import org.omg.CORBA.ORB;

public class ResourceOperationHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }

    public static void insert (org.omg.CORBA.Any a, int that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream ostream = a.create_output_stream();
        write(ostream, that);
    }
    public static int extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equivalent(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }
        return read (a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Built from the singleton ORB that ORB.init() returns, so no application ORB has to
            // exist. The result is kept in _type for later calls.
            org.omg.CORBA.TypeCode _tmp_tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _type = _orb().create_alias_tc(ResourceOperationHelper.id(), "ResourceOperation", _tmp_tc);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_Management/ResourceOperation:1.0";
    }

    public static int read (org.omg.CORBA.portable.InputStream istream)
    {
        // The int keeps the raw 32 bits, so 4294967295 on the wire reads back as -1.
        int value = istream.read_ulong ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
    {
        ostream.write_ulong (value);
    }
}
