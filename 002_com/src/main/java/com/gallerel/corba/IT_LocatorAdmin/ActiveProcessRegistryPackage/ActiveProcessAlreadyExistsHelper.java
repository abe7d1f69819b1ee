/*
 * Marshals the ActiveProcessAlreadyExists exception: write emits the repository id and then name
 * as strings, and read consumes them in that same order. insert and extract wrap these two calls
 * around an Any. type() builds the exception TypeCode once, with a single string member, and
 * caches it in a static field that insert, extract and the holder share.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ActiveProcessAlreadyExistsHelper
{

    private static org.omg.CORBA.TypeCode _type;

    public static void insert(
	org.omg.CORBA.Any any, 
	ActiveProcessAlreadyExists user_ex
    	) 
    {
	any.type(type());
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, user_ex);
    }

    public static ActiveProcessAlreadyExists extract(org.omg.CORBA.Any any)
    {
	// A payload whose TypeCode is not equal is rejected before any reading, so a mismatched Any is
	// never parsed as this exception.
	if (!any.type().equal(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() 
    {
	if (_type == null) {
	    org.omg.CORBA.StructMember[] _members0 = 
		new org.omg.CORBA.StructMember[1]; 
	    org.omg.CORBA.TypeCode _tcOf_members0 = null; 
	    _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string); 

	    _members0[0] = new org.omg.CORBA.StructMember(
		"name", _tcOf_members0, null); 

	    _type = _orb().create_exception_tc(
		ActiveProcessAlreadyExistsHelper.id(), 
		"ActiveProcessAlreadyExists", 
		_members0); 

	}

	return _type;
    }

  public static ORB _orb() {
    // Calling ORB.init with no arguments returns the singleton ORB, which is enough for creating
    // TypeCodes.
    return ORB.init(); 
  }

    public static String id() 
    {
	return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry/ActiveProcessAlreadyExists:1.0";
    }

    public static ActiveProcessAlreadyExists read(org.omg.CORBA.portable.InputStream _in)
    {
	// skip the repository id
	_in.read_string();
	// The no-argument constructor leaves name null until the next string is read.
	ActiveProcessAlreadyExists result = new ActiveProcessAlreadyExists();
	result.name = _in.read_string();

	return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ActiveProcessAlreadyExists value) 
    {
	_out.write_string(id());
	_out.write_string(value.name);

    }

}
