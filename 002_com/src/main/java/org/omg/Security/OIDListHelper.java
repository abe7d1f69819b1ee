package org.omg.Security;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Sequence of OID values, held as one byte array per element.
 */
public class OIDListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, byte[][] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static byte[][] extract(Any any) {
		
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			TypeCode _oid_element = OIDHelper.type();
			// Bound 0 means unbounded; the alias gives the sequence its repository id and name.
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _oid_element);
			_type = _orb().create_alias_tc(id(), "OIDList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/OIDList:1.0";
	}

	// Read method for reading the value from the stream
	public static byte[][] read(InputStream in) {
		
		int length = in.read_ulong();
		// A negative length here means the wire value was 2^31 or more.
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		// Grows with each element actually read, so a large count fails on the stream instead of
		// allocating first.
		List<byte[]> elements = new ArrayList<byte[]>();
		try {
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(OIDHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new byte[elements.size()][]);
	}

	// Write method for output stream
	public static void write(OutputStream out, byte[][] that) {
		
		// write the length first
		out.write_ulong(that.length);
		// Elements follow the count in array order, and read() consumes them the same way.
		for (int i = 0; i < that.length; i++) {
			OIDHelper.write(out, that[i]);
		}
	}

}
