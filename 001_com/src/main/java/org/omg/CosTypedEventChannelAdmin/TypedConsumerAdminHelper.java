/*
 * Converts TypedConsumerAdmin object references to and from CORBA streams and Any values, and
 * turns generic object references into typed ones. write sends the reference with write_Object,
 * and read reads a reference and passes it through narrow. type() caches an interface TypeCode
 * keyed by the repository id from id(), and narrow uses the same id for its remote type check.
 */
package org.omg.CosTypedEventChannelAdmin;

public class TypedConsumerAdminHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, TypedConsumerAdmin that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static TypedConsumerAdmin extract ( final org.omg.CORBA.Any a )
  {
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
      _type = _orb ( ).create_interface_tc ( org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.id ( ),
                                             "TypedConsumerAdmin" );
    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final TypedConsumerAdmin that )
  {
    out.write_Object ( that ) ;
  }
  public static TypedConsumerAdmin read ( final org.omg.CORBA.portable.InputStream in )
  {
    // A null reference from the stream comes back as null, because narrow passes null through.
    return narrow( in.read_Object ( ) ) ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0";
  }
  public static TypedConsumerAdmin narrow ( final org.omg.CORBA.Object that )
          throws org.omg.CORBA.BAD_PARAM
  {
    if ( that == null ) return null;
    // A local object that already implements the interface is returned as is, with no type query.
    if ( that instanceof org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin )
      return ( org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin ) that;
    // _is_a may query the remote object; on a match, the new stub takes over the original
    // delegate, so its calls go through the same underlying reference.
    if ( that._is_a ( id ( ) ) )
    {
      final org.omg.CORBA.portable.ObjectImpl obj =
              ( org.omg.CORBA.portable.ObjectImpl ) that;
      final _TypedConsumerAdminStub ret = new _TypedConsumerAdminStub ( ) ;
      ret._set_delegate ( obj._get_delegate ( ) );
      return ret;
    }
    // References that are not null, not local implementations and not of this type are refused
    // with BAD_PARAM.
    throw new org.omg.CORBA.BAD_PARAM ( ) ;
  }
}
