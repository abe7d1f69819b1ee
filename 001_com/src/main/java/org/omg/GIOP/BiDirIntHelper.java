/*
 * Marshals BiDirInt, an alias of a fixed array of 128 octets, to and from CORBA streams and Any
 * values. The typecode is built once. Since the length is part of the type, the octets are sent
 * raw with no count.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class BiDirIntHelper
{
    private static TypeCode _type = null;

    public static void insert (Any a, byte[] that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static byte[] extract (Any a)
    {
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // The array typecode fixes the length at 128, matching the buffer size in read.
            _type =
                    ORB.init ().create_alias_tc (BiDirIntHelper.id (),
                            "BiDirInt",
                            ORB.init ().create_array_tc (128,
                                    ORB.init ().get_primitive_tc (TCKind.tk_octet)));
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirInt:1.0";
    }

    public static byte[] read (org.omg.CORBA.portable.InputStream istream)
    {
        byte value[];
        // No length prefix is read; the 128 comes from the type definition.
        value = new byte [128];
        istream.read_octet_array (value, 0, 128);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            byte[] value)
    {
        // Sends value.length octets with no prefix.
        ostream.write_octet_array (value, 0, value.length);
    }

}
