/*
 * Handles the TraderComponents interface as a CORBA object reference. read narrows a reference
 * taken from the stream, and write emits the reference with write_Object. insert and extract pair
 * these calls with an interface type code made from the repository id the first time type() runs.
 */
package org.omg.CosTrading;

public class TraderComponentsHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public TraderComponentsHelper() {
  }

	public static org.omg.CosTrading.TraderComponents extract( org.omg.CORBA.Any any ) {
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/TraderComponents:1.0";
  }

  public static void insert( org.omg.CORBA.Any any, org.omg.CosTrading.TraderComponents value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  /**
   * Returns null for null and casts an object that already implements TraderComponents. An object
   * that reports support for this id through _is_a is wrapped in a fresh _TraderComponentsStub
   * sharing its delegate, and any other object raises BAD_PARAM.
   */
  public static org.omg.CosTrading.TraderComponents narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null) return null;
    if (obj instanceof org.omg.CosTrading.TraderComponents) return (org.omg.CosTrading.TraderComponents)obj;
    else if (obj._is_a(id())) {
      _TraderComponentsStub stub = new _TraderComponentsStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static org.omg.CosTrading.TraderComponents read( org.omg.CORBA.portable.InputStream _stream ) {
	return narrow(_stream.read_Object());

  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = org.omg.CORBA.ORB.init().create_interface_tc(org.omg.CosTrading.TraderComponentsHelper.id(),"TraderComponents");
    }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CosTrading.TraderComponents value ) {
     	os.write_Object(value);
  }


}
