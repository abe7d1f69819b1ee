/*
 * Helper for the ServerLeaseAgent object type. It provides the repository id, a cached interface
 * TypeCode and a narrow that only casts local objects. read and write always throw MARSHAL, so
 * insert fails after setting the Any's type, and extract fails after its TypeCode check.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerLeaseAgentHelper
{
  private static TypeCode _type;

  public static void insert(Any any, ServerLeaseAgent val) 
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static ServerLeaseAgent extract(Any any) 
  {
    // check for correct typecode
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type() 
  {
    if (_type==null) 
    {
      _type = _orb().create_interface_tc(id(), "ServerLeaseAgent");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb () 
  {
    return ORB.init ();
  }

  public static String id() 
  {
    return "IDL:iona.com/IT_Leasing/ServerLeaseAgent:1.0";
  }

  public static ServerLeaseAgent read(InputStream input) 
  {
    throw new MARSHAL();
  }

  public static void write(OutputStream output, ServerLeaseAgent value) 
  {
    throw new MARSHAL();
  }

  /**
   * A null argument returns null, and objects already implementing ServerLeaseAgent are cast
   * directly. No remote type check is attempted, so every other reference raises BAD_PARAM.
   */
  public static ServerLeaseAgent narrow (org.omg.CORBA.Object value) throws BAD_PARAM 
  {
    if (value == null) 
    {
      return null;
    }
    else if (value instanceof ServerLeaseAgent) 
    {
      return (ServerLeaseAgent)value;
    }
    else 
    {
      throw new BAD_PARAM();
    }
  }

}
