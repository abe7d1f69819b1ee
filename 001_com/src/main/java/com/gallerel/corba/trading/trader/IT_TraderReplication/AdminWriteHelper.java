/*
 * Moves references to AdminWrite objects across CORBA streams and Any values. read decodes a
 * reference and passes it to narrow. narrow returns the reference unchanged when it already
 * implements AdminWrite. Otherwise it asks the object whether it supports this repository id and,
 * if so, wraps the object's delegate in an _AdminWriteStub.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminWriteHelper{

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static AdminWrite extract(org.omg.CORBA.Any any) {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
    return read(_is);
  }

  public static java.lang.String id() {
    return "IDL:iona.com/IT_TraderReplication/AdminWrite:1.0";
  }

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
    AdminWriteHelper.write(_os,value);
  }

  /**
   * The _is_a check may call the remote object. A null reference yields null, and a reference of
   * some other interface raises BAD_PARAM.
   */
  public static AdminWrite narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    if (obj == null)
      return null;
    if (obj instanceof AdminWrite)
      return (AdminWrite)obj;
    else if (obj._is_a(id())) {
    _AdminWriteStub new_obj = new _AdminWriteStub();
    new_obj._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
    return new_obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite read(org.omg.CORBA.portable.InputStream _is) {
    return AdminWriteHelper.narrow(_is.read_Object());
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null)
    {
    // An interface TypeCode holds only the repository id and the name; it has no members.
    _type = _orb().create_interface_tc(id(), "AdminWrite");
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _os, com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite value) {
    _os.write_Object(value);
  }
}
