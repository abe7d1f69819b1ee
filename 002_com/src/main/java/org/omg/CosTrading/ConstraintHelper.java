/*
 * Marshals the trading Constraint type, an alias of Istring, by delegating string reads and writes
 * to IstringHelper and building the matching alias TypeCode once, then caching it.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintHelper
{
	private static TypeCode _type = null;

  public static void insert(Any any, String value)
	{
		any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream, value);
	}

  public static String extract(Any any)
	{
		if (!any.type().equivalent(type()))
		{
			// Only an Any whose type is equivalent to the Constraint alias can be extracted.
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
    return read(any.create_input_stream());
	}

  public static org.omg.CORBA.TypeCode type()
	{
	  // Built on first use with the default ORB and reused by later calls.
	  if(_type == null)
		{
		  TypeCode _tc_td_0 = IstringHelper.type();
		  _type = _orb().create_alias_tc ("IDL:omg.org/CosTrading/Constraint:1.0","Constraint", _tc_td_0);
		}
		return _type;
	}

	public static ORB _orb( )
	{
		return ORB.init( );
	}

  public static String id()
	{
		return "IDL:omg.org/CosTrading/Constraint:1.0";
	}

  public static String read (InputStream _stream)
	{
		String value = null;
	  value = IstringHelper.read(_stream);
		return value;
	}

  public static void write (OutputStream _stream, String value)
	{
	  IstringHelper.write(_stream, value);
	}
}
