/*
 * Marshals the InterdictionPolicyValue enum. type() lazily builds an enum TypeCode, write sends
 * value() as a CORBA ulong, and read maps the ulong back through InterdictionPolicyValue.from_int.
 * insert and extract wrap the same write and read around an Any, after setting or checking its
 * TypeCode.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyValueHelper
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
  // Extract InterdictionPolicyValue from an Any
  //
  static public com.gallerel.corba.IT_FPS.InterdictionPolicyValue extract( org.omg.CORBA.Any a )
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
    {
      // Member names are positional: index 0 must stay DISABLE and index 1 must stay ENABLE to
      // match the integers 0 and 1 that write puts on the wire.
      String membernames[] = new String[2];
      membernames[0] = "DISABLE";
      membernames[1] = "ENABLE";

      _type = _orb().create_enum_tc( id(), "InterdictionPolicyValue", membernames );
    }
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    return "IDL:iona.com/IT_FPS/InterdictionPolicyValue:1.0";
  }

  //
  // Insert InterdictionPolicyValue into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS.InterdictionPolicyValue that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read InterdictionPolicyValue
  //
  static public com.gallerel.corba.IT_FPS.InterdictionPolicyValue read( org.omg.CORBA.portable.InputStream _stream )
  {
    // read_ulong delivers the unsigned value in a Java int; any number other than 0 or 1 becomes
    // IT_ENUM_MAX, so writing that result back sends 2147483647 instead of the number that was
    // received.
    com.gallerel.corba.IT_FPS.InterdictionPolicyValue value = com.gallerel.corba.IT_FPS.InterdictionPolicyValue.from_int( _stream.read_ulong() );
    return value;
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS.InterdictionPolicyValue value )
  {
    // value must be non-null; ENABLE goes out as ulong 1 and DISABLE as 0.
    _stream.write_ulong( value.value() );
  }

}
