/*
 * Marshals POAId, an alias of the standard octet sequence, as a Java byte array. read and write
 * hand the bytes straight to OctetSeqHelper, which writes a length and then the bytes. type wraps
 * that sequence TypeCode in an alias once and caches it.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAIdHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static byte[] extract (org.omg.CORBA.Any any)
  {
    // equivalent ignores the alias, so an Any holding a bare octet sequence passes the check.
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAId:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, byte[] that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte[] value = null;
    value = org.omg.CORBA.OctetSeqHelper.read (istream);
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_alias_tc (com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.id (), "POAId", org.omg.CORBA.OctetSeqHelper.type ());
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    org.omg.CORBA.OctetSeqHelper.write (ostream, value);
  }

}
