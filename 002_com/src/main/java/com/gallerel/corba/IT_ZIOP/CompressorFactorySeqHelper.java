/*
 * Marshals arrays of CompressorFactory references as a length-prefixed sequence and gives them an
 * aliased sequence TypeCode. write emits the count and then each element through
 * CompressorFactoryHelper, and read consumes exactly that layout in the same order.
 */
package com.gallerel.corba.IT_ZIOP;

public class CompressorFactorySeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ZIOP.CompressorFactory[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorFactory[] extract (org.omg.CORBA.Any a)
  {
    // equivalent strips aliases, so an Any typed with the plain sequence TypeCode passes as well
    // as one typed with this alias.
    if (!a.type ().equivalent (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      if (_type == null)
      {
          org.omg.CORBA.TypeCode memberType = com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.type ();
          // A bound of 0 makes the sequence unbounded; the alias then attaches this repository ID
          // and name to it.
          org.omg.CORBA.TypeCode
                  sequenceType = _orb().create_sequence_tc(0, memberType);
          _type = _orb().create_alias_tc(id (), "CompressorFactorySeq", sequenceType);
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/CompressorFactorySeq:1.0";
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorFactory[] read (org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_ZIOP.CompressorFactory[] value = null;
    // The count must come first because it sizes the array; a count of 0 gives an empty array and
    // no elements are read.
    int _len0 = in.read_ulong ();
    value = new com.gallerel.corba.IT_ZIOP.CompressorFactory[_len0];
    try
    {

        type().content_type();
        for (int _o1 = 0;_o1 < value.length; ++_o1)
        {
            value[_o1] = com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.read (in);
        }
    }
    catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
        // Should not happen.
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_ZIOP.CompressorFactory[] value)
  {
    // A null array throws NullPointerException here, before anything reaches the stream.
    out.write_ulong (value.length);
    for (int i0=0; i0 < value.length; i0++)
    {
      com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.write (out, value[i0]);
    }
  }

}
