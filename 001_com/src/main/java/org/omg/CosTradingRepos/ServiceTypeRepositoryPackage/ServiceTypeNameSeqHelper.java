/*
 * Marshals String arrays of service type names as an unbounded CORBA sequence: a length prefix,
 * then each name through ServiceTypeNameHelper in index order. type() caches an alias around that
 * sequence TypeCode, and extract uses equivalent, which looks through the alias.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ServiceTypeNameSeqHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_alias_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.id (), "ServiceTypeNameSeq", _orb ().create_sequence_tc (0, org.omg.CosTrading.ServiceTypeNameHelper.type ()));
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ServiceTypeNameSeq:1.0";
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    int _len0 = istream.read_ulong ();
    // Sized straight from the prefix; a value above Integer.MAX_VALUE reads as negative, and the
    // allocation throws NegativeArraySizeException.
    value = new String[_len0];
    try {
      org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.type ().content_type();

    // Example: prefix 3 gives a three-slot array filled with the next three names, and prefix 0
    // gives an empty array.
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    // A null array fails here on value.length, before anything is written.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value[_i0]);
  }

}
