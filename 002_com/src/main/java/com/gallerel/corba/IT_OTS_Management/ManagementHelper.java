/*
 * Supplies the static CORBA helper operations for Management: a lazily built interface TypeCode,
 * the repository id, Any insertion and extraction through read and write, and narrowing of a
 * generic object reference.
 */
package com.gallerel.corba.IT_OTS_Management;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ManagementHelper {
  private static TypeCode _type;
  
  public static void insert(org.omg.CORBA.Any a, Management that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }
  
  public static Management extract(org.omg.CORBA.Any a) {
    // equal, unlike the equivalent used by the alias helpers, compares TypeCodes exactly,
    // including names and alias layers.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  
  public static TypeCode type()
  {
    if (_type == null) {
      // Built on first call and cached, so every later call returns the same TypeCode instance.
      _type = _orb().create_interface_tc(id(), "Management");
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  
  public static String id() {
    return "IDL:iona.com/IT_OTS_Management/Management:1.0";
  }
  
  public static Management read(InputStream _is) {
    throw new org.omg.CORBA.MARSHAL();
  }
  
  public static void write(OutputStream _os, Management that) {
    throw new org.omg.CORBA.MARSHAL();
  }
  
  /**
   * Narrowing is a plain Java type check. Null yields null, and an object already implementing
   * Management is cast. Anything else raises BAD_PARAM without contacting the remote object.
   */
  public static Management narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null) {
      return null;
    }
    if ((obj instanceof Management)) {
      return (Management)obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
}
