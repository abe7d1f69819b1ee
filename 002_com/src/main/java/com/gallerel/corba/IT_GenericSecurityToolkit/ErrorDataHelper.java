/*
 * Marshals ErrorData structs to and from CORBA streams and Any values and describes them with a
 * struct TypeCode. read, write and the TypeCode built in type() all list the same six members in
 * the same order: wide string, unsigned long, boolean, long, narrow string, unsigned long long.
 * All three must change together, because the stream carries no field names and a shift in one
 * would misalign every later field. The TypeCode is built on the first type() call and then
 * cached.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public class ErrorDataHelper
{
    /**
     * Struct TypeCode, null until type() first builds it.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData tt) 
    {
        any.type (type());
        write (any.create_output_stream(), tt);
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData extract (org.omg.CORBA.Any any) 
    {
        // Only an Any tagged with an equal struct TypeCode is accepted; any other raises
        // BAD_TYPECODE before the stream is read.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static org.omg.CORBA.TypeCode type () 
    {
        if(_type == null)
        {
            // One slot per ErrorData field; struct TypeCode equality depends on member order, so
            // this index order must match read and write.
            org.omg.CORBA.StructMember[] _member = new org.omg.CORBA.StructMember[6];
            org.omg.CORBA.TypeCode _tcOf_members0 = null; 
            // error_reason is a wide string, unlike external_error_string at index 4, a narrow
            // string; read_wstring and read_string keep the two apart.
            _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_wstring);
            _member[0] = new org.omg.CORBA.StructMember (
                "error_reason",
                _tcOf_members0,
                null);
            org.omg.CORBA.TypeCode _tcOf_members1 = null; 
            // Unsigned long mapped to a Java int: a wire value of 4294967295 reads back as -1.
            _tcOf_members1 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _member[1] = new org.omg.CORBA.StructMember (
                "minor_code",
                _tcOf_members1,
                null);
            org.omg.CORBA.TypeCode _tcOf_members2 = null; 
            _tcOf_members2 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _member[2] = new org.omg.CORBA.StructMember (
                "external_error_set",
                _tcOf_members2,
                null);
            org.omg.CORBA.TypeCode _tcOf_members3 = null; 
            _tcOf_members3 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
            _member[3] = new org.omg.CORBA.StructMember (
                "external_error_number",
                _tcOf_members3,
                null);
            org.omg.CORBA.TypeCode _tcOf_members4 = null; 
            _tcOf_members4 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _member[4] = new org.omg.CORBA.StructMember (
                "external_error_string",
                _tcOf_members4,
                null);
            org.omg.CORBA.TypeCode _tcOf_members5 = null; 
            // Unsigned long long mapped to a Java long: a wire value of 2^63 reads back as
            // Long.MIN_VALUE.
            _tcOf_members5 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulonglong);
            _member[5] = new org.omg.CORBA.StructMember (
                "bytes_sent",
                _tcOf_members5,
                null);
            // Ties the six members to the ErrorData repository ID and name; the result is what
            // extract compares against.
            _type = _orb().create_struct_tc (com.gallerel.corba.IT_GenericSecurityToolkit.ErrorDataHelper.id (),"ErrorData",_member);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
        return _orb;
    }

    public static String id() 
    {
        return "IDL:IT_GenericSecurityToolkit/ErrorData:1.0";
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData read (org.omg.CORBA.portable.InputStream in) 
    {
        // Each call returns a fresh struct, filled in exactly the order write emits the fields.
        com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData r = new com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData();
        r.error_reason = in.read_wstring();
        r.minor_code = in.read_ulong();
        r.external_error_set = in.read_boolean();
        r.external_error_number = in.read_long();
        r.external_error_string = in.read_string();
        r.bytes_sent = in.read_ulonglong();
        return r;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData s) 
    {
        // Fields go out in TypeCode order; a null error_reason or external_error_string, as the
        // default constructor leaves them, is passed to the stream unchanged.
        out.write_wstring (s.error_reason);
        out.write_ulong (s.minor_code);
        out.write_boolean (s.external_error_set);
        out.write_long (s.external_error_number);
        out.write_string (s.external_error_string);
        out.write_ulonglong (s.bytes_sent);
    }

} // class ErrorDataHelper
