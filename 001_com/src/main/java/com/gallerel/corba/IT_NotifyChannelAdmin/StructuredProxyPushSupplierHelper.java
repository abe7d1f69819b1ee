/*
 * Moves StructuredProxyPushSupplier object references to and from CORBA streams and Any values,
 * and turns generic references into the typed interface. insert and extract are built on write and
 * read. read passes each decoded reference through narrow. type lazily builds the interface
 * TypeCode that insert stamps on the Any and extract checks.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class StructuredProxyPushSupplierHelper
{
	/**
	 * TypeCode cache, built on the first call to type() and reused after that.
	 */
	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb () { return org.omg.CORBA.ORB.init ();  }

	public static void insert (org.omg.CORBA.Any a, StructuredProxyPushSupplier that)
	{
		a.type (type ());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out,that);
	}

	public static StructuredProxyPushSupplier extract (final org.omg.CORBA.Any a)
	{
		// A different TypeCode means the Any holds some other type, so decoding it as this
		// interface is refused.
		if (!a.type().equal (type())) {
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read (a.create_input_stream ());
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPushSupplier:1.0";
	}

	public static StructuredProxyPushSupplier read (org.omg.CORBA.portable.InputStream in)
	{
		return StructuredProxyPushSupplierHelper.narrow (in.read_Object ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, StructuredProxyPushSupplier that)
	{
		out.write_Object (that);
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			_type = _orb().create_interface_tc (id(), "StructuredProxyPushSupplier");
		}
		return _type;
	}

	public static StructuredProxyPushSupplier narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null) {
			return null;
		}
		if (obj instanceof StructuredProxyPushSupplier) {
			return (StructuredProxyPushSupplier)obj;
		}

		// _is_a may ask the remote object. If the object confirms the id, a new stub shares the
		// original's delegate, so calls reach the same target.
		if (obj._is_a (id())) {
			_StructuredProxyPushSupplierStub stub = new _StructuredProxyPushSupplierStub ();
			stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
			return stub;
		}

		throw new org.omg.CORBA.BAD_PARAM ();
	}
}
