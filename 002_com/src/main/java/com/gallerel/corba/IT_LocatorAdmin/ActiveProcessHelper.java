/*
 * Converts ActiveProcess object references to and from CORBA Any values and streams, and narrows
 * generic references to the ActiveProcess type. type() builds the interface TypeCode for the
 * repository id from id() and caches it; insert and extract rely on that TypeCode, and read passes
 * whatever reference the stream yields through narrow.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveProcessHelper {

  /**
   * Filled lazily by type() without synchronization, so concurrent first calls may each build an
   * equal TypeCode.
   */
  private static TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, ActiveProcess t) {
    a.type(type());
    write(a.create_output_stream(), t);
  }

  public static ActiveProcess extract(org.omg.CORBA.Any a) {
    // Requires exact TypeCode equality, so an Any holding any other interface type is rejected.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "ActiveProcess");
    return _type;
  }

  public static ORB _orb() {
    // ORB.init() with no arguments returns the singleton ORB, which here serves only as a TypeCode
    // factory.
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0";
  }
  public static ActiveProcess read(InputStream in) {
    org.omg.CORBA.Object obj = in.read_Object();
    return narrow(obj);
  }

  public static void write(OutputStream out, ActiveProcess s) {
    out.write_Object(s);
  }
  // narrow method
  static public ActiveProcess narrow(org.omg.CORBA.Object p) throws org.omg.CORBA.BAD_PARAM {
    if (p == null) {
      return null;
    }
    // A local object that already implements the interface is returned as is; a reference that
    // merely reports this repository id gets a new stub sharing its delegate.
    if (p instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveProcess) {
      return (ActiveProcess)p;
    }
    if (p._is_a(id())) {
      _ActiveProcessStub stub = new _ActiveProcessStub();
      stub._set_delegate(((ObjectImpl)p)._get_delegate());
      return stub;
    }
    // Reached for a non-null reference that is not an ActiveProcess.
    throw new BAD_PARAM();
  }
}
