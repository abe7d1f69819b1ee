package org.omg.Security;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Struct marshaller for OptionsDirectionPair: options first, then direction.
 */
public class OptionsDirectionPairHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, OptionsDirectionPair that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static OptionsDirectionPair extract(Any any) {
		
		// equal() requires an exact TypeCode match, including repository id and member names; on
		// mismatch nothing is read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			// Members are listed in wire order; read() and write() must keep the same
			// options-then-direction sequence.
			StructMember _sm[] = new StructMember[2];
			TypeCode _options_tc = AssociationOptionsHelper.type();
			_sm[0] = new StructMember("options", _options_tc, null);
			TypeCode _direction_tc = CommunicationDirectionHelper.type();
			_sm[1] = new StructMember("direction", _direction_tc, null);
			_type = _orb().create_struct_tc(id(), "OptionsDirectionPair", _sm);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		// ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
		// factory.
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/OptionsDirectionPair:1.0";
	}

	// Read method for reading the value from the stream
	public static OptionsDirectionPair read(InputStream _in) {
		
		OptionsDirectionPair _s = new OptionsDirectionPair();
		
		_s.options = AssociationOptionsHelper.read(_in);
		_s.direction = CommunicationDirectionHelper.read(_in);
		
		return _s;
	}

	// Write method for output stream
	public static void write(OutputStream _out, OptionsDirectionPair _s) {
		
		AssociationOptionsHelper.write(_out, _s.options);
		CommunicationDirectionHelper.write(_out, _s.direction);
	}

}
