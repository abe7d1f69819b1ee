package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * A helper class for the NotifyLog interface.
 */
public class NotifyLogHelper
{
  /**
     Inserts a NotifyLog object into an any
  */
  public static void insert(Any a,NotifyLog that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  /**
     Extracts a NotifyLog object from an any
  */
  public static NotifyLog extract(Any a) {
    // Exact type-code match required; aliases of this interface are rejected.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }
  /* typecode */
  private static TypeCode _type = null;
  /**
     Returns the typecode for this NotifyLog object
  */
  public static TypeCode type() {
    if (_type == null) {
      // Created once and cached; a race may build it twice, with equivalent results.
      _type = _orb().create_interface_tc(id(),"NotifyLog");
    }
    return _type;
  }
  /**
     Returns an ORB object
  */
  public static ORB _orb() {
    return ORB.init();
  }
  /**
     Returns the ID for this class
  */
  public static String id() {
    return "IDL:omg.org/DsNotifyLogAdmin/NotifyLog:1.0";
  }
  /**
     Reads this object from an input stream
  */
  public static NotifyLog read(InputStream in) {
    // Narrowing here means a reference to an unrelated interface throws BAD_PARAM during
    // unmarshalling.
    return narrow(in.read_Object());
  }
  /**
     Writes this object to an output stream
  */
  public static void write(OutputStream out, NotifyLog that) {
    out.write_Object(that);
  }
  /**
     Narrows to this type from the parameter object
  */
  public static NotifyLog narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
    // A null reference yields null.
    if (obj == null) return null;
    if (obj instanceof NotifyLog) return (NotifyLog)obj;
    // The remote check may involve a round trip; on success the stub reuses the existing delegate.
    if (obj._is_a(id())) {
      _NotifyLogStub stub;
      stub = new _NotifyLogStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }
    // The object does not implement NotifyLog.
    throw new BAD_PARAM();
  }
}
