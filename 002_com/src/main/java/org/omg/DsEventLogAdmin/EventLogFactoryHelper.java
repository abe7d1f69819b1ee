/*
 * Converts EventLogFactory references to and from Any values and CDR streams, and narrows generic
 * object references to the typed interface. insert and extract go through type() and then delegate
 * to write and read. type() builds the interface TypeCode from ORB.init() on its first call and
 * caches it for later calls. read narrows whatever reference the stream yields.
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

public class EventLogFactoryHelper
{
  public static void insert (Any a, EventLogFactory that)
  {
    a.type (type ());
    OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static EventLogFactory extract (Any a)
  {
    // Rejects an Any whose TypeCode differs from this interface's before any stream is read.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
      {
        __typeCode = _orb ().create_interface_tc (EventLogFactoryHelper.id (), "EventLogFactory");
      }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static String id ()
  {
    return "IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0";
  }

  public static EventLogFactory read (InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (OutputStream ostream, EventLogFactory value)
  {
    ostream.write_Object (value);
  }

  public static EventLogFactory narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof EventLogFactory)
      return (EventLogFactory)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
      {
        // Reached only when the object passes the _is_a check for the factory id but is not yet
        // typed; the new stub reuses its delegate, so both reach the same target.
        org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
        _EventLogFactoryStub stub = new _EventLogFactoryStub ();
        stub._set_delegate(delegate);
        return stub;
      }
  }

}
