/*
 * Converts Manager object references to and from CORBA streams and Any values. Incoming references
 * go through narrow, so callers always receive a Manager or a stub for it. type() creates the
 * interface TypeCode from id() once and keeps it for insert, extract and ManagerHolder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ManagerHelper
{
    /**
     * Built on demand by type() and cached for all later calls.
     */
    private static TypeCode _type;

    public ManagerHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static Manager extract(Any any)
    {
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/Manager:1.0";
    }

    public static void insert(Any any, Manager value)
    {
	// The TypeCode must be set before writing so that a later extract, which compares TypeCodes,
	// accepts the value.
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static Manager narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	if(_obj == null)
	    return null;
	if(_obj instanceof Manager)
	    return (Manager)_obj;
	// The fallback for references that are not local Manager objects. A match builds a stub
	// sharing the object's delegate, otherwise BAD_PARAM is thrown.
	if(_obj._is_a(id()))
	{
	    _ManagerStub _ref = new _ManagerStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static Manager read(InputStream _stream)
    {
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if (_type == null) _type = _orb().create_interface_tc(id(), "Manager");
        return _type;
    }

    public static void write(OutputStream _stream, Manager value)
    {
	_stream.write_Object(value);
    }

}
