/*
 * Moves LogMgr object references to and from streams and Any values. write sends the reference as
 * a plain CORBA object, read takes one back and passes it through narrow, and type() caches an
 * interface TypeCode carrying the LogMgr id.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class LogMgrHelper
{
    private static TypeCode _type;
    public static void insert(Any any, LogMgr that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static LogMgr extract(Any any)
    {
	if (any.type().equal(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "LogMgr");
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogMgr:1.0"; }
    public static LogMgr read(InputStream istream)
    {
	return narrow(istream.read_Object());
    }
    public static void write(OutputStream ostream, LogMgr value)
    {
	ostream.write_Object(value);
    }
    /**
     * Null gives null, and a LogMgr is returned as is. Otherwise _is_a, which may ask the remote
     * object, must confirm the LogMgr id or BAD_PARAM is thrown, and a new _LogMgrStub then takes
     * over value's delegate so that calls reach the same object.
     */
    public static LogMgr narrow(org.omg.CORBA.Object value) throws BAD_PARAM
    {
	if (value == null)
	    return null;
	if (value instanceof LogMgr)
	    return (LogMgr)value;
	if (!value._is_a(id()))
	    throw new BAD_PARAM();
	_LogMgrStub _stub = new _LogMgrStub();
	_stub._set_delegate(((ObjectImpl)value)._get_delegate());
	return _stub;
    }
}
