/*
 * Marshals X509CertChain, an alias for an unbounded sequence of X509Cert object references. Each
 * value is a ulong count followed by every reference, written or read through X509CertHelper. The
 * alias TypeCode is built lazily on top of X509CertHelper.type() and cached.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class X509CertChainHelper {
  private static TypeCode _type;

  public static void insert(Any a, X509Cert[] that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  /**
   * Because equivalent ignores aliases, an Any typed as X509CertList, which has the same element
   * type, also passes this check.
   */
  public static X509Cert[] extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode memberType = X509CertHelper.type();
      TypeCode _sequence_tc = _orb().create_sequence_tc(0, memberType);
      _type = _orb().create_alias_tc(id(), "X509CertChain", _sequence_tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/X509CertChain:1.0";
  }

  /**
   * Each element is narrowed by X509CertHelper.read, so nil references become null entries. A
   * count above 2147483647 turns negative, and the allocation throws.
   */
  public static X509Cert[] read(InputStream in) {
    int _length0 = in.read_ulong();
    X509Cert[] _result = new X509Cert[_length0];
    {
      try {
        type().content_type();
        for (int _i0 = 0; _i0 < _length0; ++_i0) {
          _result[_i0] = X509CertHelper.read(in);
        }
      } catch (BadKind badKind) {}
    }
    return _result;
  }

  public static void write(OutputStream out, X509Cert[] value) {
    int _length0 = value.length;
    out.write_ulong(_length0);
    for (int _i0 = 0; _i0 < _length0; _i0++) {
      X509CertHelper.write(out, value[_i0]);
    }
  }
}
