/*
 * Marshals the ProxyRegistryInfo struct, whose single member, entries, is a RegistrationInfoSeq;
 * every method hands that member to RegistrationInfoSeqHelper, so the struct's wire form is
 * exactly the sequence's. type() builds the struct TypeCode once, embedding the sequence's
 * TypeCode, and insert and extract wrap write and read around an Any.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class ProxyRegistryInfoHelper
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
  // Extract ProxyRegistryInfo from an Any
  //
  static public com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo extract( org.omg.CORBA.Any a )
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
      org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[1];
      // Setup typecode for entries
      org.omg.CORBA.TypeCode _tc_entries_0 = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.type();
      // The member name and the embedded sequence TypeCode must match the IDL, because extract
      // compares the whole TypeCode with equal and rejects an Any built from a different
      // definition.
      _s[0] = new org.omg.CORBA.StructMember( "entries", _tc_entries_0, null );
      // Generate the final type code
      _type = _orb().create_struct_tc( id(), "ProxyRegistryInfo", _s );
    }
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    return "IDL:iona.com/IT_FPS_Admin/ProxyRegistryInfo:1.0";
  }

  //
  // Insert ProxyRegistryInfo into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read ProxyRegistryInfo
  //
  static public com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo read( org.omg.CORBA.portable.InputStream _stream )
  {
    com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo value = new com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo();
    // A new struct is allocated on every read, and entries comes straight from the sequence
    // helper.
    value.entries  =  com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.read( _stream );
    return value;
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo value )
  {
    // value must be non-null; value.entries is passed to the sequence helper as is.
    com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.write( _stream, value.entries );
  }

}
