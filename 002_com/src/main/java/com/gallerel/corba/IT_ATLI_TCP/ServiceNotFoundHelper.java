package com.gallerel.corba.IT_ATLI_TCP;

public class ServiceNotFoundHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, ServiceNotFound value)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static ServiceNotFound extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /**
     * Built on the first call and cached; synchronized so only one typecode is created.
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // There are no members, so on the wire this exception is just its repository id.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ServiceNotFound", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI_TCP/ServiceNotFound:1.0";
    }

    public static ServiceNotFound read(org.omg.CORBA.portable.InputStream in)
    {
        ServiceNotFound value = new ServiceNotFound();
        // The repository id is read and dropped without being checked against id().
        in.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ServiceNotFound value)
    {
        // Only the repository id is written; the exception carries no data.
        out.write_string(id());
    }
}
