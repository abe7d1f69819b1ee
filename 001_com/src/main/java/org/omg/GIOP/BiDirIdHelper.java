/*
 * Marshals BiDirId, an alias layered on BiDirHash, so its wire form is the same 20 raw octets.
 * Only the typecode adds a second alias name; read and write hand straight through to
 * BiDirHashHelper.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class BiDirIdHelper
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
            // The aliased type is BiDirHash's own alias typecode, which itself wraps the 20-octet
            // array.
            _type =
                    ORB.init ().create_alias_tc (BiDirIdHelper.id (), "BiDirId",
                            org.omg.GIOP.BiDirHashHelper.type ());
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirId:1.0";
    }

    public static byte[] read (org.omg.CORBA.portable.InputStream istream)
    {
        byte value[];
        // Delegating keeps the byte layout identical to BiDirHash, so the two are interchangeable
        // on the wire.
        value = org.omg.GIOP.BiDirHashHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            byte[] value)
    {
        org.omg.GIOP.BiDirHashHelper.write (ostream, value);
    }

}
