/*
 * Converts Registration references to and from CORBA streams and Any values, and narrows generic
 * references to Registration. Unlike the plug-in helpers, read and write carry the reference
 * itself through read_Object and write_Object. read then narrows what it received, so a reference
 * that arrives from a remote peer becomes a usable Registration.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class RegistrationHelper
{

  /**
   * Interface TypeCode created on the first type() call and then shared by insert, extract and
   * RegistrationHolder.
   */
  private static TypeCode _type;

  public static void insert(Any any, com.gallerel.management.IT_ManagementRegistration.Registration value) {
    any.type(type()); OutputStream _stream = any.create_output_stream(); write(_stream, value);
  } public static Registration extract(Any any) {
    if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream());
  } public static TypeCode type() {
    if (_type == null) _type = _orb().create_interface_tc(id(), "Registration"); return _type;
  } public static ORB _orb() {
    return ORB.init();
  } public static String id() {
    return "IDL:IT_ManagementRegistration/Registration:1.0";
  } public static Registration read(InputStream _stream) {
    return narrow(_stream.read_Object());
  } public static void write(OutputStream _stream, Registration value) {
    _stream.write_Object(value);
  } public static Registration narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
    // Narrowing goes in this order: null stays null, and a local Registration is cast directly. An
    // object whose _is_a check matches this repository id is wrapped in a new _RegistrationStub
    // that reuses its delegate. Anything else raises BAD_PARAM.
    if (_obj == null) return null;
    else if (_obj instanceof Registration) return (Registration)_obj;
    else if (_obj._is_a(id())) { _RegistrationStub _ref = new _RegistrationStub(); _ref._set_delegate(((ObjectImpl)_obj)._get_delegate()); return _ref; }
    else throw new BAD_PARAM();
  }
}
