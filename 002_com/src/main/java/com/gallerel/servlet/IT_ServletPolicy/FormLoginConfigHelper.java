/*
 * Marshals FormLoginConfig. write puts login_page and then error_page on the stream as strings,
 * and read builds a new instance and fills the fields in that same order. insert and extract route
 * those calls through an Any tagged with the struct TypeCode from type. That TypeCode is made
 * once, from the repository ID and two string members, and kept in a static field.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class FormLoginConfigHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig extract(org.omg.CORBA.Any any)
    {
        // TypeCodes are compared with equal, so an Any holding any other type raises BAD_TYPECODE
        // before its stream is opened.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // One member per field; swapping them here without also swapping read and write would
            // describe a layout the stream does not have.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];

            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember("login_page", _tcOf_members0, null);

            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember("error_page", _tcOf_members1, null);

            _type = _orb().create_struct_tc(com.gallerel.servlet.IT_ServletPolicy.FormLoginConfigHelper.id(), "FormLoginConfig", members);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:IT_ServletPolicy/FormLoginConfig:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig read(org.omg.CORBA.portable.InputStream _in)
    {
        com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig _result = new com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig();

        _result.login_page = _in.read_string();

        _result.error_page = _in.read_string();

        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig _s)
    {

        // _s must be non-null because its fields are dereferenced directly.
        _out.write_string(_s.login_page);

        _out.write_string(_s.error_page);
    }

}
