/*
 * Converts ActiveProcessObserver references to and from CORBA Any values and streams, and narrows
 * generic references to the observer type. type() lazily builds and caches the interface TypeCode
 * for the id() repository id; extract checks an Any against it, and read narrows each reference
 * taken from a stream.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveProcessObserverHelper {

  /**
   * Built on the first call to type() and then reused; the check is unsynchronized, so concurrent
   * first calls may build it twice.
   */
  private static TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, ActiveProcessObserver t) {
    a.type(type());
    write(a.create_output_stream(), t);
  }

  public static ActiveProcessObserver extract(org.omg.CORBA.Any a) {
    // Exact equality is required; any other TypeCode in the Any raises BAD_TYPECODE.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "ActiveProcessObserver");
    return _type;
  }

  /**
   * Only a TypeCode factory is needed, so the argument-less singleton ORB is used.
   */
  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0";
  }
  public static ActiveProcessObserver read(InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    return narrow(obj);
  }

  public static void write(OutputStream out, ActiveProcessObserver s) {
    out.write_Object(s);
  }
  // narrow method
  static public ActiveProcessObserver narrow(org.omg.CORBA.Object p) throws org.omg.CORBA.BAD_PARAM {
    // A null reference passes through as null rather than failing.
    if (p == null) {
      return null;
    }
    if (p instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver) {
      return (ActiveProcessObserver)p;
    }
    // _is_a may ask the remote object, so a stub sharing the reference's delegate is created only
    // when it confirms this repository id.
    if (p._is_a(id())) {
      _ActiveProcessObserverStub stub = new _ActiveProcessObserverStub();
      stub._set_delegate(((ObjectImpl)p)._get_delegate());
      return stub;
    }
    throw new BAD_PARAM();
  }
}
