/*
 * Converts ProxyType to and from CORBA streams and Any values and supplies its enum TypeCode; each
 * value travels as an unsigned long holding its code.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.ORB;

public class ProxyTypeHelper {

	private static org.omg.CORBA.TypeCode _type;
	public static ORB _orb() {
		return ORB.init();
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyType extract(final org.omg.CORBA.Any any) {
		// Extraction requires the Any's TypeCode to equal this enum's; any other type raises
		// BAD_TYPECODE before the stream is read.
		if (!any.type().equal(ProxyTypeHelper.type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return ProxyTypeHelper.read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxyType:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final org.omg.CosNotifyChannelAdmin.ProxyType val) {
		any.type(ProxyTypeHelper.type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		ProxyTypeHelper.write(_stream, val);
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyType read(final org.omg.CORBA.portable.InputStream _stream) {
		// A code the enum does not define comes back as IT_ENUM_MAX through from_int.
		final org.omg.CosNotifyChannelAdmin.ProxyType value = org.omg.CosNotifyChannelAdmin.ProxyType.from_int(_stream.read_ulong());
		return value;
	}

	public static org.omg.CORBA.TypeCode type() {
		if (ProxyTypeHelper._type == null) {
			// Member names are listed in code order, so index i names code i, for example index 2
			// is PUSH_STRUCTURED; the TypeCode is built once and cached in _type.
			final String[] _e = {
				"PUSH_ANY", "PULL_ANY", "PUSH_STRUCTURED", "PULL_STRUCTURED", "PUSH_SEQUENCE", "PULL_SEQUENCE", "PUSH_TYPED", "PULL_TYPED"};
			ProxyTypeHelper._type = ProxyTypeHelper._orb().create_enum_tc(
					ProxyTypeHelper.id(),
					"ProxyType",
					_e);
		}
		return ProxyTypeHelper._type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final ProxyType value) {
		// value must be non-null, since its code is read with value().
		_stream.write_ulong(value.value());
	}

}
