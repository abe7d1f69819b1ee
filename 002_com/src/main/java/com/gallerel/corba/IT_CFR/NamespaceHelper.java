/*
 * Marshals Namespace object references. write sends the reference with write_Object, and read
 * receives one and passes it through narrow. insert and extract store the reference in an Any
 * under an interface TypeCode that type() creates once and caches.
 */
package com.gallerel.corba.IT_CFR;

public class NamespaceHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert (org.omg.CORBA.Any any, Namespace s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }

  public static Namespace extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id (), "Namespace");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
      return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/Namespace:1.0";
  }

  public static Namespace read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Namespace s)
  {
    ostream.write_Object (s);
  }

  /**
   * Returns null for null, and the same object if it already implements Namespace. Otherwise it
   * asks the remote object via _is_a whether it supports the Namespace repository id: a yes wraps
   * its delegate in a new stub, a no raises BAD_PARAM.
   */
  public static Namespace narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof Namespace)
      return (Namespace)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _NamespaceStub stub = new _NamespaceStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
  }

}
