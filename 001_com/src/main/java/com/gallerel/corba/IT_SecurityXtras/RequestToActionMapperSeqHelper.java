/*
 * Static support for RequestToActionMapperSeq, a named alias of an unbounded sequence of
 * RequestToActionMapper references, mapped to a Java array. write emits the element count and then
 * each element through the element helper, and read consumes them in that same order, so the two
 * must stay in step; insert and extract wrap them with the alias TypeCode from type().
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapperSeq
   */
public class RequestToActionMapperSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[] that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[] extract (org.omg.CORBA.Any any)
  {
    // equivalent ignores alias wrappers, so an Any typed with the bare sequence TypeCode is also
    // accepted.
    if ( any.type().equivalent(type()) )
    {
      return read (any.create_input_stream ());
    }
    else
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Bound 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _tc_td_0 = org.omg.CORBA.ORB.init ().create_sequence_tc( 0, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.type() );
      // The alias gives the anonymous sequence its repository id and name.
      _type =  org.omg.CORBA.ORB.init ().create_alias_tc( com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperSeqHelper.id (), "RequestToActionMapperSeq", _tc_td_0 );
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_SecurityXtras/RequestToActionMapperSeq:1.0";
  }

  public static com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper value[] = null;
    // The leading ulong count sizes the array; a count of 0 gives an empty array and no element
    // reads.
    int _o_2 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[_o_2];
    try {
                org.omg.CORBA.TypeCode ctype = type ().content_type ();
                for (int __o_2 = 0; __o_2 < value.length; ++__o_2) {
                        {
      value[__o_2] = com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.read (istream);
    }
                }
      } catch (org.omg.CORBA.TypeCodePackage.BadKind badKind) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[] value)
  {
    // A null array fails here at value.length, before anything is written.
    ostream.write_ulong (value.length);
    for (int _i_2 = 0; _i_2 < value.length; ++_i_2)
    {
      com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.write (ostream, value[_i_2]);
    }
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
}
