package org.omg.Security;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Struct marshaller for SelectorValue: a selector followed by an any.
 */
public class SelectorValueHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, SelectorValue that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static SelectorValue extract(Any any) {
		
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			StructMember _sm[] = new StructMember[2];
			TypeCode _selector_tc = SelectorTypeHelper.type();
			_sm[0] = new StructMember("selector", _selector_tc, null);
			// tk_any makes the value member self-describing: each instance carries its own
			// TypeCode on the wire.
			TypeCode _value_tc = _orb().get_primitive_tc(TCKind.tk_any);
			_sm[1] = new StructMember("value", _value_tc, null);
			_type = _orb().create_struct_tc(id(), "SelectorValue", _sm);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/SelectorValue:1.0";
	}

	// Read method for reading the value from the stream
	public static SelectorValue read(InputStream _in) {
		
		SelectorValue _s = new SelectorValue();
		
		_s.selector = SelectorTypeHelper.read(_in);
		// read_any reads the embedded TypeCode first, then the value it describes.
		_s.value = _in.read_any();
		
		return _s;
	}

	// Write method for output stream
	public static void write(OutputStream _out, SelectorValue _s) {
		
		SelectorTypeHelper.write(_out, _s.selector);
		// Writes the Any's TypeCode followed by its value, matching read_any in read().
		_out.write_any(_s.value);
	}

}
