/*
 * Helper for the ComponentFactory interface. type() builds an interface type code and caches it in
 * _type. narrow accepts null or a local instance of the interface, and throws BAD_PARAM for
 * anything else. read and write throw MARSHAL, so values of this type cannot be streamed through
 * this helper or through insert and extract.
 */
package com.gallerel.corba.IT_IOR;

public class ComponentFactoryHelper {

  public static void insert(org.omg.CORBA.Any any, ComponentFactory val) {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static ComponentFactory extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "ComponentFactory");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_IOR/ComponentFactory:1.0";
  }

  public static ComponentFactory read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, ComponentFactory obj) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static ComponentFactory narrow(org.omg.CORBA.Object obj)
  throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    // A plain Java type check; no remote lookup is made, so an unrelated object fails with
    // BAD_PARAM.
    if (obj instanceof ComponentFactory) {
      return (ComponentFactory)obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }


}
