/*
 * Helper for the Component interface, whose type() ComponentSeqHelper uses as its element type.
 * The interface type code is created once and kept in _type. narrow returns null for null, casts a
 * local Component, and throws BAD_PARAM otherwise. read and write always throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public class ComponentHelper {

  public static void insert(org.omg.CORBA.Any any, Component val) {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static Component extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "Component");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_IOR/Component:1.0";
  }

  /**
   * Sequence reads in ComponentSeqHelper call this once per element, so any element fails here.
   */
  public static Component read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, Component obj) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static Component narrow(org.omg.CORBA.Object obj)
  throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    if (obj instanceof Component) {
      return (Component)obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }


}
