/*
 * Converts QoSError_code enum values to and from CORBA streams and Any values, and builds the
 * enum's TypeCode. insert sets the Any's TypeCode before writing into it, and extract checks that
 * TypeCode before reading. On the wire each constant travels as an unsigned long taken from
 * value() and turned back with from_int. The TypeCode is built on the first call to type() and
 * then reused from a static field.
 */
package org.omg.CosNotification;

import org.omg.CORBA.ORB;

public class QoSError_codeHelper
{

    public static void insert (org.omg.CORBA.Any a, QoSError_code t)
    {
        a.type (type ());
        write (a.create_output_stream (), t);
    }

  public static QoSError_code extract(org.omg.CORBA.Any a)
  {
    // The check uses equal, so an Any of any other TypeCode fails with BAD_TYPECODE before
    // anything is read.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The enum TypeCode is created only on the first call; later calls return the cached object.
    if (_type == null)
      {
        // Names of the enum members, in ordinal order
        String[] keys = new String[7];
        keys[0] = "UNSUPPORTED_PROPERTY";
        keys[1] = "UNAVAILABLE_PROPERTY";
        keys[2] = "UNSUPPORTED_VALUE";
        keys[3] = "UNAVAILABLE_VALUE";
        keys[4] = "BAD_PROPERTY";
        keys[5] = "BAD_TYPE";
        keys[6] = "BAD_VALUE";

        // Member names go in by index, so keys[i] names the constant whose ulong value is i on the
        // wire.
        _type = _orb ().create_enum_tc (id (), "QoSError_code", keys);
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
     return ORB.init();
  }

  public static String id()
  {
     return "IDL:omg.org/CosNotification/QoSError_code:1.0";
  }

    public static QoSError_code read (org.omg.CORBA.portable.InputStream is)
    {
        // read the ulong value from the stream
        // and return the matching enum constant
        return QoSError_code.from_int(is.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,
            QoSError_code t)
    {
        // write the ulong representation of the enum to the
        // OutputStream
        os.write_ulong(t.value());
    }
}
