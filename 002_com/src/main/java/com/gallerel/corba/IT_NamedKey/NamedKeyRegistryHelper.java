/*
 * Converts NamedKeyRegistry object references to and from CORBA streams and Any values, and
 * narrows generic references to that type. write sends the reference as a plain object, read
 * narrows the object it reads, and extract checks the Any's TypeCode before reading.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.Any;

public class NamedKeyRegistryHelper {


  public static void insert (Any any,  NamedKeyRegistry value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();

    write(_out, value);
  }

  public static  NamedKeyRegistry extract(Any any)
  {

    // Exact TypeCode equality is required, so any other TypeCode fails with BAD_TYPECODE before
    // the stream is touched.
    if ( !any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );

    return read( any.create_input_stream() );
  }     
  
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type  == null) {
      _type = _orb().create_interface_tc( id(), "NamedKeyRegistry" );
    }
 
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    org.omg.CORBA.ORB _o = org.omg.CORBA.ORB.init();
    return _o;
  }
  
  public static String id(){
    return "IDL:IT_NamedKey/NamedKeyRegistry:1.0";
  }

  public static NamedKeyRegistry read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object());

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NamedKeyRegistry value)
  {
    ostream.write_Object(value);
  }

  public static  NamedKeyRegistry narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    if (_obj == null)
      return null;
    if (_obj instanceof NamedKeyRegistry)
      return (NamedKeyRegistry) _obj;
    // A reference that is not already a local NamedKeyRegistry but answers true for this
    // repository id gets a new _NamedKeyRegistryStub sharing its delegate; a false answer throws
    // BAD_PARAM.
    if (_obj._is_a(id())) {

        _NamedKeyRegistryStub stub = new _NamedKeyRegistryStub();
        stub._set_delegate ((((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ()));

      return stub;
    }
    else {
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }

     
}
