package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Marshals ChannelNotFound as its repository id followed by name, just as ChannelAlreadyExists is
 * marshalled.
 */
public class ChannelNotFoundHelper
{
    //  Internal type for the helper.
    private static TypeCode _type = null;

    public static void insert(Any a, ChannelNotFound that)
    {
        //   The type of the any is preloaded with a typecode.
        //   This is also all that the implementation knows about
        //   this element.
        a.type(ChannelNotFoundHelper.type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        ChannelNotFoundHelper.write(out, that);
    }

    public static ChannelNotFound extract(Any a)
    {
        ChannelNotFound extractedElement = null;
        // The any must hold this exact type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(ChannelNotFoundHelper.type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        extractedElement = ChannelNotFoundHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        if (ChannelNotFoundHelper._type == null)
        {
            // Member order must match read and write.
            StructMember[] _tmp0 = new StructMember[1];
            TypeCode _tmp1 = null;
            _tmp1 = ChannelNotFoundHelper._orb().get_primitive_tc(TCKind.tk_string);
            _tmp0[0] = new StructMember("name", _tmp1, null);
            ChannelNotFoundHelper._type = _orb().create_exception_tc(ChannelNotFoundHelper.id(), "ChannelNotFound", _tmp0);
        }

        return ChannelNotFoundHelper._type;
    }

    //  An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EventChannelAdmin/ChannelNotFound:1.0";
    }

    /**
     * Consumes the repository id before the fields.
     */
    public static ChannelNotFound read(org.omg.CORBA.portable.InputStream in)
    {
        // Skip the repository id written ahead of the members.
        in.read_string();
        ChannelNotFound that0 = new ChannelNotFound();
        that0.name = in.read_string();
        ChannelNotFound that1 = null;
        that1 = that0;
        return that1;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ChannelNotFound that)
    {
        // The id goes first so read can skip it.
        out.write_string(ChannelNotFoundHelper.id());
        out.write_string(that.name);
    }
}
