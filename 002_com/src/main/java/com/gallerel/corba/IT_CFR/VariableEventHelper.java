/*
 * Marshals a five-field VariableEvent struct to and from CORBA streams and Any values, and builds
 * its struct TypeCode on first use. insert and extract call type() and then write or read. write
 * and read hand each field to that field's own helper, in the order type, new_name, new_value,
 * old_name, old_value. The TypeCode lists its members in that same order.
 */
package com.gallerel.corba.IT_CFR;

public class VariableEventHelper
{
	/**
	 * Cached struct TypeCode. It stays null until the first call to type() builds it, and later
	 * calls return the same object.
	 */
	private static org.omg.CORBA.TypeCode _type;
	public static void insert(org.omg.CORBA.Any any,com.gallerel.corba.IT_CFR.VariableEvent s)
	{
		// The Any's TypeCode is set before the value is written so that extract and other readers
		// see this struct type.
		any.type(type());
		write(any.create_output_stream(),s);
	}

	public static com.gallerel.corba.IT_CFR.VariableEvent extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode equals this struct's TypeCode is read; any other Any raises
		// BAD_TYPECODE.
		if(any.type().equal(type()))
		{
			return read(any.create_input_stream());
		}
		else
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// The member order here must match the field order in read and write, because the
			// stream carries values in sequence with no field names.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
			org.omg.CORBA.TypeCode tmpType = null;
			tmpType = (com.gallerel.corba.IT_CFR.EventTypeHelper.type());
			_members[0] = new org.omg.CORBA.StructMember("type",tmpType,null);
			tmpType = (com.gallerel.corba.IT_CFR.CompoundNameHelper.type());
			_members[1] = new org.omg.CORBA.StructMember("new_name",tmpType,null);
			tmpType = (com.gallerel.corba.IT_CFR.CFRObjectHelper.type());
			_members[2] = new org.omg.CORBA.StructMember("new_value",tmpType,null);
			tmpType = (com.gallerel.corba.IT_CFR.CompoundNameHelper.type());
			_members[3] = new org.omg.CORBA.StructMember("old_name",tmpType,null);
			tmpType = (com.gallerel.corba.IT_CFR.CFRObjectHelper.type());
			_members[4] = new org.omg.CORBA.StructMember("old_value",tmpType,null);
			_type = _orb().create_struct_tc("IDL:iona.com/IT_CFR/VariableEvent:1.0","VariableEvent",_members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		// ORB.init() with no arguments returns the singleton ORB, which is used here only as a
		// TypeCode factory.
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CFR/VariableEvent:1.0";
	}

	public static com.gallerel.corba.IT_CFR.VariableEvent read(org.omg.CORBA.portable.InputStream _in)
	{
	// Fields are read in the same order that write emits them; reordering either side misreads
	// every later field.
	VariableEvent _result = new VariableEvent();
					_result.type=
com.gallerel.corba.IT_CFR.EventTypeHelper.read(_in);
				_result.new_name=
com.gallerel.corba.IT_CFR.CompoundNameHelper.read(_in);
				_result.new_value=
com.gallerel.corba.IT_CFR.CFRObjectHelper.read(_in);
				_result.old_name=
com.gallerel.corba.IT_CFR.CompoundNameHelper.read(_in);
				_result.old_value=
com.gallerel.corba.IT_CFR.CFRObjectHelper.read(_in);
		 return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,com.gallerel.corba.IT_CFR.VariableEvent _s)
	{
				com.gallerel.corba.IT_CFR.EventTypeHelper.write(_out,_s.type);
	com.gallerel.corba.IT_CFR.CompoundNameHelper.write(_out,_s.new_name);
		com.gallerel.corba.IT_CFR.CFRObjectHelper.write(_out,_s.new_value);
	com.gallerel.corba.IT_CFR.CompoundNameHelper.write(_out,_s.old_name);
		com.gallerel.corba.IT_CFR.CFRObjectHelper.write(_out,_s.old_value);
		}

}
