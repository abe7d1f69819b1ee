/*
 * Marshals the Error struct, a code field handled by Error_codeHelper followed by a message
 * string, and supplies its struct TypeCode. read and write walk the two fields in the same order.
 * insert and extract put those bytes into or out of an Any after setting, or exactly matching, the
 * TypeCode. CertErrorHelper relies on this type and on these read and write methods for its single
 * member.
 */
package com.gallerel.corba.IT_Certificate;

public class ErrorHelper
{

    public ErrorHelper() {}

    public static void insert(org.omg.CORBA.Any any, Error aError)
    {
        any.type(type());
        write(any.create_output_stream(), aError);
    }

    public static Error extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and cached; the err_code TypeCode comes from Error_codeHelper, so a change
        // there flows into this struct's description.
        if(_type == null)
        {
            org.omg.CORBA.StructMember amember[] = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode typecode = com.gallerel.corba.IT_Certificate.Error_codeHelper.type();
            amember[0] = new org.omg.CORBA.StructMember("err_code", typecode, null);
            typecode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            amember[1] = new org.omg.CORBA.StructMember("error_message", typecode, null);
            _type = _orb().create_struct_tc(id(), "Error", amember);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/Error:1.0";
    }

    public static Error read(org.omg.CORBA.portable.InputStream inputstream)
    {
        Error aError = new Error();
        aError.err_code = com.gallerel.corba.IT_Certificate.Error_codeHelper.read(inputstream);
        // error_message follows err_code on the stream; reading them in the other order would
        // misread the bytes.
        aError.error_message = inputstream.read_string();
        return aError;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, Error aError)
    {
        com.gallerel.corba.IT_Certificate.Error_codeHelper.write(outputstream, aError.err_code);
        outputstream.write_string(aError.error_message);
    }

    private static org.omg.CORBA.TypeCode _type;
}
