/*
 * Marshals the MissingMandatoryProperty exception. write puts the repository id string first, then
 * the type and name fields through their own helpers, and read consumes that id before reading the
 * two fields in the same order. type() builds a two-member exception TypeCode once and caches it,
 * and insert and extract pass values through an Any checked against it.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MissingMandatoryPropertyHelper {
	private static TypeCode _type;
	public MissingMandatoryPropertyHelper() {
	}
	
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static MissingMandatoryProperty extract(Any any) {
		// Uses equal, so the Any must carry exactly this exception TypeCode.
		if (!any.type().equal(type())) 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id(){
		return "IDL:omg.org/CosTrading/MissingMandatoryProperty:1.0";
	}
	public static void insert(Any any, MissingMandatoryProperty value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	
	
	
	public static MissingMandatoryProperty read(InputStream _stream) {
		// Starts from the no-argument constructor, so the message is the bare id, because no
		// reason text is written to the stream.
		MissingMandatoryProperty value = new MissingMandatoryProperty();
    
		//Read the id in first
		_stream.read_string();
   
		value.type = ServiceTypeNameHelper.read(_stream);
		value.name = PropertyNameHelper.read(_stream);
		return value;
	}
	
	public static TypeCode type() {
		if (_type == null) {
			// The member order, type then name, matches the order that read and write use on the
			// stream.
			StructMember _s[] = new StructMember[2];
			TypeCode _tc_type_0 = ServiceTypeNameHelper.type();
			_s[0] = new StructMember("type", _tc_type_0, null);
			TypeCode _tc_name_0 = PropertyNameHelper.type();
			_s[1] = new StructMember("name", _tc_name_0, null);	
			_type = _orb().create_exception_tc(id(), "MissingMandatoryProperty", _s);
		}
		return _type;
	}
	
  
	public static void write(OutputStream _stream, MissingMandatoryProperty value) {
		//Write the id
		_stream.write_string(id());
		ServiceTypeNameHelper.write(_stream, value.type);
		PropertyNameHelper.write(_stream,value.name);
    
	}
}
