/*
 * Marshals POAIdList, an alias of an unbounded sequence of POAId, as an array of byte arrays.
 * write emits the outer count as an unsigned long and then each inner id through POAIdHelper,
 * which adds its own length. read mirrors this, allocating the outer array from the count and
 * reading each id in turn. For ids of 3 and 5 bytes the stream holds 2, then 3 and three bytes,
 * then 5 and five bytes.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAIdListHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static byte[][] extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAIdList:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, byte[][] that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static byte[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte[][] value = null;
    int _len0 = istream.read_ulong ();
    // Only the outer dimension is allocated here; each inner array comes from POAIdHelper.read.
    value = new byte[_len0][];
    org.omg.CORBA.TypeCode _memberType = null;
    try
      {
        _memberType = type ().content_type ();
        for (int _o0 = 0;_o0 < value.length; ++_o0)
          value[_o0] = com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.read (istream);
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _tmp = com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.type ();
        org.omg.CORBA.TypeCode _type_0 = _orb().create_sequence_tc (0, _tmp);
        _type = _orb().create_alias_tc (com.gallerel.corba.IT_POAIMRAdmin.POAIdListHelper.id (), "POAIdList", _type_0);
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[][] value)
  {
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.write (ostream, value[_i0]);
  }

}
