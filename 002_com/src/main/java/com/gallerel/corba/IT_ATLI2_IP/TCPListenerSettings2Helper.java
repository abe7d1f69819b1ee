/*
 * Gives TCPListenerSettings2 the CORBA helper operations: a cached interface TypeCode, Any
 * insertion and extraction, stream read and write, and narrowing. insert and extract set or check
 * the TypeCode and then call write or read. Both stream methods raise MARSHAL, so insert fails
 * after the Any's type has already been changed.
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
* Helper class for TCPListenerSettings2.
* <p>
* The TCPConnectionSettings and TCPListenerSettings are language mapped as
* if they were interfaces.
*/
public class TCPListenerSettings2Helper 
{
  public static void insert(Any any, TCPListenerSettings2 val) 
  {
     any.type(type());
     write(any.create_output_stream(), val);
  }

  public static TCPListenerSettings2 extract(Any any) 
  {
     // Uses equal rather than equivalent, so an alias of this TypeCode is rejected with
     // BAD_TYPECODE.
     if (! any.type().equal(type()))
	throw new BAD_TYPECODE("Error inserting/extracting " +
	   "value from typecode."); 
     return read(any.create_input_stream());
  }

  private static TypeCode _type;
  public static TypeCode type() 
  {
     // Created when the cache is found empty, using the ORB from ORB.init(), then reused.
     if (_type == null) 
	_type = _orb().create_interface_tc(id(), "TCPListenerSettings2");
     return _type;
  }

  public static ORB _orb() 
  { 
     return ORB.init();
  }
  public static String id() 
  {
     return "IDL:iona.com/IT_ATLI2_IP/TCPListenerSettings2:1.0";
  }

  public static TCPListenerSettings2
  read(InputStream is) 
  {
     throw new MARSHAL();
  }

  public static void 
  write(OutputStream os, TCPListenerSettings2 val) 
  {
     throw new MARSHAL();
  }

  public static TCPListenerSettings2 
  narrow(org.omg.CORBA.Object obj)
     throws BAD_PARAM
  {
     if (obj == null)
	return null;
     else if (obj instanceof TCPListenerSettings2)
	return (TCPListenerSettings2) obj;
     else
	throw new BAD_PARAM();
  }
}
