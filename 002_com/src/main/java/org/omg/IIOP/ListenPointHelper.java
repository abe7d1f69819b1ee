package org.omg.IIOP;

/**
 * Helper for ListenPoint, a host string and an unsigned short port.
 */
public class ListenPointHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.ListenPoint s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.ListenPoint from a CORBA Any.
   */
  public static org.omg.IIOP.ListenPoint extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.ListenPoint.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    // The port is a CORBA ushort carried in a Java short, so ports above 32767 show up negative in
    // Java, e.g. 40000 is held as -25536.
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode tc = null;
        // A primitive TypeCode from the ORB; a string with no bound is used, so no host length
        // limit is encoded in the type.
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _members[0] = new org.omg.CORBA.StructMember("host", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
        _members[1] = new org.omg.CORBA.StructMember("port", tc, null);
        _type = _orb().create_struct_tc(id(),"ListenPoint",_members);
      }
    return _type;
  }

  /**
   * Method _orb returns the ORB that can be used to create the
   * TypeCode.
   */
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Method id returns the repository id for
   * org.omg.IIOP.ListenPoint.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/ListenPoint:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.ListenPoint from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.ListenPoint read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.ListenPoint t = new org.omg.IIOP.ListenPoint();
    // Host comes before port on the stream; write() must keep the same order.
    t.host = s.read_string();
    t.port = s.read_ushort();
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.ListenPoint t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.ListenPoint t)
  {
    s.write_string(t.host);
    s.write_ushort(t.port);
  }

}
