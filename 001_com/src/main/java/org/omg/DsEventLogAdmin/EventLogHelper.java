/*
 * Marshals EventLog references to and from CORBA streams and Any values, and narrows plain object
 * references to EventLog. One interface TypeCode, made from the repository id on first use, is
 * shared by extract, insert and EventLogHolder.
 */
package org.omg.DsEventLogAdmin;

public class EventLogHelper {
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static EventLog extract( org.omg.CORBA.Any a ) {
    if ( !a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }

  public static String id() {
    return "IDL:omg.org/DsEventLogAdmin/EventLog:1.0";
  }

  public static void insert( org.omg.CORBA.Any a, EventLog that ) {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static EventLog narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    // Null yields null, and an existing EventLog is returned unchanged. Otherwise the target is
    // asked whether it supports this id, and only then is it wrapped in a stub that reuses its
    // delegate; any other reference raises BAD_PARAM.
    if (obj == null) return null;
    else if (obj instanceof EventLog) return (EventLog) obj;
    else if (obj._is_a(id())) {
      _EventLogStub stub = new _EventLogStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
    else throw new org.omg.CORBA.BAD_PARAM();
  }

  public static EventLog read( org.omg.CORBA.portable.InputStream in ) {
    return narrow(in.read_Object());
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) _type = _orb().create_interface_tc(id(),"EventLog");
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream out, EventLog that ) {
    out.write_Object(that);
  }
}
