/*
 * Converts LinkAttributes object references to and from streams and Any values, and narrows
 * generic CORBA objects to the LinkAttributes type. Its TypeCode is an interface TypeCode built
 * once, and every reference that is read passes through narrow.
 */
package org.omg.CosTrading;

public class LinkAttributesHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/LinkAttributes:1.0";

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkAttributes that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTrading.LinkAttributes extract (org.omg.CORBA.Any a)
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
      __typeCode = _orb ().create_interface_tc (org.omg.CosTrading.LinkAttributesHelper.id (), "LinkAttributes");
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

  public static org.omg.CosTrading.LinkAttributes read (org.omg.CORBA.portable.InputStream istream)
  {
    // A null reference read from the stream stays null through narrow.
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkAttributes value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Narrowing tries these steps in order: null maps to null, then a direct cast when the object
   * already implements the interface, then an _is_a check on the repository ID, which may ask the
   * remote object. Only after that is a new stub built around the object's existing delegate, so
   * the stub forwards calls through that same delegate.
   */
  public static org.omg.CosTrading.LinkAttributes narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.omg.CosTrading.LinkAttributes)
      return (org.omg.CosTrading.LinkAttributes)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.omg.CosTrading._LinkAttributesStub stub = new org.omg.CosTrading._LinkAttributesStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
