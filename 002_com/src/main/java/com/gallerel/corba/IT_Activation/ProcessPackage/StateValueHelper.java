/*
 * Marshals StateValue for CORBA streams and Any values. The value travels as an unsigned long
 * holding its code, and read turns it back into a shared constant through from_int. The enum
 * TypeCode lists the six state labels and is built once and cached in _type.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class StateValueHelper
{
    // type
    private static TypeCode _type = null;

    // insert
    public static void insert (Any a, StateValue that)
    {
	a.type (type ());
	OutputStream out = a.create_output_stream ();
	write (out, that);
    }

    // extract
    public static StateValue extract (Any a)
    {
	if (!a.type ().equal (type ()))
	    throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	
	return read (a.create_input_stream ());
    }

    // type   
    public static TypeCode type ()
    {
	if (_type == null)
	    {
		// Label order must match the codes in StateValue, since position i in an enum TypeCode
		// names code i.
		java.lang.String[] _members = new java.lang.String[6];
		_members[0] = new java.lang.String("CREATING_PROCESS");
		_members[1] = new java.lang.String("CREATE_PROCESS_FAILED");
		_members[2] = new java.lang.String("STARTING_PROCESS");
		_members[3] = new java.lang.String("START_PROCESS_FAILED");
		_members[4] = new java.lang.String("DIED");
		_members[5] = new java.lang.String("RUNNING");
		_type = _orb().create_enum_tc (StateValueHelper.id (), "StateValue", _members);
	    }
	return _type;
    }


    public static ORB _orb()
    {
	return ORB.init();
    }

    // id
    public static String id ()
    {
	return "IDL:iona.com/IT_Activation/Process/StateValue:1.0";
    }

    // read
    public static StateValue read (InputStream _in)
    {
	// A code such as 5 becomes RUNNING. An unknown code maps to IT_ENUM_MAX rather than failing.
	int _l_value = _in.read_ulong ();
	return StateValue.from_int(_l_value);
    }


    public static void write (OutputStream _out, StateValue _s)
    {
	// IT_ENUM_MAX is written as Integer.MAX_VALUE, which lies outside the six labels in the
	// TypeCode.
	_out.write_ulong (_s.value());
    }

}
