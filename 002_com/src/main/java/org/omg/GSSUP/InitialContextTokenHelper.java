package org.omg.GSSUP;

/**
 * Helper for InitialContextToken, a three-member struct of username, password and target_name.
 */
public class InitialContextTokenHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.GSSUP.InitialContextToken s)
  {
    // The type is set before writing so that the Any carries the struct TypeCode that extract()
    // later checks.
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.GSSUP.InitialContextToken from a CORBA Any.
   */
  public static org.omg.GSSUP.InitialContextToken extract(org.omg.CORBA.Any a)
  {
    // Strict equal check: the repository id and member names must match id() and the names built
    // in type().
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.GSSUP.InitialContextToken.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // Member order username, password, target_name must stay in step with read() and write();
        // reordering here alone would make the TypeCode describe a layout the stream code does not
        // produce.
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
        org.omg.CORBA.TypeCode tc = null;
        tc = org.omg.CSI.UTF8StringHelper.type();
        _members[0] = new org.omg.CORBA.StructMember("username", tc, null);
        tc = org.omg.CSI.UTF8StringHelper.type();
        _members[1] = new org.omg.CORBA.StructMember("password", tc, null);
        tc = org.omg.CSI.GSS_NT_ExportedNameHelper.type();
        _members[2] = new org.omg.CORBA.StructMember("target_name", tc, null);
        _type = _orb().create_struct_tc(id(),"InitialContextToken",_members);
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
   * org.omg.GSSUP.InitialContextToken.
   */
  public static String id()
  {
    return "IDL:omg.org/GSSUP/InitialContextToken:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.GSSUP.InitialContextToken from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.GSSUP.InitialContextToken read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.GSSUP.InitialContextToken t = new org.omg.GSSUP.InitialContextToken();
    // Fields are read in the declared order; username and password use the same helper, so
    // swapping these two lines would still decode but would exchange the values.
    t.username = org.omg.CSI.UTF8StringHelper.read(s);
    t.password = org.omg.CSI.UTF8StringHelper.read(s);
    t.target_name = org.omg.CSI.GSS_NT_ExportedNameHelper.read(s);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.GSSUP.InitialContextToken t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.GSSUP.InitialContextToken t)
  {
    // Writes the fields in the same order read() consumes them; none of the fields is checked for
    // null here.
    org.omg.CSI.UTF8StringHelper.write(s, t.username);
    org.omg.CSI.UTF8StringHelper.write(s, t.password);
    org.omg.CSI.GSS_NT_ExportedNameHelper.write(s, t.target_name);
  }

}
