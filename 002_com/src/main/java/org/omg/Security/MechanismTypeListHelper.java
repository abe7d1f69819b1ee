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
 * Sequence of MechanismType values carried as a Java String[]; each element goes through
 * MechanismTypeHelper.
 */
public class MechanismTypeListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, String[] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static String[] extract(Any any) {
		
		// equivalent() is looser than equal(): the alias wrapper and names are ignored.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			TypeCode _string_element = MechanismTypeHelper.type();
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _string_element);
			_type = _orb().create_alias_tc(id(), "MechanismTypeList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/MechanismTypeList:1.0";
	}

	// Read method for reading the value from the stream
	public static String[] read(InputStream in) {
		
		int length = in.read_ulong();
		// An unsigned length at or above 2^31 wraps to a negative int and is rejected before any
		// element is read.
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		List<String> elements = new ArrayList<String>();
		try {
			// content_type() declares the checked BadKind; this call is what lets the catch clause
			// below compile.
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(MechanismTypeHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new String[elements.size()]);
	}

	// Write method for output stream
	public static void write(OutputStream out, String[] that) {
		
		// write the length first
		out.write_ulong(that.length);
		for (int i = 0; i < that.length; i++) {
			MechanismTypeHelper.write(out, that[i]);
		}
	}

}
