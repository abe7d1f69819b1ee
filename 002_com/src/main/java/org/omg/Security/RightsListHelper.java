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
 * Unbounded sequence of Right structs.
 */
public class RightsListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, Right[] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static Right[] extract(Any any) {
		
		// equivalent() ignores the alias layer, so the bare sequence TypeCode also passes.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			TypeCode _right_element = RightHelper.type();
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _right_element);
			_type = _orb().create_alias_tc(id(), "RightsList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/RightsList:1.0";
	}

	// Read method for reading the value from the stream
	public static Right[] read(InputStream in) {
		
		int length = in.read_ulong();
		// A count of 2^31 or more wraps negative in the int from read_ulong and is refused.
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		// The list only grows as Right values are read, so no array is sized from the declared
		// count.
		List<Right> elements = new ArrayList<Right>();
		try {
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(RightHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new Right[elements.size()]);
	}

	// Write method for output stream
	public static void write(OutputStream out, Right[] that) {
		
		// write the length first
		out.write_ulong(that.length);
		// Elements are written in array order after the count; read() relies on that.
		for (int i = 0; i < that.length; i++) {
			RightHelper.write(out, that[i]);
		}
	}

}
