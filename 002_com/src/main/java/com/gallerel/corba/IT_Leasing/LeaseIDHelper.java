/*
 * Marshals LeaseID, an IDL alias of string, so on the wire a lease id is just a plain string. The
 * alias TypeCode is created lazily over the primitive string TypeCode and cached in _type. insert
 * and extract wrap the same read and write calls used by the skeletons.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LeaseIDHelper
{
  private static TypeCode _type;

  public static void insert(Any any, String val) 
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static String extract(Any any) 
  {
    // check for correct typecode
    if (!any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type() 
  {
    if (_type==null) 
    {
      TypeCode subtype;
      subtype = _orb().get_primitive_tc(TCKind.tk_string);
      _type = _orb().create_alias_tc(id(), "LeaseID", subtype);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb () 
  {
    // The no-argument ORB.init returns the singleton ORB, which is enough for building TypeCodes.
    return ORB.init ();
  }

  public static String id() 
  {
    return "IDL:iona.com/IT_Leasing/LeaseID:1.0";
  }

  public static String read(InputStream input) 
  {
    String result = input.read_string ();;
    return result;
  }

  public static void write(OutputStream output, String value) 
  {
    output.write_string(value);
  }

}
