/*
 * Marshals the CertError exception, whose single member e is an Error struct, and builds its
 * exception TypeCode. On the stream, an exception is written as its repository id followed by its
 * members. So write emits id() and then e, and read skips the leading id string before reading e
 * through ErrorHelper.
 */
package com.gallerel.corba.IT_Certificate;

public class CertErrorHelper
{

    public CertErrorHelper() {}

    public static void insert(org.omg.CORBA.Any any, CertError aCertError)
    {
        any.type(type());
        write(any.create_output_stream(), aCertError);
    }

    public static CertError extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember amember[] = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode typecode = com.gallerel.corba.IT_Certificate.ErrorHelper.type();
            amember[0] = new org.omg.CORBA.StructMember("e", typecode, null);
            // create_exception_tc, rather than create_struct_tc, marks this as an exception type;
            // member e takes ErrorHelper's TypeCode.
            _type = _orb().create_exception_tc(id(), "CertError", amember);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/CertError:1.0";
    }

    public static CertError read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // The repository id is read and discarded without being compared, so the caller must
        // already know a CertError comes next.
        inputstream.read_string();
        CertError aCertError = new CertError();
        aCertError.e = com.gallerel.corba.IT_Certificate.ErrorHelper.read(inputstream);
        return aCertError;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, CertError aCertError)
    {
        // The id has to precede the members to match the layout that read expects.
        outputstream.write_string(id());
        com.gallerel.corba.IT_Certificate.ErrorHelper.write(outputstream, aCertError.e);
    }

    private static org.omg.CORBA.TypeCode _type;
}
