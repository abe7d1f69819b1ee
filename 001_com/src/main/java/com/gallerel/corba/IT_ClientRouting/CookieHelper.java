/*
 * Gives Cookie a native TypeCode, plus the usual Any insert and extract entry points. A native
 * type has no wire form here, so read and write always throw MARSHAL. Both insert and extract
 * therefore end in that exception. type() builds the TypeCode once and caches it in _type.
 */
package com.gallerel.corba.IT_ClientRouting;

import org.omg.CORBA.ORB;

public class CookieHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, Object that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static Object extract (org.omg.CORBA.Any a)
  {
    // The TypeCode must match exactly; otherwise BAD_TYPECODE is thrown before any reading is
    // attempted.
    if (!a.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_native_tc(CookieHelper.id(),"Cookie");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_ClientRouting/Cookie:1.0";
  }

  public static Object read (org.omg.CORBA.portable.InputStream istream)
  {
      throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Object value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

}
