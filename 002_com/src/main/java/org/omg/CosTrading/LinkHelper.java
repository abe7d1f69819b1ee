/*
 * Marshalling helper for Link object references. It builds and caches the interface TypeCode,
 * moves references into and out of Any values and CORBA streams, and narrows generic CORBA objects
 * to Link, wrapping a foreign reference's delegate in a _LinkStub when needed.
 */
package org.omg.CosTrading;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class LinkHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, Link that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static Link extract (org.omg.CORBA.Any a)
  {
    // equal is a strict comparison, so an Any typed with an alias of this interface is rejected.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb ().create_interface_tc (id (), "Link");
    }
    return _type;
  }
  static public org.omg.CORBA.ORB _orb() {
    return ORB.init();
  }
  public static String id ()
  {
    return "IDL:omg.org/CosTrading/Link:1.0";
  }
  public static Link read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, Link value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
  /**
   * Returns null for null and casts objects that already implement Link. It builds a stub only
   * after _is_a confirms the repository id; any other object gets BAD_PARAM.
   */
  public static Link narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof Link)
      return (Link)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _LinkStub stub = new _LinkStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
