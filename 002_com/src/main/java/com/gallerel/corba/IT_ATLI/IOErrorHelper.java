package com.gallerel.corba.IT_ATLI;

public class IOErrorHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, IOError value)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static IOError extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            // The nested struct typecode comes from IOErrorDataHelper, so both typecodes use the
            // same layout.
            members[0] = new org.omg.CORBA.StructMember("error_data", IOErrorDataHelper.type(), null);
            _type = _orb().create_exception_tc(id(), "IOError", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI/IOError:1.0";
    }

    public static IOError read(org.omg.CORBA.portable.InputStream in)
    {
        IOError value = new IOError();
        // The repository id that precedes the members is read and discarded; it is not compared
        // with id().
        in.read_string();
        value.error_data = IOErrorDataHelper.read(in);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, IOError value)
    {
        // On the wire an exception starts with its repository id, followed by its single member,
        // error_data.
        out.write_string(id());
        IOErrorDataHelper.write(out, value.error_data);
    }
}
