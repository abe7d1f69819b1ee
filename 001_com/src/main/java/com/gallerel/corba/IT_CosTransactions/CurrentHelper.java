/*
 * Supplies the TypeCode, repository id, Any conversion and narrowing for the Current interface.
 * Unlike the other helpers here, read and write always throw MARSHAL, so a Current can be typed
 * and narrowed locally but never written to or read from a stream; insert sets the Any's type
 * before write throws.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;

public class CurrentHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }
  private static org.omg.CORBA.TypeCode _type;
  public static TypeCode type() 
  {
      if (_type == null) {
          _type = _orb().create_interface_tc(
              id(),
              "Current");
      }
      return _type;
  }
  public static void insert(org.omg.CORBA.Any any, Current value)
  {
      any.type(type());
      org.omg.CORBA.portable.OutputStream os =  
      any.create_output_stream();
      write(os, value);
  }
  public static Current extract (Any any)
  {
      if (!any.type().equal(type())) {
          throw new BAD_TYPECODE (
          "Error inserting/extracting value from typecode.");
      }
      return read (any.create_input_stream ());
  }
  public static String id()
  {
      return "IDL:iona.com/IT_CosTransactions/Current:1.0";
  }
  public static Current read(org.omg.CORBA.portable.InputStream is)
  {
      // There is no stream form, so every read, including those from CurrentHolder._read and
      // extract, ends in MARSHAL.
      throw new MARSHAL();
  }
  public static void  write(org.omg.CORBA.portable.OutputStream os, Current value)
  {
      throw new MARSHAL();
  }
  public static Current narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
  {
      // Narrowing is a plain instanceof check with no _is_a query: null gives null, a Current is
      // cast, and anything else gets BAD_PARAM.
      if (obj == null)
          return null;
      else if (obj instanceof Current)
          return (Current)obj;
      else
          throw new BAD_PARAM();
  }
}
