/*
 * Converts EventLogFactory references to and from CORBA streams and Any values, and narrows
 * generic object references to this interface. The interface TypeCode is built once from the
 * repository id and then cached. extract and insert check or set that TypeCode, and read passes
 * each decoded reference through narrow.
 */
package org.omg.DsEventLogAdmin;

public class EventLogFactoryHelper {
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static EventLogFactory extract( org.omg.CORBA.Any a ) {
    // A mismatched TypeCode stops extraction before any of the Any's contents are read.
    if ( !a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }

  public static String id() {
    return "IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0";
  }

  public static void insert( org.omg.CORBA.Any a, EventLogFactory that ) {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static EventLogFactory narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null) return null;
    else if (obj instanceof EventLogFactory) return (EventLogFactory) obj;
    else if (obj._is_a(id())) {
      _EventLogFactoryStub stub = new _EventLogFactoryStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
    else throw new org.omg.CORBA.BAD_PARAM();
  }

  public static EventLogFactory read( org.omg.CORBA.portable.InputStream in ) {
    return narrow(in.read_Object());
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) _type = _orb().create_interface_tc(id(),"EventLogFactory");
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream out, EventLogFactory that ) {
    out.write_Object(that);
  }
}
