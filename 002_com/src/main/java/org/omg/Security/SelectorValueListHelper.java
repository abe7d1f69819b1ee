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
 * Unbounded sequence of SelectorValue structs; each element embeds an any.
 */
public class SelectorValueListHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, SelectorValue[] that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static SelectorValue[] extract(Any any) {
		
		// equivalent() lets an Any typed with the plain sequence TypeCode through as well as this
		// alias.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			TypeCode _selector_value_element = SelectorValueHelper.type();
			TypeCode _sequence_tc = _orb().create_sequence_tc(0, _selector_value_element);
			_type = _orb().create_alias_tc(id(), "SelectorValueList", _sequence_tc);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/SelectorValueList:1.0";
	}

	// Read method for reading the value from the stream
	public static SelectorValue[] read(InputStream in) {
		
		// read_ulong returns a signed int; counts of 2^31 or more arrive negative and are refused.
		int length = in.read_ulong();
		if (length < 0)
			throw new MARSHAL("Invalid sequence length: " + length);
		// Elements are added one at a time, so a large declared count allocates nothing before
		// data is read.
		List<SelectorValue> elements = new ArrayList<SelectorValue>();
		try {
			type().content_type();
			for (int i = 0; i < length; i++) {
				elements.add(SelectorValueHelper.read(in));
			}
		} 
		catch (BadKind bk) {
			
		}
		return elements.toArray(new SelectorValue[elements.size()]);
	}

	// Write method for output stream
	public static void write(OutputStream out, SelectorValue[] that) {
		
		// write the length first
		out.write_ulong(that.length);
		for (int i = 0; i < that.length; i++) {
			SelectorValueHelper.write(out, that[i]);
		}
	}

}
