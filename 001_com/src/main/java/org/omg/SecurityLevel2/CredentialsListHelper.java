/*
 * Marshals the CredentialsList alias, an unbounded sequence of Credentials references. Each list
 * is a length prefix followed by one reference per element, written and read through
 * CredentialsHelper. type wraps a bound-0 sequence of CredentialsHelper.type() in an alias
 * TypeCode once and caches it.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CredentialsListHelper {

	private static TypeCode _type;

	public CredentialsListHelper() {}

	public static void insert(Any any, Credentials[] value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static Credentials[] extract(Any any) {
        // equivalent ignores alias wrapping, so an Any typed with the bare sequence TypeCode also
        // passes this check.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _member = CredentialsHelper.type();
			TypeCode _seq = _orb().create_sequence_tc(0, _member);
			_type = _orb().create_alias_tc(id(),"CredentialsList",_seq);
		}
		return _type;
	}

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/CredentialsList:1.0";
    }

	public static Credentials[] read(InputStream _is) {
		Credentials[] value;
		// For example, a prefix of 2 allocates a two-slot array that two CredentialsHelper.read
		// calls fill in order.
		int _len0 = _is.read_ulong();
		value = new Credentials[_len0];
		try {
			type().content_type();
			for(int i = 0; i < _len0; i++) {
				value[i] = CredentialsHelper.read(_is);
			}
			return value;
		} catch (org.omg.CORBA.TypeCodePackage.BadKind ex){
			return value;
		}
	}

	public static void write(OutputStream _os, Credentials[] val) {
		// The length goes first so read knows how many references follow, and an empty array
		// writes only 0.
		_os.write_ulong(val.length);
        for (int i = 0; i < val.length; i++) {
			CredentialsHelper.write(_os, val[i]);
        }
	}
}
