package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for converting between <tt>typecode</tt> and java,
 * reading and writing `ConsumerAdmin' to 
 * and from streams.
 * <p>
 * Typecode is created on first use and stored in
 * a static field for future reuse.
 * 
 */
public class ConsumerAdminHelper {

  private static TypeCode typeCode;

  // static insert/extract functions

  /**
   * Inserts contents of <tt>value</tt> into <tt>Any</tt> parameter
   * <tt>any</tt>
   */
  public static void insert(Any any, ConsumerAdmin value) {
    any.type(type());
    OutputStream out = any.create_output_stream();
    write(out, value);
  }

  /**
   * Extracts <tt>Any</tt> parameter <tt>any</tt> into java type
   * @exception BAD_TYPECODE if inserted values have wrong typecode.
   */
  public static ConsumerAdmin extract(Any any) {
    // Compared by typecode equality, so an Any holding any other type is rejected before reading.
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  /**
   * Writes `ConsumerAdmin' to an existing stream <tt>out</tt>
   * @param out output stream
   * @param value object to write
   */
  public static void write(OutputStream out, ConsumerAdmin value) {
    // Written as an object reference, not by value.
    out.write_Object(value);
  }

  /**
   * Reads `ConsumerAdmin' from stream <tt>in</tt>
   * @return decoded object
   * @param in  input stream
   */
  public static ConsumerAdmin read(InputStream in) {
    // Every reference read is narrowed, so a reference to another interface raises BAD_PARAM.
    return ConsumerAdminHelper.narrow(in.read_Object());
  }

  /** Convenience func, returns the singleton ORB
   *  @return static Orb instance
   */
  public static ORB _orb() {
    return ORB.init();
  }

  /**
   *  Convenience func to return CORBA repository id for this class
   */
  public static String id() {
    return "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0";
  }

  public static TypeCode type() {
    // Built lazily on first call; the check is unsynchronized, so concurrent first calls may each
    // build one.
    if (typeCode == null) {
      // Interface typecode holding only the id and name; no members are described.
      typeCode = _orb().create_interface_tc("IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0",
                                            "ConsumerAdmin");
    }
    return typeCode;
  }

/**
 * Null maps to null; a local ConsumerAdmin is returned as is; otherwise the remote object is
 * asked.
 */
public static ConsumerAdmin narrow(org.omg.CORBA.Object obj)
  throws BAD_PARAM {
  if (obj == null) {
    return null;
  }

  // No remote call is made when the object already implements the interface.
  if (obj instanceof ConsumerAdmin) {
    return (ConsumerAdmin)obj;
  } 

  // if CORBA object support "_is_a" method  
  if (obj._is_a(ConsumerAdminHelper.id())) {
    // create new stub from this IOR
    _ConsumerAdminStub stub = new _ConsumerAdminStub();

    // take delegate and associate with new object
    org.omg.CORBA.portable.Delegate del = ((ObjectImpl)obj)._get_delegate();
    // The new stub shares the delegate, so it reaches the same remote object as obj.
    stub._set_delegate(del); 

    return stub;
  }
  // raise appropriate exception if not
  throw new BAD_PARAM();
}


}
