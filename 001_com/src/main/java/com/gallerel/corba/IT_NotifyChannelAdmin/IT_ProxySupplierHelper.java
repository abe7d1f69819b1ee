/*
 * Marshals IT_ProxySupplier references into CORBA streams and Any values and reads them back as
 * the typed interface. read and extract funnel every incoming reference through narrow. insert
 * stamps the Any with a cached TypeCode that extract later checks.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class IT_ProxySupplierHelper
{
    /**
     * Created on the first type() call and reused for every later call.
     */
    private static TypeCode _type;

    public IT_ProxySupplierHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static IT_ProxySupplier extract(Any any)
    {
	// extract refuses any Any whose TypeCode differs from type() and throws BAD_TYPECODE rather
	// than reading a wrong value.
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0";
    }

    public static void insert(Any any, IT_ProxySupplier value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static IT_ProxySupplier narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	if(_obj == null)
	    return null;
	if(_obj instanceof IT_ProxySupplier)
	    return (IT_ProxySupplier)_obj;
	// This check is reached only for references not implemented locally. A match yields a stub
	// bound to the same delegate, and a mismatch yields BAD_PARAM.
	if(_obj._is_a(id()))
	{
	    _IT_ProxySupplierStub _ref = new _IT_ProxySupplierStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static IT_ProxySupplier read(InputStream _stream)
    {
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "IT_ProxySupplier");
        return _type;
    }

    public static void write(OutputStream _stream, IT_ProxySupplier value)
    {
	_stream.write_Object(value);
    }

}
