/*
 * Converts EventType values to and from CORBA streams and Any values, and supplies their struct
 * TypeCode. insert tags the Any with type() and then marshals both strings in field order, while
 * extract checks that tag before unmarshalling with read. The TypeCode is built once from the
 * singleton ORB and cached in _type.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EventTypeHelper
{

    public EventTypeHelper()
    {
    }

    public static void insert(Any any, EventType eventtype)
    {
        any.type(type());
        write(any.create_output_stream(), eventtype);
    }

    public static EventType extract(Any any)
    {
        // Uses equal, so the Any must carry this exact struct TypeCode and not merely an
        // equivalent one.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            StructMember astructmember[] = new StructMember[2];
            TypeCode typecode = _orb().get_primitive_tc(TCKind.tk_string);
            astructmember[0] = new StructMember("domain_name", typecode, null);
            TypeCode typecode1 = _orb().get_primitive_tc(TCKind.tk_string);
            astructmember[1] = new StructMember("type_name", typecode1, null);
            _type = _orb().create_struct_tc(org.omg.CosNotification.EventTypeHelper.id(), "EventType", astructmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/EventType:1.0";
    }

    public static EventType read(InputStream inputstream)
    {
        EventType eventtype = new EventType();
        // Fields must be read in the same order write emits them: domain_name first, then
        // type_name.
        eventtype.domain_name = inputstream.read_string();
        eventtype.type_name = inputstream.read_string();
        return eventtype;
    }

    public static void write(OutputStream outputstream, EventType eventtype)
    {
        outputstream.write_string(eventtype.domain_name);
        outputstream.write_string(eventtype.type_name);
    }

    /**
     * Filled lazily by type() and null until the first call.
     */
    private static TypeCode _type;
}
