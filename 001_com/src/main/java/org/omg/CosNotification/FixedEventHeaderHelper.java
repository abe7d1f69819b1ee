/*
 * Marshals FixedEventHeader structs for CORBA streams and Any values. The nested event_type is
 * handled by EventTypeHelper, both for its bytes and as the first member of the struct TypeCode,
 * so the wire form is domain_name, type_name, then event_name. type() builds that TypeCode once
 * and caches it in _type.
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

public class FixedEventHeaderHelper
{

    public FixedEventHeaderHelper()
    {
    }

    public static void insert(Any any, FixedEventHeader fixedeventheader)
    {
        any.type(type());
        write(any.create_output_stream(), fixedeventheader);
    }

    public static FixedEventHeader extract(Any any)
    {
        // Requires an exact TypeCode match through equal, unlike the sequence helpers, which use
        // equivalent.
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
            TypeCode typecode = EventTypeHelper.type();
            astructmember[0] = new StructMember("event_type", typecode, null);
            TypeCode typecode1 = _orb().get_primitive_tc(TCKind.tk_string);
            astructmember[1] = new StructMember("event_name", typecode1, null);
            _type = _orb().create_struct_tc(org.omg.CosNotification.FixedEventHeaderHelper.id(), "FixedEventHeader", astructmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/FixedEventHeader:1.0";
    }

    public static FixedEventHeader read(InputStream inputstream)
    {
        FixedEventHeader fixedeventheader = new FixedEventHeader();
        // The nested struct is read inline and must come before event_name to mirror write.
        fixedeventheader.event_type = EventTypeHelper.read(inputstream);
        fixedeventheader.event_name = inputstream.read_string();
        return fixedeventheader;
    }

    public static void write(OutputStream outputstream, FixedEventHeader fixedeventheader)
    {
        // A null header or a null event_type throws NullPointerException before any field reaches
        // the stream.
        EventTypeHelper.write(outputstream, fixedeventheader.event_type);
        outputstream.write_string(fixedeventheader.event_name);
    }

    private static TypeCode _type;
}
