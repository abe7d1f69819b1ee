/*
 * Converts X509CertChainObject references to and from CORBA streams and Any values, and narrows
 * generic object references to this interface. read decodes a reference with read_Object and
 * passes it through narrow. Callers therefore get either the local object or a stub bound to the
 * same delegate.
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

public class X509CertChainObjectHelper {
  private static TypeCode _type;

  public static void insert(Any a, X509CertChainObject that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static X509CertChainObject extract(Any a) {
    // Uses equal rather than equivalent, unlike the alias helpers, so the interface TypeCode must
    // match exactly.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  public static TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "X509CertChainObject");
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/X509CertChainObject:1.0";
  }

  public static X509CertChainObject read(InputStream in) {
    X509CertChainObject _result = X509CertChainObjectHelper.narrow(in.read_Object());
    return _result;
  }

  public static void write(OutputStream out, X509CertChainObject value) {
    out.write_Object(value);
  }

  /**
   * Null yields null, and a local implementation is cast directly. Otherwise _is_a asks whether
   * the object supports this id, and a yes produces a new stub sharing its delegate.
   */
  public static X509CertChainObject narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
    if (obj == null) {
      return null;
    }
    if (obj instanceof X509CertChainObject) {
      return (X509CertChainObject) obj;
    }
    if (obj._is_a(id())) {
      _X509CertChainObjectStub stub = new _X509CertChainObjectStub();
      stub._set_delegate(((ObjectImpl) obj)._get_delegate());
      return stub;
    }
    throw new BAD_PARAM();
  }
}
