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
 * Struct marshaller for Right: rights_family, then the right string.
 */
public class RightHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, Right that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static Right extract(Any any) {
		
		// Strict equal() match; a TypeCode differing only in names or id is rejected with
		// BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			StructMember _sm[] = new StructMember[2];
			TypeCode _rights_family_tc = ExtensibleFamilyHelper.type();
			_sm[0] = new StructMember("rights_family", _rights_family_tc, null);
			// get_primitive_tc gives an unbounded string TypeCode, so no length limit applies to
			// right.
			TypeCode _right_tc = _orb().get_primitive_tc(TCKind.tk_string);
			_sm[1] = new StructMember("right", _right_tc, null);
			_type = _orb().create_struct_tc(id(), "Right", _sm);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/Right:1.0";
	}

	// Read method for reading the value from the stream
	public static Right read(InputStream _in) {
		
		Right _s = new Right();
		
		// Read order must mirror write(): family first, then the string.
		_s.rights_family = ExtensibleFamilyHelper.read(_in);
		_s.right = _in.read_string();
		
		return _s;
	}

	// Write method for output stream
	public static void write(OutputStream _out, Right _s) {
		
		ExtensibleFamilyHelper.write(_out, _s.rights_family);
		_out.write_string(_s.right);
	}

}
