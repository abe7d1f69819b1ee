/*
 * Marshals arrays of PropStruct as an unbounded CORBA sequence: a length prefix followed by each
 * element in index order through PropStructHelper. type() wraps that sequence TypeCode in an alias
 * and caches it. extract compares with equivalent rather than equal, so an Any typed with the bare
 * sequence TypeCode is accepted as well.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

//===================================================
  /**
   * sequence of <tt>PropStruct</tt>
   */
public class PropStructSeqHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] extract (org.omg.CORBA.Any a)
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
      // Bound 0 makes the sequence unbounded; the element type comes from PropStructHelper.type().
      __typeCode = _orb ().create_alias_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.id (), "PropStructSeq", _orb ().create_sequence_tc (0, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.type ()));
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropStructSeq:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct value[] = null;
    int _len0 = istream.read_ulong ();
    // The array size is taken straight from the length prefix. A prefix above Integer.MAX_VALUE
    // reads as negative, and the allocation then throws NegativeArraySizeException.
    value = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[_len0];
    try {
      org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.type ().content_type();

    // Elements are decoded in the order write sent them; a prefix of 0 yields an empty array.
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] value)
  {
    // Example: two records produce the prefix 2 followed by two full PropStruct encodings. A null
    // array fails on value.length.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.write (ostream, value[_i0]);
  }

}
