/*
 * Marshals BiDirHash, an alias of a fixed array of 20 octets, to and from CORBA streams and Any
 * values. The typecode is created once and reused. Because the array length is fixed by the type,
 * read and write move the octets raw with no length prefix.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class BiDirHashHelper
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
            // The alias wraps an array typecode of length 20, which is why read below allocates
            // exactly 20 bytes.
            _type =
                    ORB.init ().create_alias_tc (BiDirHashHelper.id (),
                            "BiDirHash",
                            ORB.init ().create_array_tc (20,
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
        return "IDL:omg.org/GIOP/BiDirHash:1.0";
    }

    public static byte[] read (org.omg.CORBA.portable.InputStream istream)
    {
        byte value[];
        // A fixed-length array carries no count on the wire, so the size comes from the type, not
        // from the stream.
        value = new byte [20];
        istream.read_octet_array (value, 0, 20);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            byte[] value)
    {
        // Writes the array's own length as raw octets with no prefix.
        ostream.write_octet_array (value, 0, value.length);
    }

}
