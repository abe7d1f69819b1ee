package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for converting between <tt>typecode</tt> and java,
 * reading and writing `ConnectionAlreadyActive' to 
 * and from streams.
 * <p>
 * Typecode is created on first use and stored in
 * a static field for future reuse.
 * 
 */
public class ConnectionAlreadyActiveHelper {

  private static TypeCode typeCode;

  // static insert/extract functions

  /**
   * Inserts contents of <tt>value</tt> into <tt>Any</tt> parameter
   * <tt>any</tt>
   */
  public static void insert(Any any, ConnectionAlreadyActive value) {
    // The typecode must be set before writing so that extract can later check it.
    any.type(type());
    OutputStream out = any.create_output_stream();
    write(out, value);
  }

  /**
   * Extracts <tt>Any</tt> parameter <tt>any</tt> into java type
   * @exception BAD_TYPECODE if inserted values have wrong typecode.
   */
  public static ConnectionAlreadyActive extract(Any any) {
    // Compared by typecode equality, so an Any holding any other type is rejected before reading.
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  /**
   * Writes `ConnectionAlreadyActive' to an existing stream <tt>out</tt>
   * @param out output stream
   * @param value object to write
   */
  public static void write(OutputStream out, ConnectionAlreadyActive value) {
    // The exception has no members, so its whole encoding is the repository id string.
    out.write_string(id());
  }

  /**
   * Reads `ConnectionAlreadyActive' from stream <tt>in</tt>
   * @return decoded object
   * @param in  input stream
   */
  public static ConnectionAlreadyActive read(InputStream in) {
    // skip the repository id
    in.read_string();
    ConnectionAlreadyActive res = new ConnectionAlreadyActive();
    return res;
  }

  /** Convenience func, returns the singleton ORB
   *  @return static Orb instance
   */
  public static ORB _orb() {
    // The default ORB, used only to build the typecode.
    return ORB.init();
  }

  /**
   *  Convenience func to return CORBA repository id for this class
   */
  public static String id() {
    return "IDL:omg.org/CosNotifyChannelAdmin/ConnectionAlreadyActive:1.0";
  }

  public static TypeCode type() {
    // Built lazily on first call; the check is unsynchronized, so concurrent first calls may each
    // build one.
    if (typeCode == null) {
      StructMember[] members = new StructMember[0];
      // An exception typecode with an empty member list, matching the id-only wire form written by
      // write.
      typeCode = _orb().create_exception_tc("IDL:omg.org/CosNotifyChannelAdmin/ConnectionAlreadyActive:1.0",
                                            "ConnectionAlreadyActive",
                                            members);
    }
    return typeCode;
  }
}
