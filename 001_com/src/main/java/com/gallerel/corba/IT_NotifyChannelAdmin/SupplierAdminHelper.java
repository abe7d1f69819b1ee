/*
 * Marshals SupplierAdmin object references to and from CORBA streams and Any values. write sends
 * the reference as a plain object, and read decodes one and passes it to narrow. The Any methods
 * wrap these with a TypeCode check against the code that type() builds lazily.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class SupplierAdminHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb () { return org.omg.CORBA.ORB.init ();  }

	public static void insert (org.omg.CORBA.Any a, SupplierAdmin that)
	{
		a.type (type ());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out,that);
	}

	public static SupplierAdmin extract (final org.omg.CORBA.Any a)
	{
		// Extraction is refused with BAD_TYPECODE unless the Any's TypeCode equals this
		// interface's.
		if (!a.type().equal (type())) {
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read (a.create_input_stream ());
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/SupplierAdmin:1.0";
	}

	public static SupplierAdmin read (org.omg.CORBA.portable.InputStream in)
	{
		return SupplierAdminHelper.narrow (in.read_Object ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, SupplierAdmin that)
	{
		out.write_Object (that);
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			_type = _orb().create_interface_tc (id(), "SupplierAdmin");
		}
		return _type;
	}

	public static SupplierAdmin narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference comes back as null instead of raising BAD_PARAM.
		if (obj == null) {
			return null;
		}
		if (obj instanceof SupplierAdmin) {
			return (SupplierAdmin)obj;
		}

		if (obj._is_a (id())) {
			_SupplierAdminStub stub = new _SupplierAdminStub ();
			stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
			return stub;
		}

		// Reached only when the object does not confirm support for the SupplierAdmin id.
		throw new org.omg.CORBA.BAD_PARAM ();
	}
}
