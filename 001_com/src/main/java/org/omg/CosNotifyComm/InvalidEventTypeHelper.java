/*
 * Converts the InvalidEventType exception to and from CORBA streams and Any values. write emits
 * the repository id string and then the event type member. read consumes and discards that id
 * string before reading the member, so the two stay exact inverses. type() builds an exception
 * TypeCode with one member on first use and caches it.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;

public class InvalidEventTypeHelper
{

    public static org.omg.CORBA.ORB _orb()
    {
        // Returns the singleton ORB from ORB.init() with no arguments, used here only to create
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public InvalidEventTypeHelper()
    {
    }

    public static InvalidEventType extract(org.omg.CORBA.Any any)
    {
        // Extraction is refused unless the Any's TypeCode equals this exception's TypeCode.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyComm/InvalidEventType:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, InvalidEventType val)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, val);
    }

    public static InvalidEventType read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Skips the leading repository id that write emits, so the stream is positioned at the
        // type member.
        _stream.read_string();
        InvalidEventType value = new InvalidEventType();
        value.type = org.omg.CosNotification.EventTypeHelper.read(_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _tc_type_0 = org.omg.CosNotification.EventTypeHelper.type();
            _s[0] = new StructMember("type", _tc_type_0, null);
            // The single struct member is named "type" and uses the EventType TypeCode.
            _type = _orb().create_exception_tc(id(), "InvalidEventType", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidEventType value)
    {
        _stream.write_string(id());
        org.omg.CosNotification.EventTypeHelper.write(_stream, value.type);
    }
}
