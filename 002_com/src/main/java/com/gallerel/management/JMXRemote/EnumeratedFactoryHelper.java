/*
 * Marshals EnumeratedFactory references through CORBA streams and Any values and narrows generic
 * references to this interface. The interface type code is built from the repository id on first
 * use and cached in a static field. extract checks an Any against it and raises BAD_TYPECODE on a
 * mismatch. Reading always passes through narrow.
 */
package com.gallerel.management.JMXRemote;

public class EnumeratedFactoryHelper
{
  private static String  _id = "IDL:com.sun.javax.management/JMXRemote/EnumeratedFactory:1.0";

  public static void insert (org.omg.CORBA.Any a, EnumeratedFactory that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static EnumeratedFactory extract (org.omg.CORBA.Any a)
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
      __typeCode = _orb ().create_interface_tc (EnumeratedFactoryHelper.id (), "EnumeratedFactory");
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

  public static EnumeratedFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, EnumeratedFactory value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Checks run in this order: null stays null, a local implementation is cast directly, and a
   * reference whose remote object denies this id raises BAD_PARAM. Anything else is wrapped in a
   * fresh stub that shares its delegate.
   */
  public static EnumeratedFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof EnumeratedFactory)
      return (EnumeratedFactory)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _EnumeratedFactoryStub stub = new _EnumeratedFactoryStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class EnumeratedFactoryHelper
