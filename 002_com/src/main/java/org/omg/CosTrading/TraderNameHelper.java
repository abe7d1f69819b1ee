/*
 * Helpers for TraderName, an alias over LinkNameSeq. Reading and writing delegate entirely to
 * LinkNameSeqHelper, so on the wire a TraderName is just that sequence of strings; only the
 * TypeCode adds the alias name.
 */
package org.omg.CosTrading;

public class TraderNameHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/TraderName:1.0";

  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias layers, so an Any typed as plain LinkNameSeq, or as another alias
    // of it, is also accepted.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The alias wraps LinkNameSeq's own TypeCode, which is built first.
      org.omg.CORBA.TypeCode _tc_td_0 = org.omg.CosTrading.LinkNameSeqHelper.type ();
      __typeCode = _orb ().create_alias_tc ("IDL:omg.org/CosTrading/TraderName:1.0", "TraderName", _tc_td_0);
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

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    value = org.omg.CosTrading.LinkNameSeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    org.omg.CosTrading.LinkNameSeqHelper.write (ostream, value);
  }

}
