package com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage;

/**
 * Helper for the native Cookie type. Its values are opaque Java objects with no stream form of
 * their own.
 */
public class CookieHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
  * Inserts <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> into an Any
  * @param a an Any
  * @param that the value <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> value
  */
  public static void insert (org.omg.CORBA.Any a, Object that)
  {
    // The output stream is taken from the Any before its TypeCode is set. The value is then
    // written into that stream.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
  }

  /**
  * Extracts <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> from an Any
  * @param a an Any
  * @return the extracted value <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code>
  */
  public static Object extract (org.omg.CORBA.Any a)
  {
    // Extraction needs the Any's TypeCode to equal this helper's exactly. Any other type raises
    // BAD_TYPECODE before reading.
    if ( !a.type().equal( type() ) )
    {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
  * Returns the <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> TypeCode
  * @return a typecode for <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code>
  */
  public static org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built on first use and then cached in _type for every later call.
    if (_type == null)
      _type = _orb().create_native_tc( id(), "Cookie" );
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    // The no-argument ORB.init() returns the singleton ORB, which serves here only as a TypeCode
    // factory.
    return org.omg.CORBA.ORB.init();
  }

  /**
  * Returns the repository <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> Id
  * @return a Id for <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code>
  */
  public static String id()
  {
    return _id;
  }
  /**
   * The TypeCode is built from this repository id, so extract() only accepts an Any that carries
   * the same id.
   */
  private static final String _id = "IDL:iona.com/IT_ServletAdapter/ServletLocator/Cookie:1.0";

  /**
  * Converts IDL to java type
  * @param is an org.omg.CORBA.portable.InputStream value
  * @return <code>com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.Cookie</code> value
  */
  public static Object read(org.omg.CORBA.portable.InputStream is)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream os, Object s)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

}
