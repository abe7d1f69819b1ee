/*
 * Marshals StructuredEvent as a struct of three members: header, filterable_data and
 * remainder_of_body. read and write walk the members in the order the TypeCode declares them. The
 * header and the filterable body go through their own helpers, and the last member uses the
 * stream's any routines. insert and extract move the event through an Any, and extract first
 * checks the TypeCode with equal. The struct TypeCode is assembled once from the member helpers'
 * TypeCodes and cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

public class StructuredEventHelper
{

    public static void insert(org.omg.CORBA.Any a, StructuredEvent t)
    {
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static StructuredEvent extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Create an array with the members of the struct
            // Fill up the struct
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
            // The order of these members has to match the order in which read and write handle the
            // fields, or the TypeCode would not describe the bytes.
            _members[0] = new org.omg.CORBA.StructMember("header", EventHeaderHelper
                    .type(), null);
            _members[1] = new org.omg.CORBA.StructMember("filterable_data",
                    FilterableEventBodyHelper.type(), null);
            // remainder_of_body is declared with the primitive any TypeCode, so it can carry a
            // value of any type.
            _members[2] = new org.omg.CORBA.StructMember("remainder_of_body",
                    _orb().get_primitive_tc(TCKind.tk_any), null);

            _type = _orb().create_struct_tc(StructuredEventHelper.id(),
                    "StructuredEvent", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/StructuredEvent:1.0";
    }

    public static StructuredEvent read(org.omg.CORBA.portable.InputStream is)
    {
        StructuredEvent t = new StructuredEvent();
        t.header = EventHeaderHelper.read(is);
        t.filterable_data = FilterableEventBodyHelper.read(is);
        // read_any takes the embedded TypeCode from the stream along with its value.
        t.remainder_of_body = is.read_any();
        return t;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,
                             StructuredEvent t)
    {
        EventHeaderHelper.write(os, t.header);
        FilterableEventBodyHelper.write(os, t.filterable_data);
        os.write_any(t.remainder_of_body);
    }

}
