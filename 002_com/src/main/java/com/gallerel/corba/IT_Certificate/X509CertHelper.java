/*
 * Converts X509Cert object references to and from CORBA streams and Any values, and narrows
 * generic references to X509Cert. The chain and list helpers call its type, read and write for
 * every sequence element. Changes here therefore affect them too.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class X509CertHelper {
  private static TypeCode _type;

  public static void insert(Any a, X509Cert that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static X509Cert extract(Any a) {
    // Requires an exactly equal interface TypeCode and throws BAD_TYPECODE otherwise.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  public static TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "X509Cert");
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/X509Cert:1.0";
  }

  public static X509Cert read(InputStream in) {
    X509Cert _result = X509CertHelper.narrow(in.read_Object());
    return _result;
  }

  public static void write(OutputStream out, X509Cert value) {
    out.write_Object(value);
  }

  /**
   * Returns null for null and casts local implementations directly. For any other object, the
   * _is_a check, which may be a remote call, decides between a new _X509CertStub on the same
   * delegate and BAD_PARAM.
   */
  public static X509Cert narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
    if (obj == null) {
      return null;
    }
    if (obj instanceof X509Cert) {
      return (X509Cert) obj;
    }
    if (obj._is_a(id())) {
      _X509CertStub stub = new _X509CertStub();
      stub._set_delegate(((ObjectImpl) obj)._get_delegate());
      return stub;
    }
    throw new BAD_PARAM();
  }
}
