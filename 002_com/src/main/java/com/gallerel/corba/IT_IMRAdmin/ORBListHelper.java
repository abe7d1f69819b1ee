/*
 * Marshals arrays of ORB references as an unbounded CORBA sequence aliased as ORBList: a ulong
 * count followed by each reference, each written and read through ORBHelper. The TypeCode is
 * created on first use and cached in _type.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_IMRAdmin.ORB[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_IMRAdmin.ORB[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias wrapping, so a plain sequence-of-ORB TypeCode is also accepted.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb ().create_alias_tc (id (), "ORBList", _orb().create_sequence_tc(0, com.gallerel.corba.IT_IMRAdmin.ORBHelper.type ()));
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IMRAdmin/ORBList:1.0";
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static com.gallerel.corba.IT_IMRAdmin.ORB[] read (org.omg.CORBA.portable.InputStream in)
  {
    // Each element is narrowed as it is read, so a single reference that does not support the ORB
    // interface makes the whole read throw BAD_PARAM.
    int _len0 = in.read_ulong ();
    com.gallerel.corba.IT_IMRAdmin.ORB[] result = new com.gallerel.corba.IT_IMRAdmin.ORB[_len0];
    try
    {
      org.omg.CORBA.TypeCode _ltc0 = type ().content_type ();
      for (int i = 0; i < result.length; i++)
        result[i] = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read (in);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IMRAdmin.ORB[] that)
  {
    out.write_ulong (that.length);
    for (int i = 0; i < that.length; i++)
      com.gallerel.corba.IT_IMRAdmin.ORBHelper.write (out, that[i]);
  }

} // class ORBListHelper
