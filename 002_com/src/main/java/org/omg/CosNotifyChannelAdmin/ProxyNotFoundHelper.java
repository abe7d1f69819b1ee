/*
 * Marshals the ProxyNotFound exception, which carries no fields, so its wire form is only its
 * repository id string. type builds and caches an exception type code with an empty member list.
 * insert and extract wrap write and read with that code.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyNotFoundHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyChannelAdmin/ProxyNotFound:1.0";

  public static void insert (org.omg.CORBA.Any a, ProxyNotFound that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static ProxyNotFound extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so the Any must carry exactly this exception type code.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (ProxyNotFoundHelper.id (), "ProxyNotFound", new org.omg.CORBA.StructMember[0]);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static ProxyNotFound read (org.omg.CORBA.portable.InputStream istream)
  {
    // The id string read from the stream is not compared with this id. The returned exception has
    // the default message, and any reason text the sender had is lost.
    ProxyNotFound value = new ProxyNotFound ();
    // read and discard the repository ID
    istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ProxyNotFound value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
