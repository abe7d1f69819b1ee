/*
 * Converts ORBStateRegistry object references to and from Anys and streams, and turns a generic
 * CORBA object into a typed reference through narrow. Write sends the reference with write_Object,
 * and read reads one back and narrows it, so a reference of another type fails on read with
 * BAD_PARAM. The interface type code is built on first use and kept in _type.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ORBStateRegistryHelper
{

  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, ORBStateRegistry that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  } // insert

  public static ORBStateRegistry extract (org.omg.CORBA.Any any)
  {
    if ( ! any.type ().equal (type ()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  } // extract

  public static TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_interface_tc(id(), "ORBStateRegistry");
      }
    return _type;
  } // type
  public static ORB _orb(){
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_NodeDaemon/ORBStateRegistry:1.0";
  } // id

  public static ORBStateRegistry read (org.omg.CORBA.portable.InputStream _in)
  {
    return narrow (_in.read_Object ());
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream _out, ORBStateRegistry _s)
  {
    _out.write_Object(_s);
  } // write

  /**
   * A null reference comes back as null, and a local object already of this type is simply cast.
   * Otherwise _is_a checks the repository id, and on success a new stub is made that shares the
   * object's delegate.
   */
  public static ORBStateRegistry narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof ORBStateRegistry)
      return (ORBStateRegistry)obj;
    else if (!obj._is_a(id()))
      throw new BAD_PARAM();
    else
      {
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _ORBStateRegistryStub stub = new _ORBStateRegistryStub();
        stub._set_delegate(delegate);
        return stub;
      }
  } // narrow

} // class ORBStateRegistryHelper
