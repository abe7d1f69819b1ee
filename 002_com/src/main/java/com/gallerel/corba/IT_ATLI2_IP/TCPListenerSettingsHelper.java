/*
 * Gives TCPListenerSettings the CORBA helper operations: a cached interface TypeCode, Any
 * insertion and extraction, stream read and write, and narrowing. The TypeCode is built from id()
 * and reused by insert, extract and the holder's _type. read and write both raise MARSHAL, so
 * insert and a matching extract end in that exception.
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
* Helper class for TCPListenerSettings.
* <p>
* The TCPConnectionSettings and TCPListenerSettings are language mapped as
* if they were interfaces.
*/
public class TCPListenerSettingsHelper 
{
  public static void insert(Any any, TCPListenerSettings val) 
  {
     any.type(type());
     write(any.create_output_stream(), val);
  }

  public static TCPListenerSettings extract(Any any) 
  {
     // An Any of any other type fails here with BAD_TYPECODE rather than MARSHAL.
     if (! any.type().equal(type()))
	throw new BAD_TYPECODE("Error inserting/extracting " +
	   "value from typecode."); 
     return read(any.create_input_stream());
  }

  private static TypeCode _type;
  public static TypeCode type() 
  {
     if (_type == null) 
	_type = _orb().create_interface_tc(id(), "TCPListenerSettings");
     return _type;
  }

  public static ORB _orb() 
  { 
     return ORB.init();
  }
  public static String id() 
  {
     return "IDL:iona.com/IT_ATLI2_IP/TCPListenerSettings:1.0";
  }

  public static TCPListenerSettings
  read(InputStream is) 
  {
     throw new MARSHAL();
  }

  public static void 
  write(OutputStream os, TCPListenerSettings val) 
  {
     throw new MARSHAL();
  }

  public static TCPListenerSettings 
  narrow(org.omg.CORBA.Object obj)
     throws BAD_PARAM
  {
     // Null passes through, and an object that is not a Java instance of this interface raises
     // BAD_PARAM.
     if (obj == null)
	return null;
     else if (obj instanceof TCPListenerSettings)
	return (TCPListenerSettings) obj;
     else
	throw new BAD_PARAM();
  }
}
