/*
 * Marshals BiDirError, an alias of unsigned short, carried in a Java short. The typecode is built
 * once as an alias over ushort; insert and extract pair it with read_ushort and write_ushort.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class BiDirErrorHelper
{
    private static TypeCode _type = null;

    public static void insert (Any a, short that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static short extract (Any a)
    {
        // equivalent looks through aliases, so an Any typed as bare unsigned short passes this
        // check too.
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type =
                    ORB.init ().create_alias_tc (BiDirErrorHelper.id (), "BiDirError",
                            ORB.init ().get_primitive_tc (TCKind.tk_ushort));
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirError:1.0";
    }

    public static short read (org.omg.CORBA.portable.InputStream istream)
    {
        short value;
        // Java has no unsigned short, so wire values above 32767 come back negative; for example
        // 65535 reads as -1.
        value = istream.read_ushort ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            short value)
    {
        // The short is written back as the same 16 bits, so a value read as -1 goes out again as
        // 65535.
        ostream.write_ushort (value);
    }

}
