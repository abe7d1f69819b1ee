/*
 * Turns generic CORBA object references into typed Registry references and streams them. narrow is
 * the central step: read decodes a reference and narrows it, while write sends the reference
 * as-is. insert and extract move Registry references in and out of Any values, and type() caches
 * an interface TypeCode built from the repository id.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class RegistryHelper
{
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.Registry extract(org.omg.CORBA.Any any)  {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/Registry:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.Registry value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.Registry narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM {
    // A nil reference, including one decoded by read, narrows to null instead of raising an error.
    if (_obj == null)
      return null;
    // A local object that already implements Registry is returned without a new stub.
    if (_obj instanceof com.gallerel.corba.IT_FPS_Registration.Registry)
      return (com.gallerel.corba.IT_FPS_Registration.Registry) _obj;
    // Otherwise the object is asked whether it supports the Registry repository id; on success a
    // new stub shares its delegate, so calls travel over the same connection.
    if (_obj._is_a(id())) {
      _RegistryStub _ref = new _RegistryStub();
      _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
      return _ref;
    } else {
      // A reference that does not support Registry raises BAD_PARAM.
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }

  public static com.gallerel.corba.IT_FPS_Registration.Registry read(org.omg.CORBA.portable.InputStream _stream)  {
    return  narrow(_stream.read_Object());
  }

  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
      // Interface TypeCodes carry only the id and name, with no members.
      _type = _orb().create_interface_tc(id(), "Registry");
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.Registry value) {
    _stream.write_Object(value);
  }
  
}
