/*
 * Helper for the LeasingRequiredPolicy object type. It supplies the repository id, a lazily built
 * interface TypeCode and a local-only narrow. It cannot marshal values: read and write always
 * throw MARSHAL, so insert sets the Any's type and then throws, and extract throws once the
 * TypeCode check passes.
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

public class LeasingRequiredPolicyHelper
{
  private static TypeCode _type;

  public static void insert(Any any, LeasingRequiredPolicy val) 
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static LeasingRequiredPolicy extract(Any any) 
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
      _type = _orb().create_interface_tc(id(), "LeasingRequiredPolicy");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb () 
  {
    return ORB.init ();
  }

  public static String id() 
  {
    return "IDL:iona.com/IT_Leasing/LeasingRequiredPolicy:1.0";
  }

  public static LeasingRequiredPolicy read(InputStream input) 
  {
    throw new MARSHAL();
  }

  public static void write(OutputStream output, LeasingRequiredPolicy value) 
  {
    throw new MARSHAL();
  }

  /**
   * Null maps to null, and only objects that already implement the Java interface are returned by
   * a plain cast. No remote type query is made, so any other object gives BAD_PARAM.
   */
  public static LeasingRequiredPolicy narrow (org.omg.CORBA.Object value) throws BAD_PARAM 
  {
    if (value == null) 
    {
      return null;
    }
    else if (value instanceof LeasingRequiredPolicy) 
    {
      return (LeasingRequiredPolicy)value;
    }
    else 
    {
      throw new BAD_PARAM();
    }
  }

}
