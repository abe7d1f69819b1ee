/*
 * Converts UnionMember arrays to and from the CORBA wire form and Any values, and supplies the
 * TypeCode that names the sequence type.
 */
package org.omg.CORBA;

import java.util.ArrayList;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnionMemberSeqHelper {
	public UnionMemberSeqHelper() {
	}

	public static void insert(Any a, UnionMember[] value) {
		a.type(type());
		write(a.create_output_stream(), value);
	}

	public static UnionMember[] extract(Any a) {
		if (!a.type().equivalent(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type() {
		// Built once and cached: an unbounded sequence (bound 0) of UnionMember, wrapped in an
		// alias that carries the UnionMemberSeq repository ID.
		if (_type == null) {
			TypeCode tmp0 = UnionMemberHelper.type();
			tmp0 = _orb().create_sequence_tc(0, tmp0);
			_type = _orb().create_alias_tc("IDL:omg.org/CORBA/UnionMemberSeq:1.0", "UnionMemberSeq", tmp0);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CORBA/UnionMemberSeq:1.0";
	}

	public static UnionMember[] read(InputStream istream) {
		UnionMember[] tmp3 = null;
		int tmp4 = istream.read_ulong();
		// read_ulong returns a Java int, so counts above Integer.MAX_VALUE come back negative; a
		// wire count of 2147483648 reads as -2147483648 and is rejected with MARSHAL.
		if (tmp4 < 0) {
			throw new MARSHAL();
		}
		ArrayList tmp5 = new ArrayList();
		try {
			TypeCode tmp1 = type().content_type();
			for (int tmp2 = 0; tmp2 < tmp4; ++tmp2) {
				tmp5.add(UnionMemberHelper.read(istream));
			}
		} catch (BadKind ex) {
			// do nothing
		}
		tmp3 = (UnionMember[]) tmp5.toArray(new UnionMember[tmp5.size()]);
		return tmp3;
	}

	public static void write(OutputStream _out, UnionMember[] value) {
		// The length prefix comes first, then each element in order, which is the layout read
		// expects; a null array throws NullPointerException.
		_out.write_ulong(value.length);
		for (int tmp0 = 0; tmp0 < value.length; ++tmp0) {
			UnionMemberHelper.write(_out, value[tmp0]);
		}
	}
}
