/*
 * Marshals ORB object references and converts generic CORBA objects to the ORB type. read takes an
 * object reference from the stream and passes it through narrow, while write sends the reference
 * as is. The TypeCode is an interface TypeCode built once and cached.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_IMRAdmin.ORB that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_IMRAdmin.ORB extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id (), "ORB");
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IMRAdmin/ORB:1.0";
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static com.gallerel.corba.IT_IMRAdmin.ORB read (org.omg.CORBA.portable.InputStream in)
  {
    return narrow (in.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IMRAdmin.ORB that)
  {
    out.write_Object (that);
  }

  /**
   * Null maps to null, and an object already implementing ORB is returned unchanged. Otherwise the
   * remote object is asked whether it supports this repository id; if so, a new _ORBStub sharing
   * its delegate is returned, else BAD_PARAM is thrown.
   */
  public static ORB narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    ORB result = null;
    if (obj == null)
      return null;
    try
    {
      result = (ORB)obj;
      return result;
    }
    catch (ClassCastException c)
    {
      // Right, do the is_a thing
    }
    if (obj._is_a (id ()))
    {
      _ORBStub stub = new _ORBStub ();
      stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      return stub;
    }

    throw new org.omg.CORBA.BAD_PARAM ();
  }

} // class ORBHelper
