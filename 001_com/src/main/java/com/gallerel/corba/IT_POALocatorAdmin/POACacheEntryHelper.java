/*
 * Marshals the POACacheEntry struct as its two fields in declaration order. The fully qualified
 * POA name goes first, through FullyQualifiedNameHelper, and the cached POA reference second,
 * through _CachedPOAHelper. read, write and the cached struct TypeCode must agree on this order,
 * because the stream carries no field names.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// IDL:iona.com/IT_POALocatorAdmin/POACacheEntry:1.0
//
public class POACacheEntryHelper {
	private static TypeCode _type;

	public POACacheEntryHelper() {
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static POACacheEntry extract(Any any) {
		// Uses the strict equal() comparison, so an Any typed with an alias of this struct is
		// rejected.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_POALocatorAdmin/POACacheEntry:1.0";
	}

	public static void insert(Any any, POACacheEntry s) {
		any.type(type());
		OutputStream out = any.create_output_stream();
		write(out, s);
	}

	public static POACacheEntry read(InputStream in) {
		// A new struct is built on each read, and its fields are filled in stream order.
		POACacheEntry value = new POACacheEntry();
		value.fqpn = FullyQualifiedNameHelper.read(in);
		value.cached_poa = _CachedPOAHelper.read(in);
		return value;
	}

	public static TypeCode type() {
		if (_type == null) {
			// The two members are listed in the same order that read and write use.
			StructMember[] _s = new StructMember[2];
			TypeCode _tc_fqpn_0 = FullyQualifiedNameHelper.type();
			_s[0] = new StructMember("fqpn", _tc_fqpn_0, null);
			TypeCode _tc_cached_poa_0 = _CachedPOAHelper.type();
			_s[1] = new StructMember("cached_poa", _tc_cached_poa_0, null);
			// The struct TypeCode is built once and cached.
			_type = _orb().create_struct_tc(id(), "POACacheEntry", _s);
		}
		return _type;
	}

	public static void write(OutputStream out, POACacheEntry s) {
		// Neither field is checked here, so s and both of its fields are handed straight to the
		// field helpers.
		FullyQualifiedNameHelper.write(out, s.fqpn);
		_CachedPOAHelper.write(out, s.cached_poa);
	}

}
