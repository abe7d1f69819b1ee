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
 * Marshals the MechandOptionsList sequence; each element is encoded by MechandOptionsHelper.
 */
public class MechandOptionsListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, MechandOptions[] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static MechandOptions[] extract(Any any) {
		
		// equivalent() ignores aliases, so an Any typed with the bare sequence TypeCode is
		// accepted too.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			TypeCode _mechandoption_element = MechandOptionsHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _mechandoption_element);
			_type = _orb().create_alias_tc(id(), "MechandOptionsList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/MechandOptionsList:1.0";
	}

	// Read method for reading the value from the stream
	public static MechandOptions[] read(InputStream in) {
		
		int length = in.read_ulong();
		// read_ulong returns an int, so lengths of 2^31 or more come back negative; 0x80000000
		// reads as -2147483648.
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		// The list grows only as elements arrive, so a huge declared length allocates nothing up
		// front.
		List<MechandOptions> elements = new ArrayList<MechandOptions>();
		try {
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(MechandOptionsHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new MechandOptions[elements.size()]);
	}

	// Write method for output stream
	public static void write(OutputStream out, MechandOptions[] that) {
		
		// write the length first
		out.write_ulong(that.length);
		for (int i = 0; i < that.length; i++) {
			MechandOptionsHelper.write(out, that[i]);
		}
	}

}
