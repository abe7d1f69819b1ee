package com.gallerel.corba.IT_FPS_Admin;

/**
 * Helper for the AdminInfo struct: a string orb_name followed by an object reference
 * object_template.
 */
public class AdminInfoHelper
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
  // Extract AdminInfo from an Any
  //
  static public com.gallerel.corba.IT_FPS_Admin.AdminInfo extract( org.omg.CORBA.Any a )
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
      // Member order here must match the order used by read and write, orb_name then
      // object_template.
      org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
      // Setup typecode for orb_name
      org.omg.CORBA.TypeCode _tc_orb_name_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string );
      _s[0] = new org.omg.CORBA.StructMember( "orb_name", _tc_orb_name_0, null);
      // Setup typecode for object_template
      org.omg.CORBA.TypeCode _tc_object_template_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_objref );
      _s[1] = new org.omg.CORBA.StructMember( "object_template", _tc_object_template_0, null);

      // Generate the final type code
      _type = _orb().create_struct_tc( id(), "AdminInfo", _s );
    }
    return _type;
  }

  //
  // Returns the id
  //
  static public String id()
  {
    // The repository id is compared in extract, so changing it breaks exchange with peers using
    // the old id.
    return "IDL:iona.com/IT_FPS_Admin/AdminInfo:1.0";
  }

  //
  // Insert AdminInfo into an Any
  //
  public static void insert( org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Admin.AdminInfo that )
  {
    a.type( type() );
    org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  //
  // Read AdminInfo
  //
  static public com.gallerel.corba.IT_FPS_Admin.AdminInfo read( org.omg.CORBA.portable.InputStream _stream )
  {
    com.gallerel.corba.IT_FPS_Admin.AdminInfo value = new com.gallerel.corba.IT_FPS_Admin.AdminInfo();
    // Fields are read in declaration order; swapping these two lines would misread the stream.
    value.orb_name  =  _stream.read_string();
    value.object_template  =  _stream.read_Object() ;
    return value;
  }

  //
  // Write Class to output stream
  //
  static public void write( org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Admin.AdminInfo value )
  {
    // Write order mirrors read order; a null orb_name is passed to write_string unchanged.
    _stream.write_string( value.orb_name );
    _stream.write_Object( value.object_template );
  }

}
