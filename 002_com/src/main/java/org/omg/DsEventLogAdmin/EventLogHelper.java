/*
 * Converts EventLog references to and from Any values and streams and narrows plain object
 * references to EventLog. The interface TypeCode is built from the default ORB on first use and
 * then cached in a static field.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventLogHelper
{
  public static void insert (Any a, EventLog that)
  {
    a.type (type ());
    OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static EventLog extract (Any a)
  {
    // A TypeCode mismatch throws BAD_TYPECODE before the stream is touched.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
      {
        __typeCode = _orb ().create_interface_tc (org.omg.DsEventLogAdmin.EventLogHelper.id (), "EventLog");
      }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static String id ()
  {
    return "IDL:omg.org/DsEventLogAdmin/EventLog:1.0";
  }

  public static EventLog read (InputStream istream)
  {
      return narrow(istream.read_Object());
  }

  public static void write (OutputStream ostream, EventLog value)
  {
    ostream.write_Object(value);
  }

  /**
   * Null maps to null and an existing EventLog is returned as is. An object whose _is_a check
   * fails raises BAD_PARAM. Any other object is wrapped in a new stub that shares its delegate.
   */
  public static EventLog narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof EventLog)
      return (EventLog)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
      {
        org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
        _EventLogStub stub = new _EventLogStub ();
        stub._set_delegate(delegate);
        return stub;
      }
  }

}
