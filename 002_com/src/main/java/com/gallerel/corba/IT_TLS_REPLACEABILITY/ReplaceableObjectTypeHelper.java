/*
 * Marshals ReplaceableObjectType values as unsigned longs and moves them in and out of Any
 * containers. The enum TypeCode is built on the first call to type() and kept in _type for later
 * calls. insert stamps the Any with that TypeCode before writing, and extract checks it before
 * reading.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ReplaceableObjectTypeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType extract (org.omg.CORBA.Any a)
  {
    // An Any carrying any other TypeCode is refused with BAD_TYPECODE instead of being read.
    if ( !a.type().equal(type()) ) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      // Names are listed in code order, so index 0 and 1 line up with the int codes that from_int
      // accepts.
      String[] _members = new String[2];
      _members[0] = "PrincipalAuthenticator";
      _members[1] = "AllObjects";
      org.omg.CORBA.ORB _orb = _orb ();
      _type = _orb.create_enum_tc (id (), "ReplaceableObjectType", _members );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_TLS_REPLACEABILITY/ReplaceableObjectType:1.0";
  }

  public static com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType read (org.omg.CORBA.portable.InputStream istream)
  {
    // Unknown codes read from the stream come back as IT_ENUM_MAX by way of from_int.
    return com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType value)
  {
    ostream.write_ulong (value.value ());
  }

}
