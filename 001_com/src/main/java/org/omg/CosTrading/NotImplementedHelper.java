/*
 * Marshals the field-free NotImplemented exception. write emits only the repository id string, and
 * read consumes that string and returns a new instance. type() caches an exception TypeCode with
 * zero members, and insert and extract pass values through an Any checked with equal against it.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NotImplementedHelper {
	private static TypeCode _type;
	public NotImplementedHelper() {
	}
	
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static NotImplemented extract(Any any) {
		if (!any.type().equal(type())) 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id(){
		return "IDL:omg.org/CosTrading/NotImplemented:1.0";
	}
	public static void insert(Any any, NotImplemented value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	
	
	
	/**
	 * The result always comes from the no-argument constructor, so its message is the bare id.
	 */
	public static NotImplemented read(InputStream _stream) {
		NotImplemented value = new NotImplemented();
    
		//Read the id in first
		_stream.read_string();
   
		return value;
	}
	
	public static TypeCode type() {
		if (_type == null) {
			StructMember _s[] = new StructMember[0];
			_type = _orb().create_exception_tc(id(), "NotImplemented", _s);
		}
		return _type;
	}
	
  
	public static void write(OutputStream _stream, NotImplemented value) {
		//Write the id
		_stream.write_string(id());
    
	}
}
