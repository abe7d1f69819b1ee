/*
 * Static support for ClusterClient references: it caches the interface TypeCode, moves references
 * between Any values, streams and the interface type, and narrows generic references. read and
 * extract both go through narrow, so a reference is checked before the caller gets it.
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

public class ClusterClientHelper {

  public static ORB _orb()
  {
    // Returns the singleton ORB, needed only for creating the TypeCode.
    return ORB.init();
  }

  public static void insert (Any a, com.gallerel.messaging.IT_JMS.ClusterClient that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.messaging.IT_JMS.ClusterClient extract (Any a)
  {
    // The Any must carry exactly this interface's TypeCode, otherwise BAD_TYPECODE is thrown.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    // Created on first use from id() and held in _type afterwards.
    if (_type == null)
    {
      _type = _orb().create_interface_tc(id(), "ClusterClient");
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_JMS/ClusterClient:1.0";
  }

  public static com.gallerel.messaging.IT_JMS.ClusterClient read (InputStream in)
  {
    return narrow (in.read_Object ());
  }

  public static void write (OutputStream out, com.gallerel.messaging.IT_JMS.ClusterClient that)
  {
    out.write_Object (that);
  }

  public static com.gallerel.messaging.IT_JMS.ClusterClient narrow (org.omg.CORBA.Object that) throws BAD_PARAM
  {
    // Null is returned unchanged, and a local implementation is cast directly. A remote reference
    // that passes _is_a for id() becomes a new stub reusing its delegate. Anything else throws
    // BAD_PARAM.
    if (that == null)
      return null;
    else
      if (that instanceof com.gallerel.messaging.IT_JMS.ClusterClient)
        return (com.gallerel.messaging.IT_JMS.ClusterClient)that;
      else
        if (that._is_a (id ()))
        {
          _ClusterClientStub stub = new _ClusterClientStub ();
          stub._set_delegate(((ObjectImpl)that)._get_delegate());
          return stub;
        }
        else
          throw new BAD_PARAM();
  }
}
