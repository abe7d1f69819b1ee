/*
 * Marshals a POA id, an alias for a byte sequence, using the standard octet sequence helper for
 * the bytes and caching the alias TypeCode.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAIdHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    if ( !a.type().equivalent( type() ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _ptc = null;
      // The alias is built over the octet sequence TypeCode, so extract's equivalent() check also
      // accepts a bare octet sequence.
      _ptc = org.omg.CORBA.OctetSeqHelper.type ();
      _type = _orb().create_alias_tc (id (), "POAId", _ptc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/POAId:1.0";
  }
  public static byte[] read (org.omg.CORBA.portable.InputStream in)
  {
    byte[] tmp=null;
    // The bytes come back as a new array sized by the stream's count.
    tmp = org.omg.CORBA.OctetSeqHelper.read (in);
    return tmp;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, byte[] that)
  {
    org.omg.CORBA.OctetSeqHelper.write (out, that);
  }
}
