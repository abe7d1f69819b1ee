/*
 * Converts FilterAdmin object references to and from streams and Any values. read takes a plain
 * reference from the stream and passes it to narrow, which turns it into a typed FilterAdmin,
 * while write sends the reference as it is. type() caches an interface TypeCode keyed by the
 * repository ID.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public class FilterAdminHelper
{

	private static TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static FilterAdmin extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, FilterAdmin that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}

	public static FilterAdmin narrow(org.omg.CORBA.Object obj)
			throws org.omg.CORBA.BAD_PARAM
	{
		// narrow returns null for null and casts a local FilterAdmin. A reference that reports
		// supporting the repository ID is wrapped in a new _FilterAdminStub sharing its delegate,
		// and anything else gets BAD_PARAM.
		if (obj == null)
			return null;
		if (obj instanceof FilterAdmin)
			return (FilterAdmin) obj;
		else if (obj._is_a(id()))
		{
			_FilterAdminStub stub = new _FilterAdminStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}

	public static FilterAdmin read(org.omg.CORBA.portable.InputStream instream)
	{
		return narrow(instream.read_Object());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(), "FilterAdmin");
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream outstream, FilterAdmin that)
	{
		outstream.write_Object(that);
	}
}
