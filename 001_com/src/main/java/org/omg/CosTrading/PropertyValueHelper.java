/*
 * Marshals the PropertyValue alias, whose underlying type is a CORBA any: values go to and from
 * streams with write_any and read_any, and type() builds the alias type code once and caches it
 * for insert and extract.
 */
package org.omg.CosTrading;

public class PropertyValueHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public PropertyValueHelper() {
  }

  /**
   * Uses equivalent rather than equal, so an Any whose type code is the bare any kind, without the
   * alias name, still passes the check.
   */
  public static org.omg.CORBA.Any extract( org.omg.CORBA.Any any ) {
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/PropertyValue:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , org.omg.CORBA.Any value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  public static org.omg.CORBA.Any read( org.omg.CORBA.portable.InputStream _stream ) {
      org.omg.CORBA.Any result = _stream.read_any();
     return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
      _type = _orb().create_alias_tc(org.omg.CosTrading.PropertyValueHelper.id(),"PropertyValue",_tc_td_0);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CORBA.Any value ) {
    os.write_any(value);
  }


}
