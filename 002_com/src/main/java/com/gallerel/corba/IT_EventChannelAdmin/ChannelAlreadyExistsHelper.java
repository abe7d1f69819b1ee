package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Marshals ChannelAlreadyExists as its repository id followed by the name string.
 */
public class ChannelAlreadyExistsHelper
{
    //  Internal type for the helper.
    private static TypeCode _type = null;

    public static void insert(Any a, ChannelAlreadyExists that)
    {
        //   The type of the any is preloaded with a typecode.
        //   This is also all that the implementation knows about
        //   this element.
        a.type(ChannelAlreadyExistsHelper.type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        ChannelAlreadyExistsHelper.write(out, that);
    }

    public static ChannelAlreadyExists extract(Any a)
    {
        ChannelAlreadyExists extractedElement = null;
        // The any must hold this exact type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(ChannelAlreadyExistsHelper.type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        extractedElement = ChannelAlreadyExistsHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        if (ChannelAlreadyExistsHelper._type == null)
        {
            // One member, name, which must match the order used by read and write.
            StructMember[] _tmp0 = new StructMember[1];
            TypeCode _tmp1 = null;
            _tmp1 = ChannelAlreadyExistsHelper._orb().get_primitive_tc(TCKind.tk_string);
            _tmp0[0] = new StructMember("name", _tmp1, null);
            // Cached after the first call; a parallel first call may build it twice, which does no
            // harm.
            ChannelAlreadyExistsHelper._type = _orb().create_exception_tc(ChannelAlreadyExistsHelper.id(),
                                                                          "ChannelAlreadyExists",
                                                                          _tmp0);
        }

        return ChannelAlreadyExistsHelper._type;
    }

    //  An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EventChannelAdmin/ChannelAlreadyExists:1.0";
    }

    /**
     * Expects the repository id first, the same order that write uses.
     */
    public static ChannelAlreadyExists read(org.omg.CORBA.portable.InputStream in)
    {
        // Skip the repository id written ahead of the members.
        in.read_string();
        ChannelAlreadyExists that0 = new ChannelAlreadyExists();
        that0.name = in.read_string();
        // Repository id first, then the name; read depends on this order.
        ChannelAlreadyExists that1 = null;
        that1 = that0;
        return that1;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ChannelAlreadyExists that)
    {
        out.write_string(ChannelAlreadyExistsHelper.id());
        // Null names are passed to write_string unchanged.
        out.write_string(that.name);
    }
}
