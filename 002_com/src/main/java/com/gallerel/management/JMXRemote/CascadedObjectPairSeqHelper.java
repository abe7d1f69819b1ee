/*
 * Marshals arrays of CascadedObjectPair as the aliased sequence CascadedObjectPairSeq: an unsigned
 * long count followed by that many pairs, each encoded through CascadedObjectPairHelper. type()
 * wraps the element TypeCode in a sequence, then in an alias, and caches the result. extract uses
 * equivalent rather than equal, which under CORBA looks through alias TypeCodes when comparing.
 */
package com.gallerel.management.JMXRemote;

public class CascadedObjectPairSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.CascadedObjectPair[] that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static com.gallerel.management.JMXRemote.CascadedObjectPair[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _tcOf_members_ = com.gallerel.management.JMXRemote.CascadedObjectPairHelper.type();
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _tc = _orb().create_sequence_tc(0, _tcOf_members_);
      _type = _orb().create_alias_tc(com.gallerel.management.JMXRemote.CascadedObjectPairSeqHelper.id(), "CascadedObjectPairSeq", _tc);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/CascadedObjectPairSeq:1.0";
  }

  public static com.gallerel.management.JMXRemote.CascadedObjectPair[] read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.management.JMXRemote.CascadedObjectPair[] result;
    // read_ulong returns a Java int, so a count of 2^31 or more arrives negative and is rejected
    // with MARSHAL before any element is read.
    int _len0 = in.read_ulong();
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL("Sequence length out of range.");
    java.util.ArrayList<com.gallerel.management.JMXRemote.CascadedObjectPair> _items =
      new java.util.ArrayList<com.gallerel.management.JMXRemote.CascadedObjectPair>();
    try {
      type().content_type();
      for (int j = 0; j < _len0; j++) {
        _items.add(com.gallerel.management.JMXRemote.CascadedObjectPairHelper.read(in));
      }
    } catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    // Items are gathered in a list and then copied into an array of the exact size, so a count of
    // 0 yields an empty array.
    result = _items.toArray(new com.gallerel.management.JMXRemote.CascadedObjectPair[_items.size()]);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.management.JMXRemote.CascadedObjectPair[] s)
  {
    // The count precedes the elements, and a null array is not accepted because s.length is read
    // first; elements are written in index order, the same order read rebuilds them in.
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      com.gallerel.management.JMXRemote.CascadedObjectPairHelper.write(out, s[i]);
  }

}
