/*
 * Supplies the CORBA helper operations for UDPSettings: a cached interface TypeCode, Any insertion
 * and extraction, stream read and write, and narrowing. insert sets the Any's type before write
 * runs, and extract checks the type before read runs. Both stream methods raise MARSHAL, so
 * neither insert nor a matching extract completes.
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
* Helper class for UDPSettings.
*/

public class UDPSettingsHelper
{

  public static void insert(Any any, UDPSettings val) 
  {

     any.type(type());
     write(any.create_output_stream(), val);

  }

  public static UDPSettings extract(Any any) 
  {

     // Exact equality with this interface TypeCode is needed, otherwise BAD_TYPECODE is raised.
     if (! any.type().equal(type()))

		throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); 

     return read(any.create_input_stream());

  }

  private static	TypeCode _type;

  public static TypeCode type() 
  {

     if (_type == null) 

		_type = _orb().create_interface_tc(id(), "UDPSettings");

     return _type;

  }

  public static ORB _orb() 
  { 

     return ORB.init();

  }

  public static String id() 
  {

     return "IDL:iona.com/IT_ATLI2_IP/UDPSettings:1.0";

  }

  public static UDPSettings read(InputStream is) 
  {

     throw new MARSHAL();

  }

  public static void write(OutputStream os, UDPSettings val) 
  {

     throw new MARSHAL();

  }

  public static UDPSettings narrow(org.omg.CORBA.Object obj)

     throws BAD_PARAM

  {

     // Only a Java instanceof test: null returns null, and other types raise BAD_PARAM.
     if (obj == null)

		return null;

     else if (obj instanceof UDPSettings)

		return (UDPSettings) obj;

     else

		throw new BAD_PARAM();
  }
}
