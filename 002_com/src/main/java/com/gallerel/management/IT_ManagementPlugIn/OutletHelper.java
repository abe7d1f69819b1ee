/*
 * Supplies static helpers that move Outlet references in and out of CORBA Any values and streams,
 * build the interface TypeCode, and narrow generic object references. insert and extract go
 * through write and read, which both throw MARSHAL, so an Outlet cannot be carried through an Any
 * or a stream here. narrow accepts only objects that already implement Outlet locally.
 */
package com.gallerel.management.IT_ManagementPlugIn;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OutletHelper
{

  /**
   * Interface TypeCode built on the first type() call and reused after that by insert, extract and
   * OutletHolder._type().
   */
  private static TypeCode _type;

  public static void insert(Any any, com.gallerel.management.IT_ManagementPlugIn.Outlet value) {
    any.type(type()); OutputStream _stream = any.create_output_stream(); write(_stream, value);
  } public static Outlet extract(Any any) {
    if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream());
  } public static TypeCode type() {
    if (_type == null) _type = _orb().create_interface_tc(id(), "Outlet"); return _type;
  } public static ORB _orb() {
    return ORB.init();
  } public static String id() {
    return "IDL:IT_ManagementPlugIn/Outlet:1.0";
  } public static Outlet read(InputStream _stream) {
    throw new MARSHAL();
  } public static void write(OutputStream _stream, Outlet value) {
    throw new MARSHAL();
  } public static Outlet narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
    // A null reference comes back as null, and anything that is not already an Outlet gets
    // BAD_PARAM, with no remote _is_a check.
    if (_obj == null) return null;
    else if (_obj instanceof Outlet) return (Outlet)_obj;
    else throw new BAD_PARAM();
  }
}
