/*
 * Converts between generic CORBA object references and the Proxy interface type. read takes an
 * object reference from the stream and narrows it, and write sends the reference as is. insert and
 * extract wrap these calls with the interface type code, which is built from the repository id and
 * cached.
 */
package org.omg.CosTrading;

public class ProxyHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public ProxyHelper() {
  }

  public static org.omg.CosTrading.Proxy extract( org.omg.CORBA.Any any ) {
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/Proxy:1.0";
  }

  public static void insert( org.omg.CORBA.Any any, org.omg.CosTrading.Proxy value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  /**
   * A null reference gives null, and an object that already implements Proxy is cast directly. Any
   * other reference that answers _is_a for this id gets a new _ProxyStub sharing its delegate, and
   * anything else raises BAD_PARAM.
   */
  public static org.omg.CosTrading.Proxy narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null) return null;
    if (obj instanceof org.omg.CosTrading.Proxy) return (org.omg.CosTrading.Proxy)obj;
    else if (obj._is_a(id())) {
      _ProxyStub stub = new _ProxyStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static org.omg.CosTrading.Proxy read( org.omg.CORBA.portable.InputStream _stream ) {
	return narrow(_stream.read_Object());

  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = org.omg.CORBA.ORB.init().create_interface_tc(org.omg.CosTrading.ProxyHelper.id(),"Proxy");
    }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CosTrading.Proxy value ) {
     	os.write_Object(value);
  }


}
