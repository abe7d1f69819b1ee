/*
 * Converts EventChannelInfo structs to and from CORBA streams and Any values, and supplies their
 * struct TypeCode. Insert and extract go through type() and then write or read. Read and write
 * handle name as a string, id through ChannelIDHelper and reference through EventChannelHelper, in
 * the same order as the TypeCode members. The TypeCode is built once and kept in the static _type
 * field.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

public class EventChannelInfoHelper
{
    //  Internal type  for the helper
    private static TypeCode _type = null;

    public static void insert(Any a, EventChannelInfo that)
    {
        //  The type of the any is preloaded with a typecode.
        //  This is also all that the implementation knows about
        //  this element.
        a.type(EventChannelInfoHelper.type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        EventChannelInfoHelper.write(out, that);
    }

    public static EventChannelInfo extract(Any a)
    {
        EventChannelInfo extractedElement = null;
        // The any must hold this exact type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(EventChannelInfoHelper.type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        extractedElement = EventChannelInfoHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        // Built on the first call only; later calls return the cached TypeCode.
        if (EventChannelInfoHelper._type == null)
        {
            // Member order here must match read and write: name, id, reference.
            StructMember[] _tmp0 = new StructMember[3];
            TypeCode _tmp1 = null;
            _tmp1 = EventChannelInfoHelper._orb().get_primitive_tc(TCKind.tk_string);
            _tmp0[0] = new StructMember("name",_tmp1,null);
            TypeCode _tmp2 = null;
            _tmp2 = ChannelIDHelper.type();
            _tmp0[1] = new StructMember("id",_tmp2,null);
            TypeCode _tmp3 = null;
            _tmp3 = EventChannelHelper.type();
            _tmp0[2] = new StructMember("reference",_tmp3,null);
            EventChannelInfoHelper._type = EventChannelInfoHelper._orb().create_struct_tc(EventChannelInfoHelper.id(),
                                                                                         "EventChannelInfo",
                                                                                         _tmp0);
        }

        return EventChannelInfoHelper._type;
    }

    //  An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        // ORB.init() with no arguments gives the singleton ORB, which is enough to create
        // TypeCodes.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EventChannelAdmin/EventChannelInfo:1.0";
    }

    public static EventChannelInfo read(org.omg.CORBA.portable.InputStream in)
    {
        // Fields are read in write's order; a mismatch would shift every later member.
        EventChannelInfo that = new EventChannelInfo();
        that.name = in.read_string();
        that.id = ChannelIDHelper.read(in);
        that.reference = EventChannelHelper.read(in);
        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, EventChannelInfo that)
    {
        // A null that throws NullPointerException on the first field access.
        out.write_string(that.name);
        ChannelIDHelper.write(out, that.id);
        EventChannelHelper.write(out, that.reference);
    }
}
