/*
 * Static support for ClientReceiveBox references: it caches the interface TypeCode, moves
 * references into and out of Any values and streams, and converts plain object references to the
 * interface. read and extract both finish through narrow, so every reference taken off a stream is
 * checked before it is returned.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ClientReceiveBoxHelper {

  public static ORB _orb()
  {
    // Uses the singleton ORB, which is needed here only to build the TypeCode.
    return ORB.init();
  }

  public static void insert (Any a, com.gallerel.messaging.IT_JMS.ClientReceiveBox that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.messaging.IT_JMS.ClientReceiveBox extract (Any a)
  {
    // A TypeCode mismatch fails with BAD_TYPECODE before anything is read.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    // Built from id() on the first call and reused after that.
    if (_type == null)
    {
      _type = _orb().create_interface_tc(id(), "ClientReceiveBox");
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_JMS/ClientReceiveBox:1.0";
  }

  public static com.gallerel.messaging.IT_JMS.ClientReceiveBox read (InputStream in)
  {
    return narrow (in.read_Object ());
  }

  public static void write (OutputStream out, com.gallerel.messaging.IT_JMS.ClientReceiveBox that)
  {
    out.write_Object (that);
  }

  public static com.gallerel.messaging.IT_JMS.ClientReceiveBox narrow (org.omg.CORBA.Object that) throws BAD_PARAM
  {
    // Null passes through, and a local implementation is returned as it is. Any other reference is
    // asked _is_a for id(); if it agrees, it is wrapped in a new stub that shares its delegate,
    // and otherwise BAD_PARAM is thrown.
    if (that == null)
      return null;
    else
      if (that instanceof com.gallerel.messaging.IT_JMS.ClientReceiveBox)
        return (com.gallerel.messaging.IT_JMS.ClientReceiveBox)that;
      else
        if (that._is_a (id ()))
        {
          _ClientReceiveBoxStub stub = new _ClientReceiveBoxStub ();
          stub._set_delegate(((ObjectImpl)that)._get_delegate());
          return stub;
        }
        else
          throw new BAD_PARAM();
  }
}
