/*
 * Converts an AVA array to and from its CORBA form: an unbounded sequence of AVA under a fixed
 * repository id. type() builds that alias TypeCode from AVAHelper's TypeCode on first use and
 * keeps it in _type. insert sets this TypeCode on the Any before writing into it, and extract
 * checks the Any's TypeCode before reading. On the wire a list is a ulong count followed by each
 * element in AVAHelper's encoding.
 */
package com.gallerel.corba.IT_Certificate.AVAListPackage;

import org.omg.CORBA.ORB;

public class ListOfAVAsHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Certificate.AVA[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_Certificate.AVA[] extract (org.omg.CORBA.Any a)
  {
    // equivalent, unlike equal, looks through alias TypeCodes, so an Any typed as the bare
    // sequence of AVA also passes.
    if (!a.type().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _type_0 = com.gallerel.corba.IT_Certificate.AVAHelper.type();
      // A bound of 0 makes the sequence unbounded.
      _type_0 = _orb().create_sequence_tc(0, _type_0);
      _type = _orb().create_alias_tc(id(), "ListOfAVAs", _type_0);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_Certificate/AVAList/ListOfAVAs:1.0";
  }

  public static com.gallerel.corba.IT_Certificate.AVA[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_Certificate.AVA value[];
    // For a two-element list written by write, this reads 2, allocates two slots and fills them
    // with two AVAHelper.read calls.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_Certificate.AVA[_len0];
    try {
    ListOfAVAsHelper.type ().content_type ();
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      value[_i0] = com.gallerel.corba.IT_Certificate.AVAHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Certificate.AVA[] value)
  {
    // A null array throws NullPointerException here, before anything reaches the stream.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      com.gallerel.corba.IT_Certificate.AVAHelper.write (ostream, value[_i0]);
  }

}
