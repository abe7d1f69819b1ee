/*
 * Converts the RegistrationState alias, an IDL short carried as a Java short, to and from Any
 * values and streams. Its TypeCode is an alias over the primitive short TypeCode and is created
 * once, then cached. The value is written as a bare short with nothing else around it.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL definition of alias "RegistrationState"
*/

public class RegistrationStateHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, short s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static short extract (org.omg.CORBA.Any any)
	{
		// equivalent() looks through aliases, so extract also accepts an Any tagged with the plain
		// short TypeCode, not only with this alias.
		if (!any.type().equivalent(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode code = _orb().get_primitive_tc(TCKind.tk_short);
			// The alias TypeCode wraps the primitive short TypeCode built on the line above, under
			// this alias's repository id and name.
			_type = _orb().create_alias_tc("IDL:omg.org/MessageRouting/RegistrationState:1.0", "RegistrationState", code);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/RegistrationState:1.0";
	}
	public static short read (InputStream _in) 
	{
		return _in.read_short();
	}
	public static void write (OutputStream _out, short s) 
	{
		_out.write_short(s);
	}
}
