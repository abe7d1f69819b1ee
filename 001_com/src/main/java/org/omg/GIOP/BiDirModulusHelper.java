/*
 * Marshals BiDirModulus, an alias layered on BiDirInt. Its wire form is therefore the 128 raw
 * octets handled by BiDirIntHelper, to which read and write delegate; only the typecode name
 * differs.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class BiDirModulusHelper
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
            // Aliasing BiDirInt's typecode gives a chain of alias over alias over a 128-octet
            // array.
            _type =
                    ORB.init ().create_alias_tc (BiDirModulusHelper.id (),
                            "BiDirModulus", org.omg.GIOP.BiDirIntHelper.type ());
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirModulus:1.0";
    }

    public static byte[] read (org.omg.CORBA.portable.InputStream istream)
    {
        byte value[];
        // Delegation keeps the layout byte-for-byte the same as BiDirInt.
        value = org.omg.GIOP.BiDirIntHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            byte[] value)
    {
        org.omg.GIOP.BiDirIntHelper.write (ostream, value);
    }

}
