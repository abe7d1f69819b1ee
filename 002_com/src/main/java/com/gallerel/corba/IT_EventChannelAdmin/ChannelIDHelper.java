package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Helper for ChannelID, an alias of IDL long that maps to a Java int.
 */
public class ChannelIDHelper
{
    // Internal type for the Helper
    private static TypeCode _type = null;

    public static void insert(Any a, int that)
    {
        //  The type of the any is preloaded with a typecode.
        //  This is also all that the implementation knows about
        //  this element.
        a.type(ChannelIDHelper.type());
        org.omg.CORBA.portable.OutputStream out = null;
        out = a.create_output_stream();
        ChannelIDHelper.write(out, that);
    }

    public static int extract(Any a)
    {
        // Equivalent rather than equal, so a plain long any is also accepted.
        int extractedElement = 0;
        // The any must hold an equivalent type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equivalent(ChannelIDHelper.type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = null;
        in = a.create_input_stream();
        extractedElement = ChannelIDHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        if (ChannelIDHelper._type == null)
        {
            TypeCode _tmp0 = null;
            _tmp0 = ChannelIDHelper._orb().get_primitive_tc(TCKind.tk_long);
            // The alias keeps the ChannelID name and id in the typecode while the wire form stays
            // a 32-bit long.
            ChannelIDHelper._type = _orb().create_alias_tc("IDL:iona.com/IT_EventChannelAdmin/ChannelID:1.0", "ChannelID", _tmp0);
        }

        return ChannelIDHelper._type;
    }

    // An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EventChannelAdmin/ChannelID:1.0";
    }

    /**
     * Four bytes on the wire; every int value fits, so nothing is rejected.
     */
    public static int read(org.omg.CORBA.portable.InputStream in)
    {
        int that = 0;
        that = in.read_long();
        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, int that)
    {
        out.write_long(that);
    }
}
