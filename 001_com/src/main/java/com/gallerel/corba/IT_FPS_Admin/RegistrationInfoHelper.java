/*
 * Marshals the RegistrationInfo struct, which pairs two AdminInfo records, server_info and
 * proxy_info, each handled by AdminInfoHelper. On the wire the struct is therefore four fields:
 * the server's orb_name and object_template, then the proxy's. type() builds the struct TypeCode
 * once from AdminInfoHelper's TypeCode, and insert and extract wrap write and read around an Any.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class RegistrationInfoHelper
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
  // Extract RegistrationInfo from an Any
  //
  static public com.gallerel.corba.IT_FPS_Admin.RegistrationInfo extract( org.omg.CORBA.Any a )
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
      org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
      // Setup typecode for server_info
      org.omg.CORBA.TypeCode _tc_server_info_0 = com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.type();
      // Both members use the same cached AdminInfo TypeCode; only their names and positions tell
      // them apart.
      _s[0] = new org.omg.CORBA.StructMember( "server_info", _tc_server_info_0, null);
      // Setup typecode for proxy_info
      org.omg.CORBA.TypeCode _tc_proxy_info_0 = com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.type();
      _s[1] = new org.omg.CORBA.StructMember( "proxy_info", _tc_proxy_info_0, null);

      // Generate the final type code
      _type = _orb().create_struct_tc( id(), "RegistrationInfo", _s );
    }
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    return "IDL:iona.com/IT_FPS_Admin/RegistrationInfo:1.0";
  }

  //
  // Insert RegistrationInfo into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Admin.RegistrationInfo that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read RegistrationInfo
  //
  static public com.gallerel.corba.IT_FPS_Admin.RegistrationInfo read( org.omg.CORBA.portable.InputStream _stream )
  {
    com.gallerel.corba.IT_FPS_Admin.RegistrationInfo value = new com.gallerel.corba.IT_FPS_Admin.RegistrationInfo();
    // The wire carries no field tags, so read must consume server_info before proxy_info, in the
    // order write emits them; swapping either side silently exchanges the two records.
    value.server_info  =  com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.read( _stream );
    value.proxy_info  =  com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.read( _stream );
    return value;
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Admin.RegistrationInfo value )
  {
    // value and both of its members must be non-null, because AdminInfoHelper.write reads their
    // fields directly.
    com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.write( _stream, value.server_info );
    com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.write( _stream, value.proxy_info );
  }

}
