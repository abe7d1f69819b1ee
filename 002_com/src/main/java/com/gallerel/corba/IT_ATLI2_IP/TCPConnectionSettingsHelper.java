/*
 * Gives TCPConnectionSettings the CORBA helper operations: a cached interface TypeCode, Any
 * insertion and extraction, stream read and write, and narrowing. insert and extract set or check
 * the TypeCode and then call write or read. Both stream methods raise MARSHAL, so no settings
 * value is carried through a stream.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for TCPConnectionSettings.
* <p>
* The TCPConnectionSettings and TCPListenerSettings are language mapped as
* if they were interfaces.
*/
public class TCPConnectionSettingsHelper 
{
  public static void insert(Any any, TCPConnectionSettings val) 
  {
     any.type(type());
     write(any.create_output_stream(), val);
  }

  public static TCPConnectionSettings extract(Any any) 
  {
     // Requires exact TypeCode equality, so an Any of any other type raises BAD_TYPECODE before
     // read runs.
     if (! any.type().equal(type()))
	throw new BAD_TYPECODE("Error inserting/extracting " +
	   "value from typecode."); 
     return read(any.create_input_stream());
  }

  private static TypeCode _type;
  public static TypeCode type() 
  {
     if (_type == null) 
	_type = _orb().create_interface_tc(id(), "TCPConnectionSettings");
     return _type;
  }

  public static ORB _orb() 
  { 
     return ORB.init();
  }
  public static String id() 
  {
     return "IDL:iona.com/IT_ATLI2_IP/TCPConnectionSettings:1.0";
  }

  public static TCPConnectionSettings
  read(InputStream is) 
  {
     throw new MARSHAL();
  }

  public static void 
  write(OutputStream os, TCPConnectionSettings val) 
  {
     throw new MARSHAL();
  }

  public static TCPConnectionSettings 
  narrow(org.omg.CORBA.Object obj)
     throws BAD_PARAM
  {
     // Narrowing is only a Java instanceof check: null gives null, and any other class raises
     // BAD_PARAM.
     if (obj == null)
	return null;
     else if (obj instanceof TCPConnectionSettings)
	return (TCPConnectionSettings) obj;
     else
	throw new BAD_PARAM();
  }
}
