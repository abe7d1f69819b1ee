/*
 * Marshals the LogRecord struct field by field in a fixed order: id, time, attr_list, then info as
 * a self-describing Any. read and write must keep that same order, and type() builds the matching
 * struct TypeCode once from the RecordIdHelper, TimeTHelper and NVListHelper types plus the
 * primitive any type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogRecordHelper
{
    private static TypeCode _type;
    public static void insert(Any any, LogRecord that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static LogRecord extract(Any any)
    {
	if (any.type().equal(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    // Members are listed in the order that read and write handle the fields, because the
	    // TypeCode describes that wire layout.
	    StructMember _m[] = new StructMember[4];
	    TypeCode tc;
	    tc = RecordIdHelper.type();
	    _m[0] = new StructMember("id", tc, null);
	    tc = TimeTHelper.type();
	    _m[1] = new StructMember("time", tc, null);
	    tc = NVListHelper.type();
	    _m[2] = new StructMember("attr_list", tc, null);
	    tc = _orb().get_primitive_tc(TCKind.tk_any);
	    _m[3] = new StructMember("info", tc, null);
	    _type = _orb().create_struct_tc(id(), "LogRecord", _m);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogRecord:1.0"; }
    public static LogRecord read(InputStream istream)
    {
	LogRecord value;

	value = new LogRecord();
	value.id = RecordIdHelper.read(istream);
	value.time = TimeTHelper.read(istream);
	value.attr_list = NVListHelper.read(istream);
	// The Any carries its own TypeCode on the wire, so info may hold a value of any IDL type.
	value.info = istream.read_any();
	return value;
    }
    public static void write(OutputStream ostream, LogRecord value)
    {

	RecordIdHelper.write(ostream, value.id);
	TimeTHelper.write(ostream, value.time);
	NVListHelper.write(ostream, value.attr_list);
	ostream.write_any(value.info);
    }
}
