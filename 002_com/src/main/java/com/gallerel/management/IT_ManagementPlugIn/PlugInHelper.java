/*
 * Supplies static helpers that move PlugIn references in and out of CORBA Any values and streams,
 * build the interface TypeCode, and narrow generic object references. insert and extract go
 * through write and read, which both throw MARSHAL, so a PlugIn cannot be carried through an Any
 * or a stream here. narrow accepts only objects that already implement PlugIn locally.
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

public class PlugInHelper
{

  /**
   * Interface TypeCode built on the first type() call and reused after that by insert, extract and
   * PlugInHolder._type().
   */
  private static TypeCode _type;

  public static void insert(Any any, com.gallerel.management.IT_ManagementPlugIn.PlugIn value) {
    any.type(type()); OutputStream _stream = any.create_output_stream(); write(_stream, value);
  } public static PlugIn extract(Any any) {
    if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream());
  } public static TypeCode type() {
    if (_type == null) _type = _orb().create_interface_tc(id(), "PlugIn"); return _type;
  } public static ORB _orb() {
    return ORB.init();
  } public static String id() {
    return "IDL:IT_ManagementPlugIn/PlugIn:1.0";
  } public static PlugIn read(InputStream _stream) {
    throw new MARSHAL();
  } public static void write(OutputStream _stream, PlugIn value) {
    throw new MARSHAL();
  } public static PlugIn narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
    // A null reference comes back as null, and anything that is not already a PlugIn gets
    // BAD_PARAM, with no remote _is_a check.
    if (_obj == null) return null;
    else if (_obj instanceof PlugIn) return (PlugIn)_obj;
    else throw new BAD_PARAM();
  }
}
