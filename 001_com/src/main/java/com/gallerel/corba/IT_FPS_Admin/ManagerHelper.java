/*
 * Static helper for the Manager object reference type: type() caches an interface TypeCode, read
 * and write move the reference as a CORBA Object, and narrow turns a generic reference into a
 * Manager. read ends in narrow, so every reference decoded from a stream or an Any is checked, and
 * a reference that is not already a Manager is wrapped in a _ManagerStub.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class ManagerHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  //
  // Returns the singleton CORBA.ORB.
  //
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  //
  // Extract Manager from an Any
  //
  static public com.gallerel.corba.IT_FPS_Admin.Manager extract( org.omg.CORBA.Any a )
  {
    if ( !a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );        
    return read( a.create_input_stream() );
  }

  //
  // Get TypeCode: created on first use, then cached.
  //
  static public org.omg.CORBA.TypeCode type()
  {
    if ( _type == null )
      _type = _orb().create_interface_tc( id(), "Manager" );
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    return "IDL:iona.com/IT_FPS_Admin/Manager:1.0";
  }

  //
  // Insert Manager into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Admin.Manager that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read Manager
  //
  static public com.gallerel.corba.IT_FPS_Admin.Manager read( org.omg.CORBA.portable.InputStream _stream )
  {
    // A nil reference read from the stream comes back as null through narrow.
    return narrow( _stream.read_Object() );
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Admin.Manager value )
  {
    _stream.write_Object( value );
  }

  //
  // Narrow CORBA::Object to Manager
  //
  static public com.gallerel.corba.IT_FPS_Admin.Manager narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM
  {
    if ( obj == null )
      return null;

    // A local implementation is returned as is; otherwise _is_a asks the object whether it
    // supports the Manager id, and on success a new _ManagerStub shares the original reference's
    // delegate, which assumes obj is an ObjectImpl.
    if ( obj instanceof com.gallerel.corba.IT_FPS_Admin.Manager )
      return (com.gallerel.corba.IT_FPS_Admin.Manager)obj;
    else if ( obj._is_a( id() ) )
    {
      _ManagerStub stub = new _ManagerStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }

    // Reached when the object reports that it does not support the Manager id.
    throw new org.omg.CORBA.BAD_PARAM();
  }
}
