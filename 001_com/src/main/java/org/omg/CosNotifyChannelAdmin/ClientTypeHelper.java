/*
 * Marshals ClientType as an unsigned long holding its code and rebuilds it through
 * ClientType.from_int. insert and extract wrap read and write with a TypeCode check. They use the
 * enum TypeCode that type() builds once and caches.
 */
package org.omg.CosNotifyChannelAdmin;

public class ClientTypeHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static ClientType extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ClientType:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ClientType value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ClientType read(org.omg.CORBA.portable.InputStream _stream)
    {
        // An unknown code on the wire, such as 7, becomes IT_ENUM_MAX rather than an error.
        ClientType value = ClientType.from_int(_stream.read_ulong());
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Member names must stay in code order, since positions 0, 1 and 2 in this array are
            // the enum values on the wire.
            String _e[] = new String[3];
            _e[0] = "ANY_EVENT";
            _e[1] = "STRUCTURED_EVENT";
            _e[2] = "SEQUENCE_EVENT";
            _type = _orb().create_enum_tc(id(), "ClientType", _e);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, ClientType value)
    {
        _stream.write_ulong(value.value());
    }

    public ClientTypeHelper()
    {
    }
}
