/*
 * Converts between generic CORBA object references and the registry interface, and carries those
 * references in Any values and streams. write sends the reference itself; read takes a reference
 * back and passes it through narrow. narrow keeps local implementations as they are, checks remote
 * ones by repository id, and wraps them in a stub that shares the same delegate.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class NamedKeyRegistryHelper
{
  private static String  _id = "IDL:IT_NamedKey/NamedKeyRegistry:1.0";

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, NamedKeyRegistry that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static NamedKeyRegistry extract (org.omg.CORBA.Any a)
  {
    // Unlike the key-list helper, this uses equal, so the TypeCode must match exactly, aliases
    // included.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper.id (), "NamedKeyRegistry");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static NamedKeyRegistry read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NamedKeyRegistry value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static NamedKeyRegistry narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    // null maps to null and a local NamedKeyRegistry is returned as is; anything else must answer
    // _is_a for this id, or BAD_PARAM is raised.
    if (obj == null)
      return null;
    else if (obj instanceof NamedKeyRegistry)
      return (NamedKeyRegistry)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _NamedKeyRegistryStub stub = new _NamedKeyRegistryStub ();
      // The stub takes over the original reference's delegate, so calls through it reach the same
      // target.
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
  }

}
