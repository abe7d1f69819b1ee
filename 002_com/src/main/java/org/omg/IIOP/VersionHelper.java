package org.omg.IIOP;

/**
 * Helper for Version, a pair of octets major and minor.
 */
public class VersionHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.Version s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.Version from a CORBA Any.
   */
  public static org.omg.IIOP.Version extract(org.omg.CORBA.Any a)
  {
    // Strict equal comparison with the cached Version TypeCode.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.Version.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // Both members are octets, so each value is one byte on the stream with no alignment
        // padding between them.
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode tc = null;
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
        _members[0] = new org.omg.CORBA.StructMember("major", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
        _members[1] = new org.omg.CORBA.StructMember("minor", tc, null);
        _type = _orb().create_struct_tc(id(),"Version",_members);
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
   * org.omg.IIOP.Version.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/Version:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.Version from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.Version read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.Version t = new org.omg.IIOP.Version();
    // Octets map to Java byte, so values 128 to 255 come back negative, e.g. 200 reads as -56.
    t.major = s.read_octet();
    t.minor = s.read_octet();
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.Version t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.Version t)
  {
    // major must be written before minor to match read().
    s.write_octet(t.major);
    s.write_octet(t.minor);
  }

}
