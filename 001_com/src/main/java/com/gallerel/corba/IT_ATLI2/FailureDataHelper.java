/*
 * Marshals the FailureData struct for CORBA. write and read move its six fields to and from a CDR
 * stream in one fixed order, and insert and extract wrap those calls around an Any. type builds
 * the matching struct TypeCode once and caches it in _type. read, write and the member list in
 * type must keep the same field order, because the stream carries no field names. FailureHelper
 * nests this struct inside the Failure exception and relies on these methods.
 */
package com.gallerel.corba.IT_ATLI2;

public class FailureDataHelper
{
    /**
     * Cached struct TypeCode; it stays null until the first call to type() builds it.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2.FailureData that)
    {
        // The Any's type is set before writing so its contents are tagged as FailureData; the
        // value is then marshalled straight into the Any's own output stream.
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        FailureDataHelper.write(out, that);
    }

    public static com.gallerel.corba.IT_ATLI2.FailureData extract(org.omg.CORBA.Any any)
    {
                // equal is strict, so an Any holding any other TypeCode, including an alias of
                // this struct, is refused with BAD_TYPECODE before any bytes are read.
                if (!any.type().equal(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return FailureDataHelper.read(in);
                
    }
    public static org.omg.CORBA.TypeCode type()
    {
                if (_type == null)
                { org.omg.CORBA.StructMember []  _members = new org.omg.CORBA.StructMember[6];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = com.gallerel.corba.IT_ATLI2.FailureTypeHelper.type();
                    _members[0] = new org.omg.CORBA.StructMember("failure_type", _tcOf_members0, null);
                    org.omg.CORBA.TypeCode _tcOf_members1 = null;
                    _tcOf_members1 = com.gallerel.corba.IT_ATLI2.SystemErrorHelper.type();
                    _members[1] = new org.omg.CORBA.StructMember("system_error", _tcOf_members1, null);
                    org.omg.CORBA.TypeCode _tcOf_members2 = null;
                    // ulong, wstring, boolean and ulonglong map in Java to int, String, boolean
                    // and long, which matches the reads and writes below.
                    _tcOf_members2 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
                    _members[2] = new org.omg.CORBA.StructMember("minor_code", _tcOf_members2, null);
                    org.omg.CORBA.TypeCode _tcOf_members3 = null;
                    _tcOf_members3 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring);
                    _members[3] = new org.omg.CORBA.StructMember("reason", _tcOf_members3, null);
                    org.omg.CORBA.TypeCode _tcOf_members4 = null;
                    _tcOf_members4 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members[4] = new org.omg.CORBA.StructMember("recoverable", _tcOf_members4, null);
                    org.omg.CORBA.TypeCode _tcOf_members5 = null;
                    _tcOf_members5 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong);
                    _members[5] = new org.omg.CORBA.StructMember("bytes_sent", _tcOf_members5, null);
                    _type = _orb().create_struct_tc(com.gallerel.corba.IT_ATLI2.FailureDataHelper.id(), "FailureData", _members);
                }
                return _type;
    }

    /**
     * ORB.init() with no arguments yields the singleton ORB, which serves here only as a TypeCode
     * factory.
     */
    public static org.omg.CORBA.ORB _orb() {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/FailureData:1.0";
    }
    public static com.gallerel.corba.IT_ATLI2.FailureData read(org.omg.CORBA.portable.InputStream istream)
    {
        com.gallerel.corba.IT_ATLI2.FailureData new_one = new com.gallerel.corba.IT_ATLI2.FailureData();
        new_one.failure_type = com.gallerel.corba.IT_ATLI2.FailureTypeHelper.read(istream);
        new_one.system_error = com.gallerel.corba.IT_ATLI2.SystemErrorHelper.read(istream);
        new_one.minor_code = istream.read_ulong();
        new_one.reason = istream.read_wstring();
        new_one.recoverable = istream.read_boolean();
        // bytes_sent is an unsigned 64-bit value held in a Java long, so counts above
        // Long.MAX_VALUE come back as negative numbers.
        new_one.bytes_sent = istream.read_ulonglong();
        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2.FailureData value)
    {
        // Fields are written in exactly the order read consumes them; the enum and the nested
        // value are each handed to their own helper.
        com.gallerel.corba.IT_ATLI2.FailureTypeHelper.write(ostream, value.failure_type);
        com.gallerel.corba.IT_ATLI2.SystemErrorHelper.write(ostream, value.system_error);
        ostream.write_ulong(value.minor_code);
        ostream.write_wstring(value.reason);
        ostream.write_boolean(value.recoverable);
        ostream.write_ulonglong(value.bytes_sent);
    }

}
