/*
 * Marshals TypedProxyPullSupplier references for Any values and streams, and narrows generic
 * references to this interface. insert and extract surround write and read with a check against
 * one cached interface TypeCode. read passes every unmarshalled reference through narrow.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class TypedProxyPullSupplierHelper
{
  private static TypeCode _type;

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static TypedProxyPullSupplier extract (org.omg.CORBA.Any any)
  {
       // TypeCodes are compared with equal, so an Any holding another interface type is rejected
       // with BAD_TYPECODE before its stream is opened.
       if ( !any.type().equal(type()) ) {
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
       }
      return read(any.create_input_stream());
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0";
  } // id


  public static void insert (org.omg.CORBA.Any any, TypedProxyPullSupplier that)
  {
    any.type(type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, that);
  }

  public static TypedProxyPullSupplier narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // There are four outcomes. Null stays null, and a local implementation is cast directly. A
    // reference whose _is_a accepts this id gets a new stub that shares its delegate. Anything
    // else raises BAD_PARAM.
    if (_obj == null) {
       return null;
    }
    else
        if (_obj instanceof TypedProxyPullSupplier) 
            return (TypedProxyPullSupplier)_obj;
        else
            if (_obj._is_a (id())) {
               _TypedProxyPullSupplierStub _ref = new _TypedProxyPullSupplierStub();
               _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
               return _ref;
            } // if
      else throw new org.omg.CORBA.BAD_PARAM();
           
  } // narrow

  /** Reads a TypedProxyPullSupplier reference from a stream. */
  public static TypedProxyPullSupplier read (org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  } // read

  public static TypeCode type ()
  {
    // Created on first use from id(); later calls reuse it.
    if (_type == null)
      _type = _orb().create_interface_tc (id(), "TypedProxyPullSupplier");
    return _type;
  } // type

  /** Writes a TypedProxyPullSupplier reference onto a stream. */
  public static void write (org.omg.CORBA.portable.OutputStream _stream, TypedProxyPullSupplier value)
  {
    _stream.write_Object(value);
  } // write

} // class TypedProxyPullSupplierHelper
