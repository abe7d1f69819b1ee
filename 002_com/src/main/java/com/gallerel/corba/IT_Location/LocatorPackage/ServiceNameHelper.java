/*
 * Handles ServiceName, an alias of the CORBA string type: read and write move a plain string on
 * the stream. type lazily builds and caches the alias TypeCode that insert and extract use to tag
 * an Any.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public class ServiceNameHelper
{
  private static String  _id = "IDL:iona.com/IT_Location/Locator/ServiceName:1.0";

  public static void insert (org.omg.CORBA.Any a, String that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static String extract (org.omg.CORBA.Any a)
  {
    // equivalent looks through alias wrapping, so an Any typed as a bare string also passes this
    // check.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _tcOf_string = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      __typeCode = _orb ().create_alias_tc (com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.id (), "ServiceName", _tcOf_string);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return _id;
  }

  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    String value = null;
    // Unlike the exception encoding in InvalidNameHelper, a ServiceName carries no repository ID
    // on the wire, only the string itself.
    value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string (value);
  }

}
