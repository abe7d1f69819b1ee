/*
 * Marshals AddressingDisposition, an alias of short, to and from CORBA streams and Any values. The
 * value travels as a Java short. type() wraps the primitive short typecode in an alias once and
 * caches it, and insert and extract pair that typecode with plain read_short and write_short.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class AddressingDispositionHelper
{
    private static TypeCode _type = null;

    public static void insert (Any a, short that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static short extract (Any a)
    {
        // equivalent ignores alias wrappers, so an Any typed as plain short is also accepted.
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // An alias typecode keeps the IDL name while giving the same two-byte wire form as
            // short.
            _type =
                    ORB.init ().create_alias_tc (AddressingDispositionHelper.id (),
                            "AddressingDisposition",
                            ORB.init ().get_primitive_tc (TCKind.tk_short));
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/AddressingDisposition:1.0";
    }

    public static short read (org.omg.CORBA.portable.InputStream istream)
    {
        short value;
        value = istream.read_short ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            short value)
    {
        ostream.write_short (value);
    }

}
