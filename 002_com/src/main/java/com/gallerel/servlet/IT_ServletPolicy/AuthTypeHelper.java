package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Streams AuthType as an enum carried on the wire as its ordinal in a ulong.
 */
public class AuthTypeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
  * Inserts <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> into an Any
  * @param a an Any
  * @param that the value <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> value
  */
  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletPolicy.AuthType that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  /**
  * Extracts <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> from an Any
  * @param a an Any
  * @return the extracted value <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code>
  */
  public static com.gallerel.servlet.IT_ServletPolicy.AuthType extract (org.omg.CORBA.Any a)
  {
    // An exact TypeCode match is needed before the ordinal is read.
    if ( !a.type().equal( type() ) )
    {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
  * Returns the <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> TypeCode
  * @return a typecode for <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code>
  */
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The order of the label names must match the ordinals 0 to 3 declared in AuthType.
      _type = org.omg.CORBA.ORB.init().create_enum_tc (com.gallerel.servlet.IT_ServletPolicy.AuthTypeHelper.id (), "AuthType", new String [] {
        "FORM", "BASIC", "DIGEST", "CLIENT_CERT"
      });
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
  * Returns the repository <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> Id
  * @return a Id for <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code>
  */
  public static String id()
  {
    return _id;
  }
  private static final String _id = "IDL:IT_ServletPolicy/AuthType:1.0";

  /**
  * Converts IDL to java type
  * @param is an org.omg.CORBA.portable.InputStream value
  * @return <code>com.gallerel.servlet.IT_ServletPolicy.AuthType</code> value
  */
  public static com.gallerel.servlet.IT_ServletPolicy.AuthType read(org.omg.CORBA.portable.InputStream is)
  {
    // read_ulong returns a Java int. Wire values above 2147483647 arrive negative and then map to
    // IT_ENUM_MAX.
    return AuthType.from_int(is.read_ulong());
  }

  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.servlet.IT_ServletPolicy.AuthType s)
  {
    // Writes the ordinal. IT_ENUM_MAX would go out as 2147483647, which lies outside the enum's
    // labels.
    os.write_ulong(s.value());
  }

}
