package org.omg.IIOP;

/**
 * Helper for ProfileBody_1_1: the ProfileBody_1_0 fields followed by components.
 */
public class ProfileBody_1_1Helper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.ProfileBody_1_1 s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.ProfileBody_1_1 from a CORBA Any.
   */
  public static org.omg.IIOP.ProfileBody_1_1 extract(org.omg.CORBA.Any a)
  {
    // Strict equal match, so a ProfileBody_1_0 Any is rejected here even though its leading fields
    // have the same layout.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.ProfileBody_1_1.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // Five members; the first four are in the same order as ProfileBody_1_0 and components
        // comes last.
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
        org.omg.CORBA.TypeCode tc = null;
        tc = org.omg.IIOP.VersionHelper.type();
        _members[0] = new org.omg.CORBA.StructMember("iiop_version", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _members[1] = new org.omg.CORBA.StructMember("host", tc, null);
        tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
        _members[2] = new org.omg.CORBA.StructMember("port", tc, null);
        tc = org.omg.IIOP.ProfileBody_1_1Package.object_keyHelper.type();
        _members[3] = new org.omg.CORBA.StructMember("object_key", tc, null);
        // Components use their own package helper; this struct's TypeCode depends on that helper's
        // TypeCode.
        tc = org.omg.IIOP.ProfileBody_1_1Package.componentsHelper.type();
        _members[4] = new org.omg.CORBA.StructMember("components", tc, null);
        _type = _orb().create_struct_tc(id(),"ProfileBody_1_1",_members);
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
   * org.omg.IIOP.ProfileBody_1_1.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/ProfileBody_1_1:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.ProfileBody_1_1 from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.ProfileBody_1_1 read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.ProfileBody_1_1 t = new org.omg.IIOP.ProfileBody_1_1();
    t.iiop_version = org.omg.IIOP.VersionHelper.read(s);
    t.host = s.read_string();
    t.port = s.read_ushort();
    t.object_key = org.omg.IIOP.ProfileBody_1_1Package.object_keyHelper.read(s);
    // Components are read after the object key, so a 1_0 body followed by other data would be
    // misread as components.
    t.components = org.omg.IIOP.ProfileBody_1_1Package.componentsHelper.read(s);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.ProfileBody_1_1 t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.ProfileBody_1_1 t)
  {
    org.omg.IIOP.VersionHelper.write(s, t.iiop_version);
    s.write_string(t.host);
    s.write_ushort(t.port);
    org.omg.IIOP.ProfileBody_1_1Package.object_keyHelper.write(s, t.object_key);
    // Components are written last to match read(); removing this line would make the output decode
    // as a truncated 1_1 body.
    org.omg.IIOP.ProfileBody_1_1Package.componentsHelper.write(s, t.components);
  }

}
