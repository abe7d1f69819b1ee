package org.omg.IIOP;

/**
 * Helper for ProfileBody_1_0: version, host, port and object key, in that order.
 */
public class ProfileBody_1_0Helper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.ProfileBody_1_0 s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.ProfileBody_1_0 from a CORBA Any.
   */
  public static org.omg.IIOP.ProfileBody_1_0 extract(org.omg.CORBA.Any a)
  {
    // Strict equal match against this struct's TypeCode, including its repository id.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.ProfileBody_1_0.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // The member order here, then read() and write(), must all match; ProfileBody_1_1 repeats
        // these four members in the same order and adds one more.
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];
        org.omg.CORBA.TypeCode tc = null;
        // Version's TypeCode is built through VersionHelper and cached there on this first use.
        tc = org.omg.IIOP.VersionHelper.type();
        _members[0] = new org.omg.CORBA.StructMember("iiop_version", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _members[1] = new org.omg.CORBA.StructMember("host", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
        _members[2] = new org.omg.CORBA.StructMember("port", tc, null);
        tc = org.omg.IIOP.ProfileBody_1_0Package.object_keyHelper.type();
        _members[3] = new org.omg.CORBA.StructMember("object_key", tc, null);
        _type = _orb().create_struct_tc(id(),"ProfileBody_1_0",_members);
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
   * org.omg.IIOP.ProfileBody_1_0.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/ProfileBody_1_0:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.ProfileBody_1_0 from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.ProfileBody_1_0 read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.ProfileBody_1_0 t = new org.omg.IIOP.ProfileBody_1_0();
    // The version is read first, as two octets, before the host; the later fields are decoded no
    // differently whatever version value is read.
    t.iiop_version = org.omg.IIOP.VersionHelper.read(s);
    t.host = s.read_string();
    t.port = s.read_ushort();
    // The object key is read through its own package helper, which defines its length encoding.
    t.object_key = org.omg.IIOP.ProfileBody_1_0Package.object_keyHelper.read(s);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.ProfileBody_1_0 t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.ProfileBody_1_0 t)
  {
    // Writes the fields in the order read() expects; no field is checked for null here.
    org.omg.IIOP.VersionHelper.write(s, t.iiop_version);
    s.write_string(t.host);
    s.write_ushort(t.port);
    org.omg.IIOP.ProfileBody_1_0Package.object_keyHelper.write(s, t.object_key);
  }

}
