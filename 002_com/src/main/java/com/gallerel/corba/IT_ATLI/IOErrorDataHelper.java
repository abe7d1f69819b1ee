package com.gallerel.corba.IT_ATLI;

public class IOErrorDataHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, IOErrorData value)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        // The type is set before the value is read into the any, so read_value gets a matching
        // typecode.
        any.type(type());
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static IOErrorData extract(org.omg.CORBA.Any any)
    {
        // Only an any whose typecode equals this struct's typecode is accepted; any other fails
        // with BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /**
     * Built on the first call and cached in _type. It is synchronized so concurrent first calls
     * share one typecode.
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // The member order must match the field order used by read and write.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[4];
            members[0] = new org.omg.CORBA.StructMember("error_type", IOErrorTypeHelper.type(), null);
            members[1] = new org.omg.CORBA.StructMember("minor_code", IOErrorMinorCodeHelper.type(), null);
            members[2] = new org.omg.CORBA.StructMember("system_error_no", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null);
            // tk_ulong matches the write_ulong/read_ulong used for bytes_processed.
            members[3] = new org.omg.CORBA.StructMember("bytes_processed", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null);
            _type = _orb().create_struct_tc(id(), "IOErrorData", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // With no arguments, ORB.init() returns the singleton ORB, which is used here only as a
        // typecode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI/IOErrorData:1.0";
    }

    public static IOErrorData read(org.omg.CORBA.portable.InputStream in)
    {
        IOErrorData value = new IOErrorData();
        value.error_type = IOErrorTypeHelper.read(in);
        value.minor_code = IOErrorMinorCodeHelper.read(in);
        value.system_error_no = in.read_long();
        value.bytes_processed = in.read_ulong();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, IOErrorData value)
    {
        IOErrorTypeHelper.write(out, value.error_type);
        IOErrorMinorCodeHelper.write(out, value.minor_code);
        out.write_long(value.system_error_no);
        out.write_ulong(value.bytes_processed);
    }
}
