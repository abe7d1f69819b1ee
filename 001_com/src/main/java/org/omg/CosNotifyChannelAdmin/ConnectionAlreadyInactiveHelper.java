/*
 * Marshals ConnectionAlreadyInactive exceptions for streams and Any containers. With no declared
 * members, the exception travels as just its repository id string. write sends that string, and
 * read takes it off again before constructing an empty exception. type() makes the exception
 * TypeCode lazily, once, and insert and extract both rely on it.
 */
package org.omg.CosNotifyChannelAdmin;

public class ConnectionAlreadyInactiveHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static ConnectionAlreadyInactive extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ConnectionAlreadyInactive:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ConnectionAlreadyInactive value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ConnectionAlreadyInactive read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Reads and drops the id. The new exception is made with the no-argument constructor, so
        // its message is the bare id.
        _stream.read_string();
        ConnectionAlreadyInactive value = new ConnectionAlreadyInactive();
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[0];
            // The member array is empty because the exception has no fields.
            _type = _orb().create_exception_tc(id(), "ConnectionAlreadyInactive", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, ConnectionAlreadyInactive value)
    {
        _stream.write_string(id());
    }

    public ConnectionAlreadyInactiveHelper()
    {
    }
}
