/*
 * Static helper for the InterdictionPolicy interface type: type() builds and caches its interface
 * TypeCode, insert and extract move a value through an Any, and narrow converts a generic object
 * reference. Both read and write throw MARSHAL unconditionally, so insert ends in MARSHAL after it
 * has already set the Any's type, and extract ends in MARSHAL once the type check passes; values
 * of this type cannot be carried in a stream.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyHelper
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
  // Extract InterdictionPolicy from an Any
  //
  static public com.gallerel.corba.IT_FPS.InterdictionPolicy extract( org.omg.CORBA.Any a )
  {
    // The TypeCode is compared before any reading, so an Any holding a different type raises
    // BAD_TYPECODE rather than a stream error.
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
      _type = _orb().create_interface_tc( id(), "InterdictionPolicy" );
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    return "IDL:iona.com/IT_FPS/InterdictionPolicy:1.0";
  }

  //
  // Insert InterdictionPolicy into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS.InterdictionPolicy that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read InterdictionPolicy
  //
  static public com.gallerel.corba.IT_FPS.InterdictionPolicy read( org.omg.CORBA.portable.InputStream _stream )
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS.InterdictionPolicy value )
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  //
  // Narrow CORBA::Object to InterdictionPolicy
  //
  static public com.gallerel.corba.IT_FPS.InterdictionPolicy narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM
  {
    if ( obj == null )
      return null;

    // Only a Java object that already implements InterdictionPolicy is accepted; there is no stub
    // path, so any other reference raises BAD_PARAM, even one that reports the same repository id.
    if ( obj instanceof com.gallerel.corba.IT_FPS.InterdictionPolicy )
      return (com.gallerel.corba.IT_FPS.InterdictionPolicy)obj;

    throw new org.omg.CORBA.BAD_PARAM();
  }
}
