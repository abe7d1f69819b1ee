/*
 * Moves ChannelNotFound exceptions between CORBA streams and Any containers. The exception has no
 * members, so its wire form is only its repository id string. write emits that id and read
 * consumes it. type() builds an exception TypeCode with an empty member list on first use and
 * caches it.
 */
package org.omg.CosNotifyChannelAdmin;

public class ChannelNotFoundHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static ChannelNotFound extract(org.omg.CORBA.Any any)
    {
        // Uses equal, so the Any's TypeCode must match exactly.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ChannelNotFound:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ChannelNotFound value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ChannelNotFound read(org.omg.CORBA.portable.InputStream _stream)
    {
        // The id is read only to advance the stream, and the returned exception carries no reason
        // text.
        _stream.read_string();
        ChannelNotFound value = new ChannelNotFound();
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ChannelNotFound", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, ChannelNotFound value)
    {
        _stream.write_string(id());
    }

    public ChannelNotFoundHelper()
    {
    }
}
