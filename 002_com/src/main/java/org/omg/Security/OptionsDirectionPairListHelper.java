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
 * Unbounded sequence of OptionsDirectionPair structs, each encoded by OptionsDirectionPairHelper.
 */
public class OptionsDirectionPairListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, OptionsDirectionPair[] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static OptionsDirectionPair[] extract(Any any) {
		
		// equivalent() accepts the unaliased sequence TypeCode as well as this alias.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			// The element TypeCode must exist before the sequence can wrap it, and the sequence
			// before the alias.
			TypeCode _options_direction_pair_element = OptionsDirectionPairHelper.type();
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _options_direction_pair_element);
			_type = _orb().create_alias_tc(id(), "OptionsDirectionPairList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/OptionsDirectionPairList:1.0";
	}

	// Read method for reading the value from the stream
	public static OptionsDirectionPair[] read(InputStream in) {
		
		// read_ulong yields a signed int: a wire count of 4294967295 arrives as -1 and is rejected
		// below.
		int length = in.read_ulong();
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		List<OptionsDirectionPair> elements = new ArrayList<OptionsDirectionPair>();
		try {
			// Throws the checked BadKind that the catch needs; since it runs before the loop, a
			// throw here returns an empty array.
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(OptionsDirectionPairHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new OptionsDirectionPair[elements.size()]);
	}

	// Write method for output stream
	public static void write(OutputStream out, OptionsDirectionPair[] that) {
		
		// write the length first
		out.write_ulong(that.length);
		for (int i = 0; i < that.length; i++) {
			OptionsDirectionPairHelper.write(out, that[i]);
		}
	}

}
