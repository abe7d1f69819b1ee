/*
 * Marshals X509CertList, an alias for an unbounded sequence of X509Cert references. It uses the
 * same wire layout as X509CertChainHelper: a ulong count, then each element through
 * X509CertHelper. Only the repository id and alias name differ, so one helper's stream output can
 * be read by the other.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class X509CertListHelper {
  private static TypeCode _type;

  public static void insert(Any a, X509Cert[] that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static X509Cert[] extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  /**
   * Built once on the first call, with the element TypeCode taken from X509CertHelper.
   */
  public static TypeCode type() {
    if (_type == null) {
      TypeCode memberType = X509CertHelper.type();
      TypeCode _sequence_tc = _orb().create_sequence_tc(0, memberType);
      _type = _orb().create_alias_tc(id(), "X509CertList", _sequence_tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/X509CertList:1.0";
  }

  public static X509Cert[] read(InputStream in) {
    int _length0 = in.read_ulong();
    X509Cert[] _result = new X509Cert[_length0];
    {
      try {
        // The value is discarded; a BadKind here would skip the loop and leave every element null.
        type().content_type();
        for (int _i0 = 0; _i0 < _length0; ++_i0) {
          _result[_i0] = X509CertHelper.read(in);
        }
      } catch (BadKind badKind) {}
    }
    return _result;
  }

  /**
   * For an empty array, only the count 0 is written; a null array throws NullPointerException when
   * its length is read.
   */
  public static void write(OutputStream out, X509Cert[] value) {
    int _length0 = value.length;
    out.write_ulong(_length0);
    for (int _i0 = 0; _i0 < _length0; _i0++) {
      X509CertHelper.write(out, value[_i0]);
    }
  }
}
