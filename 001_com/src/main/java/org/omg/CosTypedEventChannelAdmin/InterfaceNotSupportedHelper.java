/*
 * Moves InterfaceNotSupported exceptions over CORBA streams and in and out of Any values. The
 * exception has no members, so write sends only the repository id, and read skips that id and
 * builds a fresh instance. Any reason text given when the exception was created is therefore not
 * carried across. type() builds an exception TypeCode with an empty member list on first use and
 * caches it.
 */
package org.omg.CosTypedEventChannelAdmin;

public class InterfaceNotSupportedHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, InterfaceNotSupported that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static InterfaceNotSupported extract ( final org.omg.CORBA.Any a )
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
      org.omg.CORBA.StructMember _s [];
        		// The empty member array matches the exception having no fields to marshal.
        		_s = new org.omg.CORBA.StructMember[ ] {
                                                           /* No args */
                                                       } ;
        		_type = _orb ( ).create_exception_tc ( org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.id ( ),
                                                   "InterfaceNotSupported", _s );

    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final InterfaceNotSupported that )
  {
    // that is never consulted, so a null argument still writes the id.
    out.write_string ( id ( ) ) ;
  }
  public static InterfaceNotSupported read ( final org.omg.CORBA.portable.InputStream in )
  {
    // the repository id precedes the (empty) exception body
    in.read_string ( ) ;
    // The result uses the no-argument constructor, so its message is just the id.
    InterfaceNotSupported that = new InterfaceNotSupported ( ) ;
    return that ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/InterfaceNotSupported:1.0";
  }
}
