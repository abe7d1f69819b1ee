/*
 * Marshals NameAttrValue arrays as a CORBA sequence. write sends the length as an unsigned long,
 * then each element through NameAttrValueHelper, and read rebuilds a new array of that length.
 * type() builds, once, an alias TypeCode named NAVList over a sequence of NameAttrValue.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class NAVListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, NameAttrValue[] that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static NameAttrValue[] extract (org.omg.CORBA.Any any)
  {
    // Unlike equal, equivalent looks through aliases, so an Any typed as the bare sequence is also
    // accepted.
    if ( any.type().equivalent( type() ) )
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _seq_tc = _orb().create_sequence_tc
      (0, NameAttrValueHelper.type());
      _type = _orb().create_alias_tc
      (id(), "NAVList", _seq_tc);
    }
    return _type;
  }

  public static ORB _orb() 
  {
    return (ORB.init());
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/NAVList:1.0";
  }

  public static NameAttrValue[] read (org.omg.CORBA.portable.InputStream istream)
  {
    NameAttrValue[] _result;
    // For a stream whose length is 3, a three-element array is allocated and three elements are
    // read in order.
    int _len0 = istream.read_ulong();
    _result = new NameAttrValue[_len0];
    try {
    type().content_type();
    for (int _o1 = 0;_o1 < _result.length; ++_o1)
      _result[_o1] = NameAttrValueHelper.read(istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {/* impossible */}
    return _result;

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NameAttrValue[] value)
  {
    ostream.write_ulong(value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      NameAttrValueHelper.write(ostream,value[_i0]);
  }

}
