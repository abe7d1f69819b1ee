/*
 * Moves NoSuchImplementation exceptions over CORBA streams and in and out of Any values. With no
 * members to marshal, write sends only the repository id, and read consumes that id and returns a
 * new instance. A reason supplied when the exception was thrown is therefore lost in transit.
 * type() builds the exception TypeCode, with an empty member list, once and caches it.
 */
package org.omg.CosTypedEventChannelAdmin;

public class NoSuchImplementationHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init ( ) ;
  }
  public static void insert ( org.omg.CORBA.Any a, NoSuchImplementation that )
  {
    a.type ( type ( ) ) ;
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ( ) ;
    write ( out, that ) ;
  }
  public static NoSuchImplementation extract ( final org.omg.CORBA.Any a )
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
        		// The member list is empty because the exception carries no fields.
        		_s = new org.omg.CORBA.StructMember[ ] {
                                                           /* No args */
                                                       } ;
        		_type = _orb ( ).create_exception_tc ( org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.id ( ),
                                                   "NoSuchImplementation", _s );

    }
    return _type;
  }
  public static void write ( final org.omg.CORBA.portable.OutputStream out,
                             final NoSuchImplementation that )
  {
    // The argument is ignored, so a null exception still writes the id.
    out.write_string ( id ( ) ) ;
  }
  public static NoSuchImplementation read ( final org.omg.CORBA.portable.InputStream in )
  {
    // the repository id precedes the (empty) exception body
    in.read_string ( ) ;
    // Built with the no-argument constructor, so the message holds only the id.
    NoSuchImplementation that = new NoSuchImplementation ( ) ;
    return that ;
  }
  public static String id ( )
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/NoSuchImplementation:1.0";
  }
}
