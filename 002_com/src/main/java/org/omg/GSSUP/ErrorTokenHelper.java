package org.omg.GSSUP;

/**
 * Helper for the ErrorToken struct, which has one error_code member; every method is static and
 * the class keeps no state besides the cached TypeCode.
 */
public class ErrorTokenHelper
{
  /**
   * Built lazily on the first type() call; the unsynchronized null check lets two threads each
   * build an equal TypeCode, and the last assignment wins.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.GSSUP.ErrorToken s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.GSSUP.ErrorToken from a CORBA Any.
   */
  public static org.omg.GSSUP.ErrorToken extract(org.omg.CORBA.Any a)
  {
    // Uses equal, not equivalent, so an Any whose struct TypeCode carries a different repository
    // id or alias wrapping is rejected even if its layout matches.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.GSSUP.ErrorToken.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    // Member order in the TypeCode must match the order read() and write() use on the stream.
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode tc = null;
        tc = org.omg.GSSUP.ErrorCodeHelper.type();
        _members[0] = new org.omg.CORBA.StructMember("error_code", tc, null);
        _type = _orb().create_struct_tc(id(),"ErrorToken",_members);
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
   * org.omg.GSSUP.ErrorToken.
   */
  public static String id()
  {
    return "IDL:omg.org/GSSUP/ErrorToken:1.0";
  }

  /**
   * Method read extracts a org.omg.GSSUP.ErrorToken from the
   * given CORBA.portable.InputStream s.
   */
  public static org.omg.GSSUP.ErrorToken read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.GSSUP.ErrorToken t = new org.omg.GSSUP.ErrorToken();
    t.error_code = org.omg.GSSUP.ErrorCodeHelper.read(s);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.GSSUP.ErrorToken t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.GSSUP.ErrorToken t)
  {
    // The wire form is just the error code, with no struct header, so read() must consume exactly
    // this one field.
    org.omg.GSSUP.ErrorCodeHelper.write(s, t.error_code);
  }

}
