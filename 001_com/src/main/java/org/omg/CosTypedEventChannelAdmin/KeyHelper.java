/*
 * Handles Key, an alias of the CORBA string type, on streams and in Any values; type() caches an
 * alias TypeCode that wraps the primitive string TypeCode under Key's repository id.
 */
package org.omg.CosTypedEventChannelAdmin;

public class KeyHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, String that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static String extract ( final org.omg.CORBA.Any a )
  {
    // Unlike the sequence and exception helpers, this uses equivalent, which looks through
    // aliases, so an Any tagged with a plain string TypeCode is accepted too.
    if ( ! a.type ( ).equivalent ( type ( ) ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." ) ;
    }
    return read ( a.create_input_stream ( ) ) ;
  }
  public static org.omg.CORBA.TypeCode type ( )
  {
    if ( _type == null )
    {
      org.omg.CORBA.TypeCode _tc_td_0;

        		_tc_td_0 = org.omg.CORBA.ORB.init ().get_primitive_tc ( org.omg.CORBA.TCKind.tk_string );
        		_type = _orb ( ).create_alias_tc ( org.omg.CosTypedEventChannelAdmin.KeyHelper.id ( ),
                                           "Key", _tc_td_0 );
    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final String that )
  {
    // The alias adds nothing on the wire: a Key is marshalled exactly as a string.
    out.write_string ( that ) ;
  }
  public static String read ( final org.omg.CORBA.portable.InputStream in )
  {
    String that;
    that = in.read_string ( ) ;
    return that ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/Key:1.0";
  }
}
