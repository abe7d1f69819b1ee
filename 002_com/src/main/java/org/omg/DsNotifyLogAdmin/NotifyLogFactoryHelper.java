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
 * A helper class for the NotifyLogFactory interface.
 */
public class NotifyLogFactoryHelper
{
  /**
     Inserts a NotifyLogFactory object into an any
  */
  public static void insert(Any a,NotifyLogFactory that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  /**
     Extracts a NotifyLogFactory object from an any
  */
  public static NotifyLogFactory extract(Any a) {
    // Uses equal, so only an any typed with exactly this interface type code is accepted.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }
  /* typecode */
  private static TypeCode _type = null;
  /**
     Returns the typecode for this NotifyLogFactory object
  */
  public static TypeCode type() {
    if (_type == null) {
      // Built lazily and cached; concurrent first calls may each create one, which is harmless
      // since they describe the same interface.
      _type = _orb().create_interface_tc(id(),"NotifyLogFactory");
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
    return "IDL:omg.org/DsNotifyLogAdmin/NotifyLogFactory:1.0";
  }
  /**
     Reads this object from an input stream
  */
  public static NotifyLogFactory read(InputStream in) {
    // The reference read from the stream goes through narrow, so a null reference yields null and
    // a reference of another type throws BAD_PARAM.
    return narrow(in.read_Object());
  }
  /**
     Writes this object to an output stream
  */
  public static void write(OutputStream out, NotifyLogFactory that) {
    out.write_Object(that);
  }
  /**
     Narrows to this type from the parameter object
  */
  public static NotifyLogFactory narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
    // A null reference narrows to null rather than throwing.
    if (obj == null) return null;
    // A local object already implementing the interface is returned without a remote type check.
    if (obj instanceof NotifyLogFactory) return (NotifyLogFactory)obj;
    // _is_a may be a remote call; when it succeeds, the new stub shares the original object's
    // delegate instead of copying it.
    if (obj._is_a(id())) {
      _NotifyLogFactoryStub stub;
      stub = new _NotifyLogFactoryStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }
    // Thrown when the object does not support this interface.
    throw new BAD_PARAM();
  }
}
