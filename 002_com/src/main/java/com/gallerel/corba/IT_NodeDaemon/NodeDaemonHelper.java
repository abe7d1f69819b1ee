/*
 * Converts NodeDaemon object references to and from CORBA streams and Any values, and narrows
 * plain CORBA references to the NodeDaemon type. insert and extract go through write and read,
 * which send the reference as a plain object and narrow it again on the way in. Both also set or
 * check the interface type code that type() builds on first use and caches in a static field
 * shared by every caller.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class NodeDaemonHelper
{
  private static String  _id = "IDL:IT_NodeDaemon/NodeDaemon:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_NodeDaemon.NodeDaemon that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_NodeDaemon.NodeDaemon extract (org.omg.CORBA.Any a)
  {
    // The check uses equal, a strict comparison, so an Any whose type code differs in any way,
    // aliases included, is rejected before its stream is read.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The type code depends only on the fixed repository id and name, so it is built once and then
    // reused.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.id (), "NodeDaemon");
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_NodeDaemon.NodeDaemon read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_NodeDaemon.NodeDaemon value)
  {
    ostream.write_Object (value);
  }

  public static com.gallerel.corba.IT_NodeDaemon.NodeDaemon narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Narrowing order: null passes through, an object that is already a NodeDaemon is cast, a
    // reference that does not answer to this repository id gets BAD_PARAM, and any other reference
    // gets a new stub.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_NodeDaemon.NodeDaemon)
      return (com.gallerel.corba.IT_NodeDaemon.NodeDaemon)obj;
    else if (!obj._is_a (id ()))
        throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub shares the reference's delegate, so it talks to the same remote object
      // without another lookup.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub stub = new com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub ();
      stub._set_delegate (delegate);
      return stub;
    }
  }

}
