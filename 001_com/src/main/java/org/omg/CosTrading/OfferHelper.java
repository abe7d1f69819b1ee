/*
 * Marshals the Offer struct as an object reference followed by its property sequence, with read
 * and write keeping that order and PropertySeqHelper handling the properties. type() builds and
 * caches a struct TypeCode whose two members, reference and properties, follow the wire order.
 * insert and extract move an Offer through an Any checked against that TypeCode.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OfferHelper {
	private static TypeCode _type;
	public OfferHelper() {
	}
	
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static Offer extract(Any any) {
		if (!any.type().equal(type())) 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id(){
		return "IDL:omg.org/CosTrading/Offer:1.0";
	}
	public static void insert(Any any, Offer value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	
	
	
	public static Offer read(InputStream _stream) {
		Offer value = new Offer();
     
		// The reference is kept as a plain CORBA Object and is not narrowed to any interface.
		value.reference= _stream.read_Object();
		value.properties = PropertySeqHelper.read(_stream);
     
		return value;
	}
	
	public static TypeCode type() {
		if (_type == null) {
			StructMember _s[] = new StructMember[2];
			// Generic object-reference TypeCode, matching the untyped read_Object and write_Object
			// calls.
			TypeCode _tc_reference_0 = _orb().get_primitive_tc(TCKind.tk_objref);
			_s[0] = new StructMember("reference", _tc_reference_0, null);
			TypeCode _tc_properties_0 = PropertySeqHelper.type();
			_s[1] = new StructMember("properties", _tc_properties_0, null);	
			_type = _orb().create_struct_tc(id(), "Offer", _s);
		}
		return _type;
	}
	
  
	public static void write(OutputStream _stream, Offer value) {
		_stream.write_Object(value.reference);
		PropertySeqHelper.write(_stream,value.properties);
    
	}
}
