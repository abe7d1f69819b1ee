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
 * Struct marshaller for OpaqueBuffer: buffer, then startpos, then endpos.
 */
public class OpaqueBufferHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, OpaqueBuffer that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static OpaqueBuffer extract(Any any) {
		
		// equal() is strict, so the repository id and member names must match, unlike the
		// equivalent() check in the list helpers.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			// Member order here must match the field order in read() and write(); the wire carries
			// no field tags.
			StructMember _sm[] = new StructMember[3];
			TypeCode _buffer_tc = OpaqueHelper.type();
			_sm[0] = new StructMember("buffer", _buffer_tc, null);
			TypeCode _startpos_tc = _orb().get_primitive_tc(TCKind.tk_ulong);
			_sm[1] = new StructMember("startpos", _startpos_tc, null);
			TypeCode _endpos_tc = _orb().get_primitive_tc(TCKind.tk_ulong);
			_sm[2] = new StructMember("endpos", _endpos_tc, null);
			_type = _orb().create_struct_tc(id(), "OpaqueBuffer", _sm);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/OpaqueBuffer:1.0";
	}

	// Read method for reading the value from the stream
	public static OpaqueBuffer read(InputStream _in) {
		
		OpaqueBuffer _s = new OpaqueBuffer();
		
		_s.buffer = OpaqueHelper.read(_in);
		// Both positions travel as ulong in Java ints; values of 2^31 or more read back negative.
		_s.startpos = _in.read_ulong();
		_s.endpos = _in.read_ulong();
		
		return _s;
	}

	// Write method for output stream
	public static void write(OutputStream _out, OpaqueBuffer _s) {
		
		OpaqueHelper.write(_out, _s.buffer);
		_out.write_ulong(_s.startpos);
		_out.write_ulong(_s.endpos);
	}

}
