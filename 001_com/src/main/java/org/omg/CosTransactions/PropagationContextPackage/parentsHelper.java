/*
 * Converts TransIdentity arrays to and from the CORBA wire form of an unbounded sequence, and
 * moves them in and out of Any values. write sends the element count as a ulong, then each element
 * through TransIdentityHelper. read reverses this after checkLength has vetted the count. insert
 * and extract wrap the stream methods with the sequence TypeCode from type(), which all methods
 * share through the static _type field.
 */
package org.omg.CosTransactions.PropagationContextPackage;

public class parentsHelper
{
  /**
   * Built on the first call to type() and reused by every later insert, extract and holder lookup.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, org.omg.CosTransactions.TransIdentity[] that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static org.omg.CosTransactions.TransIdentity[] extract ( final org.omg.CORBA.Any a )
  {
    // Exact TypeCode equality is required, so an Any tagged with any other type fails before its
    // stream is opened.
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

        		_tc_field_seq_1 = org.omg.CosTransactions.TransIdentityHelper.type ( );
        		// A bound of 0 makes the sequence unbounded, so write puts no upper limit on the
        		// array length.
        		_tc_field_0 = _orb ( ).create_sequence_tc ( 0, _tc_field_seq_1 );
        		_type = _tc_field_0;

    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final org.omg.CosTransactions.TransIdentity[] that )
  {
    // that must be non-null; the count goes first so read can size its array before reading any
    // element.
    out.write_ulong ( that.length ) ;
    for ( int _i_seq0 = 0 ; _i_seq0 < that.length ; ++_i_seq0 )
    {
      org.omg.CosTransactions.TransIdentityHelper.write ( out, that [ _i_seq0 ]  ) ;
    }
  }
  public static org.omg.CosTransactions.TransIdentity[] read ( final org.omg.CORBA.portable.InputStream in )
  {
    org.omg.CosTransactions.TransIdentity[] that;
    // The unsigned count lands in a Java int, so counts above 2147483647 show up negative and
    // checkLength rejects them.
    int _l_seq0 = in.read_ulong ( ) ;
    checkLength ( in, _l_seq0 ) ;
    that = new org.omg.CosTransactions.TransIdentity [ _l_seq0 ];
    try
    {
      type ( ).content_type ( ) ;
      for ( int _i_seq0 = 0 ; _i_seq0 < _l_seq0 ; ++_i_seq0 )
      {
        that [ _i_seq0 ] = org.omg.CosTransactions.TransIdentityHelper.read ( in ) ;
      }
    }
    catch ( final org.omg.CORBA.TypeCodePackage.BadKind ex0 )
    {
      // impossible
    }
    return that ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTransactions/PropagationContext/parents:1.0";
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
      // The element count is compared with the remaining bytes, and an available() of 0 skips the
      // test; for example, a count of 10 with 4 bytes left throws MARSHAL.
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
