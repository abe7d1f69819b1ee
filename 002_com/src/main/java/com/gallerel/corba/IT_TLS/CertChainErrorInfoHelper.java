/*
 * Marshals CertChainErrorInfo field by field onto CORBA streams and wraps it in Any values, using
 * a struct typecode that type() builds once and caches. read, write and the StructMember array
 * must all visit the seven fields in the same order, because the stream carries no field names.
 * The nested error_reason goes through CertChainErrorCodeHelper, so the enum is encoded as its
 * unsigned long ordinal in the middle of the struct.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CertChainErrorInfoHelper
{
    public CertChainErrorInfoHelper()
    {
    }

    public static void insert(Any a, CertChainErrorInfo that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CertChainErrorInfo extract(Any a)
    {
        // Strict equality test: a mismatched typecode throws BAD_TYPECODE before any bytes are
        // read.
        if(!a.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            CertChainErrorInfo that = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            String name = "CertChainErrorInfo";
            // Seven members, one per field, in declaration order. The Java int external_error maps
            // to the 32-bit tk_long, and the shorts map to tk_short.
            StructMember members[] = new StructMember[7];
            TypeCode _tc0 = _orb().get_primitive_tc(TCKind.tk_short);
            members[0] = new StructMember("error_depth", _tc0, null);
            TypeCode _tc1 = _orb().get_primitive_tc(TCKind.tk_string);
            members[1] = new StructMember("error_message", _tc1, null);
            // Reuses the enum's typecode, so building this struct typecode also builds and caches
            // CertChainErrorCodeHelper's.
            TypeCode _tc2 = CertChainErrorCodeHelper.type();
            members[2] = new StructMember("error_reason", _tc2, null);
            TypeCode _tc3 = _orb().get_primitive_tc(TCKind.tk_boolean);
            members[3] = new StructMember("external_error_set", _tc3, null);
            TypeCode _tc4 = _orb().get_primitive_tc(TCKind.tk_short);
            members[4] = new StructMember("external_error_depth", _tc4, null);
            TypeCode _tc5 = _orb().get_primitive_tc(TCKind.tk_long);
            members[5] = new StructMember("external_error", _tc5, null);
            TypeCode _tc6 = _orb().get_primitive_tc(TCKind.tk_string);
            members[6] = new StructMember("external_error_string", _tc6, null);
            _type = _orb().create_struct_tc(id(), name, members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TLS/CertChainErrorInfo:1.0";
    }

    public static CertChainErrorInfo read(InputStream istream)
    {
        // Builds a fresh struct on each call and fills the fields in the fixed wire order.
        CertChainErrorInfo new_one = new CertChainErrorInfo();
        new_one.error_depth = istream.read_short();
        new_one.error_message = istream.read_string();
        // The enum is the third field, read as an unsigned long ordinal; an unknown ordinal
        // becomes IT_ENUM_MAX.
        new_one.error_reason = CertChainErrorCodeHelper.read(istream);
        new_one.external_error_set = istream.read_boolean();
        new_one.external_error_depth = istream.read_short();
        new_one.external_error = istream.read_long();
        new_one.external_error_string = istream.read_string();
        return new_one;
    }

    /**
     * Writes in exactly the order read uses. value and its error_reason must both be non-null,
     * since the ordinal is fetched with value().
     */
    public static void write(OutputStream ostream, CertChainErrorInfo value)
    {
        ostream.write_short(value.error_depth);
        ostream.write_string(value.error_message);
        CertChainErrorCodeHelper.write(ostream, value.error_reason);
        ostream.write_boolean(value.external_error_set);
        ostream.write_short(value.external_error_depth);
        ostream.write_long(value.external_error);
        ostream.write_string(value.external_error_string);
    }

    private static TypeCode _type;
}
