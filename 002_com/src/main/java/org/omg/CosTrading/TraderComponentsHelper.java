/*
 * Static marshalling helpers for the TraderComponents object reference. They put a reference into
 * an Any and take it out again, write and read it as an object reference, and narrow untyped
 * references, wrapping remote ones in a _TraderComponentsStub.
 */
package org.omg.CosTrading;

public class TraderComponentsHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/TraderComponents:1.0";

  public static void insert (org.omg.CORBA.Any a, TraderComponents that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static TraderComponents extract (org.omg.CORBA.Any a)
  {
    // Uses strict TypeCode equality, so the Any must carry exactly this interface TypeCode.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built on the first call and cached; later calls return the same object.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (TraderComponentsHelper.id (), "TraderComponents");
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

  public static TraderComponents read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, TraderComponents value)
  {
    ostream.write_Object (value);
  }

  /**
   * null gives null and a local TraderComponents is cast directly. An object that denies this
   * repository ID raises BAD_PARAM, and anything else gets a new stub that shares its delegate.
   */
  public static TraderComponents narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof TraderComponents)
      return (TraderComponents)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _TraderComponentsStub stub = new _TraderComponentsStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
