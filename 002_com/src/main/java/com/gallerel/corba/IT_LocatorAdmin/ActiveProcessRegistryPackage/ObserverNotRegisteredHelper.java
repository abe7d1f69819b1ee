/*
 * Marshals the ObserverNotRegistered exception: write emits the repository id string and then id
 * through ObserverIdHelper, and read consumes them in that same order, so both sides depend on the
 * same ObserverId encoding. insert and extract wrap these calls around an Any, and extract checks
 * the TypeCode first. type() builds the exception TypeCode once from ObserverIdHelper's type and
 * caches it in a static field.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ObserverNotRegisteredHelper
{

    private static org.omg.CORBA.TypeCode _type;

    public static void insert(
	org.omg.CORBA.Any any, 
	ObserverNotRegistered user_ex
    	) 
    {
	any.type(type());
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, user_ex);
    }

    public static ObserverNotRegistered extract(org.omg.CORBA.Any any)
    {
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
	    // The member takes its TypeCode from ObserverIdHelper rather than from a primitive, which
	    // keeps it consistent with how read and write encode the id.
	    _tcOf_members0 = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.type(); 

	    _members0[0] = new org.omg.CORBA.StructMember(
		"id", _tcOf_members0, null); 

	    _type = _orb().create_exception_tc(
		ObserverNotRegisteredHelper.id(), 
		"ObserverNotRegistered", 
		_members0); 

	}

	return _type;
    }

  public static ORB _orb() {
    return ORB.init(); 
  }

    public static String id() 
    {
	return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream _in)
    {
	// skip the repository id
	_in.read_string();
	// The id field stays 0 until ObserverIdHelper reads the value that follows the repository id.
	ObserverNotRegistered result = new ObserverNotRegistered();
	result.id = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read(_in);

	return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ObserverNotRegistered value) 
    {
	_out.write_string(id());
	com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write(_out, value.id);

    }

}
