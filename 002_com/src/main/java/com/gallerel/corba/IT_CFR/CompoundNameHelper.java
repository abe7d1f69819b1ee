/*
 * Marshals CompoundName, an unbounded string sequence aliased under its own repository ID, as a
 * Java String array. write emits the count as an unsigned long and then each string, and read
 * allocates the array from that count and fills it in order. extract compares TypeCodes by
 * equivalence, so an unaliased string-sequence TypeCode also matches.
 */
package com.gallerel.corba.IT_CFR;

public class CompoundNameHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static String[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
          org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
          org.omg.CORBA.TypeCode _seqType0 
            = _orb().create_sequence_tc(0, _tcOf_members0);
        _type = _orb().create_alias_tc(id(), "CompoundName", _seqType0);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/CompoundName:1.0";
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // A count of 0 gives an empty array; an unsigned count above Integer.MAX_VALUE arrives as a
    // negative int, and the allocation then throws NegativeArraySizeException.
    int _len0 = istream.read_ulong ();
    value = new String[_len0];
    try {
      type().content_type();
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = istream.read_string ();
    } catch(org.omg.CORBA.TypeCodePackage.BadKind badkind) {};
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    ostream.write_ulong (value.length);
    // Elements are written in array order, and read restores them index by index.
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);
  }

}
