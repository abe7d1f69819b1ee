/*
 * Converts SecurityControl object references to and from CORBA streams and Anys, and narrows
 * generic references to the typed interface. read takes an object reference from the stream and
 * passes it through narrow, while write marshals the reference as it is. The TypeCode is an
 * interface TypeCode under this id, built on the first call and cached.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class SecurityControlHelper
{
  private static String  _id = "IDL:IT_ManagementService/SecurityControl:1.0";

  public static void insert (org.omg.CORBA.Any a, SecurityControl that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static SecurityControl extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (SecurityControlHelper.id (), "SecurityControl");
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static SecurityControl read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, SecurityControl value)
  {
    ostream.write_Object (value);
  }

  /**
   * A null reference comes back as null, and a local SecurityControl is cast directly. Otherwise
   * _is_a decides, and it may contact the remote object: a match gets a new stub that shares the
   * original reference's delegate, and a mismatch throws BAD_PARAM.
   */
  public static SecurityControl narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof SecurityControl)
      return (SecurityControl)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      _SecurityControlStub stub = new _SecurityControlStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
      return stub;
    }
  }

}
