/*
 * Marshals a list of POA ids, an alias over an unbounded sequence of byte sequences. read and
 * write emit a count and then each id through POAIdHelper, and the TypeCode is built once and
 * cached.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAIdListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[][] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static byte[][] extract (org.omg.CORBA.Any a)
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
      _ptc = com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.type();
      // Bound 0 makes the outer sequence unbounded; each element keeps the POAId alias TypeCode.
      _ptc = _orb().create_sequence_tc (0, _ptc);
      _type = _orb().create_alias_tc (id (), "POAIdList", _ptc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/POAIdList:1.0";
  }
  public static byte[][] read (org.omg.CORBA.portable.InputStream _in)
  {
    int _len0 = _in.read_ulong ();
    // Only the outer array is sized here; each inner byte array is created when its id is read.
    byte[][] value = new byte[_len0][];
    try {
      type().content_type();
      // For example, a count of 2 followed by ids of 3 and 5 bytes yields byte arrays of lengths 3
      // and 5.
      for (int _i0 = 0;_i0 < value.length; ++_i0) value[_i0] = com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.read (_in);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, byte[][] value)
  {
    // The count is written before the ids so read knows how many to expect.
    _out.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.write (_out, value[_i0]);
  }

}
