/*
 * Converts TypedEventChannel object references to and from CORBA Any values and portable streams,
 * and turns generic object references into typed ones. write and read carry the reference itself.
 * insert and extract wrap those two calls with a check against one interface TypeCode, which is
 * built lazily from the repository id and cached in a static field.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class TypedEventChannelHelper
{
  /**
   * Stays null until type() first runs; after that every call returns this same instance.
   */
  private static TypeCode _type;

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static TypedEventChannel extract (org.omg.CORBA.Any any)
  {
       // A mismatch stops here before any bytes are read; an Any that matches can still fail with
       // BAD_PARAM through read and narrow.
       if ( !any.type().equal(type()) ) {
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
       }
      return read(any.create_input_stream());
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0";
  } // id


  public static void insert (org.omg.CORBA.Any any, TypedEventChannel that)
  {
    // The TypeCode is set before the reference is written, so extract's check on this same Any
    // succeeds.
    any.type(type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, that);
  }

  public static TypedEventChannel narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference comes back as null instead of failing.
    if (_obj == null) {
       return null;
    }
    else
        if (_obj instanceof TypedEventChannel) 
            return (TypedEventChannel)_obj;
        else
            if (_obj._is_a (id())) {
               _TypedEventChannelStub _ref = new _TypedEventChannelStub();
               _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
               return _ref;
            } // if
      else throw new org.omg.CORBA.BAD_PARAM();
           
  } // narrow

  /** Reads a TypedEventChannel reference from a stream. */
  public static TypedEventChannel read (org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  } // read

  public static TypeCode type ()
  {
    if (_type == null)
      _type = _orb().create_interface_tc (id(), "TypedEventChannel");
    return _type;
  } // type

  /** Writes a TypedEventChannel reference onto a stream. */
  public static void write (org.omg.CORBA.portable.OutputStream _stream, TypedEventChannel value)
  {
    _stream.write_Object(value);
  } // write

} // class TypedEventChannelHelper
