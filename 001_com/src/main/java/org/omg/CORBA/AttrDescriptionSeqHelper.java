/*
 * Marshals arrays of AttributeDescription as a counted sequence and moves them in and out of Any
 * values. write sends the element count as an unsigned long and then each element through
 * AttributeDescriptionHelper; read takes the count, allocates the array and reads that many
 * elements in order. The type code is an alias named AttrDescriptionSeq over an unbounded sequence
 * of the AttributeDescription type, built once on first use and cached.
 */
package org.omg.CORBA;

public class AttrDescriptionSeqHelper
{
  private static String  _id = "IDL:omg.org/CORBA/AttrDescriptionSeq:1.0";

  public static void insert (org.omg.CORBA.Any a, AttributeDescription[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static AttributeDescription[] extract (org.omg.CORBA.Any a)
  {
    // Uses equivalent, which looks through aliases, so an Any typed with the bare sequence type
    // code is accepted as well.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.AttributeDescriptionHelper.type ();
      // A bound of 0 makes the sequence unbounded, so any element count is allowed.
      __typeCode = _orb ().create_sequence_tc (0, __typeCode);
      __typeCode = _orb ().create_alias_tc (org.omg.CORBA.AttrDescriptionSeqHelper.id (), "AttrDescriptionSeq", __typeCode);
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

  public static AttributeDescription[] read (org.omg.CORBA.portable.InputStream istream)
  {
    AttributeDescription value[] = null;
    // A count of 0 yields an empty array and no element is read from the stream.
    int _len0 = istream.read_ulong ();
    value = new AttributeDescription[_len0];
    try {
      org.omg.CORBA.AttrDescriptionSeqHelper.type().content_type();
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = org.omg.CORBA.AttributeDescriptionHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
      return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, AttributeDescription[] value)
  {
    // The count goes first so read knows how many elements to take; for three descriptions the
    // stream holds 3 followed by three encoded structs.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      org.omg.CORBA.AttributeDescriptionHelper.write (ostream, value[_i0]);
  }

}
