/*
 * Marshals TransportGuarantee as an IDL enum. write sends the numeric code as a ulong, and read
 * maps the received ulong back to a shared constant through from_int. The cached enum TypeCode
 * lists the labels in code order.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TransportGuaranteeHelper
{

    private static TypeCode _type = null;

    public static void insert (Any a, TransportGuarantee that)
    {
        a.type (type ());
        OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static TransportGuarantee extract (Any a)
    {
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // The positions must match the codes, so NONE, INTEGRAL and CONFIDENTIAL sit at 0, 1
            // and 2.
            String[] _members = new String[3];
            _members[0] = "NONE";
            _members[1] = "INTEGRAL";
            _members[2] = "CONFIDENTIAL";
            _type = _orb().create_enum_tc (id(), "TransportGuarantee", _members);
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }
    private static final String _id = "IDL:IT_ServletPolicy/TransportGuarantee:1.0";

    public static TransportGuarantee read (InputStream istream)
    {
        // CONFIDENTIAL arrives as 2 and decodes to the CONFIDENTIAL constant; a code outside 0 to
        // 2 decodes to IT_ENUM_MAX instead of raising an exception.
        return TransportGuarantee.from_int (istream.read_ulong ());
    }

    public static void write (OutputStream ostream, TransportGuarantee s)
    {
        ostream.write_ulong (s.value ());
    }
}
