/*
 * Marshals byte arrays as an unbounded CORBA sequence of octets, and moves them in and out of Any
 * values tagged with the cached sequence TypeCode. write sends a ulong length, then the raw bytes
 * in one block. read takes the length, checks it with checkLength, then fills a new array of that
 * size. insert and extract both rely on type(), which builds the TypeCode once and keeps it in
 * _type.
 */
package org.omg.CosTransactions.otid_tPackage;

public class tidHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, byte[] that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static byte[] extract ( final org.omg.CORBA.Any a )
  {
    // An exactly equal TypeCode is required; anything else raises BAD_TYPECODE without touching
    // the stream.
    if ( ! a.type ( ).equal ( type ( ) ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." ) ;
    }
    return read ( a.create_input_stream ( ) ) ;
  }
  public static org.omg.CORBA.TypeCode type ( )
  {
    if ( _type == null )
    {
      org.omg.CORBA.TypeCode _tc_field_seq_1;
      org.omg.CORBA.TypeCode _tc_field_0;

        		_tc_field_seq_1 = org.omg.CORBA.ORB.init ( ).get_primitive_tc ( org.omg.CORBA.TCKind.tk_octet );
        		_tc_field_0 = org.omg.CORBA.ORB.init ( ).create_sequence_tc ( 0, _tc_field_seq_1 );
        		_type = _tc_field_0;

    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final byte[] that )
  {
    out.write_ulong ( that.length ) ;
    // All bytes are written in one bulk call, and a null array fails earlier at the length read.
    out.write_octet_array ( that, 0, that.length ) ;
  }
  public static byte[] read ( final org.omg.CORBA.portable.InputStream in )
  {
    byte[] that;
    int _l_seq0 = in.read_ulong ( ) ;
    // Each element is one byte, so the count compares directly with the bytes available. A count
    // of 16 with 8 bytes left throws MARSHAL, and a negative count, such as a ulong above
    // 2147483647, is rejected first.
    checkLength ( in, _l_seq0 ) ;
    that = new byte [ _l_seq0 ];
    in.read_octet_array ( that, 0, _l_seq0 ) ;
    return that ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTransactions/otid_t/tid:1.0";
  }
  private static void checkLength ( final org.omg.CORBA.portable.InputStream in, final int length )
  {
    if ( length < 0 )
    {
      throw new org.omg.CORBA.MARSHAL ( "Invalid sequence length " + length ) ;
    }
    try
    {
      final int available = in.available ( ) ;
      // When available() returns 0 the comparison is skipped, so only counts above a known
      // positive remainder are caught.
      if ( available > 0 && length > available )
      {
        throw new org.omg.CORBA.MARSHAL ( "Sequence length too large. Only " + available + " available and trying to assign " + length ) ;
      }
    }
    catch ( final java.io.IOException e )
    {
      // length cannot be compared against the stream
    }
  }
}
