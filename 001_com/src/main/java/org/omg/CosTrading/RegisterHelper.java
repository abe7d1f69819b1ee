/*
 * Maps generic CORBA object references to the Register interface. read pulls an object reference
 * off the stream and narrows it, and write sends the reference unchanged. insert and extract use
 * the interface type code that type() creates on first use and then reuses.
 */
package org.omg.CosTrading;

public class RegisterHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public RegisterHelper() {
  }

	public static org.omg.CosTrading.Register extract( org.omg.CORBA.Any any ) {
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/Register:1.0";
  }

  public static void insert( org.omg.CORBA.Any any, org.omg.CosTrading.Register value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  /**
   * Null gives null, and an object already implementing Register is returned as is. A reference
   * whose _is_a check passes for this id is wrapped in a new _RegisterStub over the same delegate,
   * and any other object raises BAD_PARAM.
   */
  public static org.omg.CosTrading.Register narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null) return null;
    if (obj instanceof org.omg.CosTrading.Register) return (org.omg.CosTrading.Register)obj;
    else if (obj._is_a(id())) {
      _RegisterStub stub = new _RegisterStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static org.omg.CosTrading.Register read( org.omg.CORBA.portable.InputStream _stream ) {
	return narrow(_stream.read_Object());

  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = org.omg.CORBA.ORB.init().create_interface_tc(org.omg.CosTrading.RegisterHelper.id(),"Register");
    }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CosTrading.Register value ) {
     	os.write_Object(value);
  }


}
