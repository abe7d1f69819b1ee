/*
 * Converts ConstructedAttributeType references to and from CORBA streams and Any values, and
 * narrows generic object references to this interface. type() builds the interface type code from
 * the repository id on first use and keeps it in a static field. insert stamps that type code on
 * the Any before writing, and extract compares against it before reading. read always goes through
 * narrow, so a reference taken from a stream comes back either as a local implementation or
 * wrapped in a stub.
 */
package com.gallerel.management.JMXRemote;

public class ConstructedAttributeTypeHelper
{
  private static String  _id = "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0";

  public static void insert (org.omg.CORBA.Any a, ConstructedAttributeType that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ConstructedAttributeType extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  /**
   * Filled on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (ConstructedAttributeTypeHelper.id (), "ConstructedAttributeType");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // The no-argument init returns the singleton ORB, so callers need no ORB of their own to get a
    // type code.
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static ConstructedAttributeType read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConstructedAttributeType value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ConstructedAttributeType narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Checks run in this order: null stays null, a local implementation is cast and returned as
    // is, and a reference whose remote object rejects this repository id raises BAD_PARAM.
    // Anything else gets a new stub that shares the object's delegate.
    if (obj == null)
      return null;
    else if (obj instanceof ConstructedAttributeType)
      return (ConstructedAttributeType)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ConstructedAttributeTypeStub stub = new _ConstructedAttributeTypeStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class ConstructedAttributeTypeHelper
