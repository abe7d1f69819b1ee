package org.omg.Security;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Struct marshaller for SecAttribute: attribute_type, defining_authority, value.
 */
public class SecAttributeHelper {

	private static TypeCode _type;
	
	// Insert method: sets the Any's TypeCode and writes the value
	// into its output stream.
	public static void insert(Any any, SecAttribute that) {
		
		any.type(type());
		write(any.create_output_stream(), that);
	}
	
	// Extract method for the read portion of the de-marshalling.
	public static SecAttribute extract(Any any) {
		
		// Uses strict equal(): the repository id and all three member names must match.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	// Builds the TypeCode on first use and caches it.
	public static TypeCode type() {
		
		if (_type == null) {
			// Array order is wire order; read() and write() handle the three fields in this same
			// sequence.
			StructMember _sm[] = new StructMember[3];
			TypeCode _attribute_type_tc = AttributeTypeHelper.type();
			_sm[0] = new StructMember("attribute_type", _attribute_type_tc, null);
			TypeCode _defining_authority_tc = OIDHelper.type();
			_sm[1] = new StructMember("defining_authority", _defining_authority_tc, null);
			TypeCode _value_tc = OpaqueHelper.type();
			_sm[2] = new StructMember("value", _value_tc, null);
			_type = _orb().create_struct_tc(id(), "SecAttribute", _sm);
		}
		return _type;
	}
	
	// orb() method, allow us to get the orb
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static String id() {
		return "IDL:omg.org/Security/SecAttribute:1.0";
	}

	// Read method for reading the value from the stream
	public static SecAttribute read(InputStream _in) {
		
		SecAttribute _s = new SecAttribute();
		
		_s.attribute_type = AttributeTypeHelper.read(_in);
		// Each field is encoded by its own helper, so changing a field's type here must be matched
		// in type() and write().
		_s.defining_authority = OIDHelper.read(_in);
		_s.value = OpaqueHelper.read(_in);
		
		return _s;
	}

	// Write method for output stream
	public static void write(OutputStream _out, SecAttribute _s) {
		
		AttributeTypeHelper.write(_out, _s.attribute_type);
		OIDHelper.write(_out, _s.defining_authority);
		OpaqueHelper.write(_out, _s.value);
	}

}
