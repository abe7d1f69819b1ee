/*
 * Marshals sequences of link names as Java String arrays. write sends the element count as an
 * unsigned long followed by each name through LinkNameHelper, and read follows the same order.
 * type() builds an unbounded sequence TypeCode of LinkName, wraps it in the LinkNameSeq alias and
 * caches it.
 */
package org.omg.CosTrading;

public class LinkNameSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static String[]  extract( org.omg.CORBA.Any any)
  {
		if ( !any.type().equivalent(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/LinkNameSeq:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, String[]  value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static String[]  read(org.omg.CORBA.portable.InputStream _stream)
  {
    String[]  value;
    int _l_seq0;
    // The count is taken as sent: a value above Integer.MAX_VALUE arrives negative and makes the
    // allocation throw NegativeArraySizeException.
    _l_seq0 = _stream.read_ulong();
    value = new String[_l_seq0];
    try {
      // The result is not used; if content_type throws BadKind, the loop is skipped and the array
      // comes back with every slot null.
      type().content_type();
      for (int _i_seq0=0;_i_seq0<_l_seq0;_i_seq0++)
      {
        value[_i_seq0] = LinkNameHelper.read(_stream);
      }
      return value;
    } catch (org.omg.CORBA.TypeCodePackage.BadKind _ex) {}
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.TypeCode _tc_td_seq_1 = null;
       _tc_td_seq_1 = LinkNameHelper.type();
       org.omg.CORBA.TypeCode _tc_td_0 = null;
       // A bound of 0 marks the sequence as unbounded.
       _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
       _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/LinkNameSeq:1.0", "LinkNameSeq", _tc_td_0);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, String[]  value)
  {
    // A null array throws NullPointerException here, and an empty one writes just a zero count;
    // for example {"a","b"} writes 2, then "a", then "b".
    _stream.write_ulong(value.length);
    for (int _i_seq0=0;_i_seq0<value.length;_i_seq0++)
    {
      LinkNameHelper.write(_stream,value[_i_seq0]);
    }
  }
}
