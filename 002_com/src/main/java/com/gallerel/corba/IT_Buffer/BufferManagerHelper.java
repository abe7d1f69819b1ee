package com.gallerel.corba.IT_Buffer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for a local-only interface: Any insertion and extraction reach read and write, which
 * always throw MARSHAL.
 */
public class BufferManagerHelper
{
  /**
   * Built lazily by type(). There is no lock, so concurrent first calls may each create one.
   */
  private static TypeCode _type;
  public static void insert(Any any, BufferManager val)
  {
    // The Any's type is set first, but insert still always ends in MARSHAL thrown by write.
    any.type(type());
    OutputStream out = any.create_output_stream();
    write(out,val);
  }

  public static BufferManager extract(Any any)
  {
    // The type is checked before read, so a mismatched Any raises BAD_TYPECODE rather than
    // MARSHAL.
    if (any.type().equal(type()))
    {
      return (read(any.create_input_stream()));
    }
    else
    {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc(BufferManagerHelper.id(),"BufferManager");
    }
    return _type;
  }

  public static ORB _orb()
  {
    // ORB.init() with no arguments returns the singleton ORB, which is used here only to build the
    // TypeCode.
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_Buffer/BufferManager:1.0";
  }

  public static BufferManager read(InputStream in)
  {
    throw new MARSHAL();
  }

  public static void write(OutputStream out, BufferManager val)
  {
    throw new MARSHAL();
  }

  /**
   * Cannot build a stub, so only objects that already implement BufferManager pass; anything else
   * raises BAD_PARAM.
   */
  public static BufferManager narrow(org.omg.CORBA.Object val)
                             throws BAD_PARAM
  {
    if (val == null)
    {
      return null;
    }
    if (val instanceof BufferManager)
    {
      return (BufferManager)val;
    }
    else
    {
      throw new BAD_PARAM();
    }
  }
} // class BufferManagerHelper
