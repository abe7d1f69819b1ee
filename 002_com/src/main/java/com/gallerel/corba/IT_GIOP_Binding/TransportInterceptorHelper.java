/*
 * Static helper for TransportInterceptor: it caches the TypeCode, handles Any insertion and
 * extraction, and narrows references. The Any paths depend on write and read, and both always
 * throw MARSHAL. Only type, id and narrow finish normally.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TransportInterceptorHelper
{
  /**
   * Holds the TypeCode once type() has built it; null before that.
   */
  private static TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a,
                             TransportInterceptor that)
  { 
     a.type (type ());
     write (a.create_output_stream (), that);

  }

  public static TransportInterceptor extract (
                                      org.omg.CORBA.Any a)
  { 
     // A TypeCode mismatch gives BAD_TYPECODE; a match continues into read, which throws MARSHAL.
     if (!a.type ().equal (type ()))
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");

     return read (a.create_input_stream ());

  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // The interface TypeCode is built on the first call from id() and the simple name, then
    // reused.
    if (_type == null)
    {
        _type = _orb ().create_interface_tc (
                          TransportInterceptorHelper.id (),
                          "TransportInterceptor" );

    }
    return _type;

  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();

  }

  public static java.lang.String id ()
  {
     return "IDL:iona.com/IT_GIOP_Binding/TransportInterceptor:1.0";

  }

  public static TransportInterceptor read (InputStream _in)
  { 
     throw new org.omg.CORBA.MARSHAL();

  }

  public static void write (OutputStream _out,
                            TransportInterceptor _s)
  { 
     throw new org.omg.CORBA.MARSHAL();

  }

  public static TransportInterceptor narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // null maps to null, a TypeCode-free instanceof check casts local implementations, and any
    // other object raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof TransportInterceptor)
      return (TransportInterceptor)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();

  }

}
