/*
 * Marshals Enumerated references through CORBA streams and Any values and narrows generic
 * references to Enumerated. The interface type code is created from the repository id on first use
 * and then reused. insert sets it on the Any before writing, and extract rejects any Any whose
 * type differs by raising BAD_TYPECODE.
 */
package com.gallerel.management.JMXRemote;

public class EnumeratedHelper
{
  private static String  _id = "IDL:com.sun.javax.management/JMXRemote/Enumerated:1.0";

  public static void insert (org.omg.CORBA.Any a, Enumerated that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static Enumerated extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (EnumeratedHelper.id (), "Enumerated");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static Enumerated read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Enumerated value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * A null input returns null, and a local Enumerated is cast. A reference that fails the remote
   * _is_a check raises BAD_PARAM. Otherwise a new stub gets the same delegate, so it talks to the
   * same remote object.
   */
  public static Enumerated narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof Enumerated)
      return (Enumerated)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _EnumeratedStub stub = new _EnumeratedStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class EnumeratedHelper
