/*
 * Converts byte arrays to and from the CORBA form of an aliased octet sequence, both on streams
 * and inside Any values. On the stream the array is an unsigned long count followed by that many
 * raw octets, so read and write must stay mirror images. type() builds the alias TypeCode on first
 * use and caches it in a static field that insert and extract share.
 */
package org.omg.CosTrading.AdminPackage;

public class OctetSeqHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public OctetSeqHelper()
    {
  }
  public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }
  public static byte[] extract(org.omg.CORBA.Any any)
    {
      // equivalent compares through aliases, so an Any typed as a plain octet sequence passes this
      // check as well as one typed with the OctetSeq alias.
      if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
    }
  public static String id()
    {
      return "IDL:omg.org/CosTrading/Admin/OctetSeq:1.0";
    }
  public static void insert(org.omg.CORBA.Any any, byte[] value)
    {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
      write(_stream, value);
    }
  public static byte[] read(org.omg.CORBA.portable.InputStream _stream)
    {
      int _l_seq0;
      _l_seq0 = _stream.read_ulong();
      // A count of zero gives an empty array, and no octets are read.
      byte[] value = new byte[_l_seq0];

      _stream.read_octet_array(value, 0, _l_seq0);
      return value;
    }
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
       {
         org.omg.CORBA.TypeCode _tc_td_seq_1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
         // A bound of zero makes the sequence unbounded.
         org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
           _type = _orb().create_alias_tc(org.omg.CosTrading.AdminPackage.OctetSeqHelper.id(), "OctetSeq", _tc_td_0);
       }
      return _type;
    }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, byte[] value)
    {
      _stream.write_ulong(value.length);
      _stream.write_octet_array(value, 0, value.length);
    }
}
