/*
 * Converts FilterDetails values to and from CORBA form. read and write stream its two string
 * fields in a fixed order, and insert and extract wrap those calls in an Any tagged with the
 * struct TypeCode from type. The TypeCode is built on first use and kept in a static field that
 * all the methods share.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class FilterDetailsHelper
{
    /**
     * Cached struct TypeCode; null until the first call to type().
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.FilterDetails that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FilterDetails extract(org.omg.CORBA.Any any)
    {
        // Rejects an Any whose TypeCode is not equal to this struct's before any bytes are read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];

            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember("filter_name", _tcOf_members0, null);

            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember("pattern", _tcOf_members1, null);

            // The member order here must match the order that read and write use on the stream.
            _type = _orb().create_struct_tc(com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.id(), "FilterDetails", members);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:IT_ServletPolicy/FilterDetails:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FilterDetails read(org.omg.CORBA.portable.InputStream _in)
    {
        com.gallerel.servlet.IT_ServletPolicy.FilterDetails _result = new com.gallerel.servlet.IT_ServletPolicy.FilterDetails();

        _result.filter_name = _in.read_string();

        _result.pattern = _in.read_string();

        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.FilterDetails _s)
    {

        _out.write_string(_s.filter_name);

        _out.write_string(_s.pattern);
    }

}
