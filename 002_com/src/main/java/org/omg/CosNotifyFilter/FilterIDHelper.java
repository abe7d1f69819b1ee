/*
 * Marshals FilterID values, which are plain Java ints carried on the wire as 32-bit IDL longs. It
 * also builds an alias TypeCode named FilterID over tk_long.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

public class FilterIDHelper {

    public static void insert(org.omg.CORBA.Any any, int value) {
	any.type(type());
	org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	FilterIDHelper.write(_stream, value);
    }

    /**
     * Uses equivalent, which resolves aliases, so an Any typed as a bare long also passes this
     * check.
     */
    public static int extract(org.omg.CORBA.Any any) {
	if (any.type().equivalent(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Built once and cached; the alias keeps the FilterID name and repository id on top of the
     * primitive long TypeCode.
     */
    public static org.omg.CORBA.TypeCode type() {
	if (_type == null) {
	    org.omg.CORBA.TypeCode _base = _orb().get_primitive_tc(TCKind.tk_long);
	    _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/FilterID:1.0", "FilterID", _base);
	}

	return _type;
    }

	public static org.omg.CORBA.ORB _orb() {
	    return ORB.init();
	}

    public static String id() {
	return "IDL:omg.org/CosNotifyFilter/FilterID:1.0";
    }

    /**
     * Reads exactly four bytes' worth of IDL long; for example, a stored 42 comes back as the int
     * 42.
     */
    public static int read(org.omg.CORBA.portable.InputStream _stream) {
	int value;
	value = _stream.read_long();
	return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, int value) {
	_stream.write_long(value);
    }
}
