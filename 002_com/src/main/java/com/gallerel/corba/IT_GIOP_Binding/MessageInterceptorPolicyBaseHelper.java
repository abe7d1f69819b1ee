/*
 * Static helper for the MessageInterceptorPolicyBase type: it builds and caches the type's
 * TypeCode, moves values into and out of a CORBA Any, and narrows generic object references.
 * insert and extract go through write and read, and both of those always throw MARSHAL. As a
 * result, values of this type never travel inside an Any or a stream. Only type, id and narrow
 * complete normally.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MessageInterceptorPolicyBaseHelper
{
  /**
   * Cached TypeCode, built on the first call to type() and reused afterwards.
   */
  private static TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a,
                             MessageInterceptorPolicyBase that)
  { 
     // The Any's type is set before write runs, so it is already changed when write throws
     // MARSHAL.
     a.type (type ());
     write (a.create_output_stream (), that);

  }

  public static MessageInterceptorPolicyBase extract (
                                           org.omg.CORBA.Any a)
  { 
     // A different type fails with BAD_TYPECODE before anything is read; a matching type reaches
     // read, which throws MARSHAL.
     if (!a.type ().equal (type ()))
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");

     return read (a.create_input_stream ());

  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Builds an interface TypeCode from the repository id and the simple type name once; every
    // later call returns that same instance.
    if (_type == null)
    {
        _type = _orb ().create_interface_tc (
                          MessageInterceptorPolicyBaseHelper.id (),
                          "MessageInterceptorPolicyBase" );

    }
    return _type;

  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // Calling ORB.init with no arguments gives the process-wide singleton ORB, so no application
    // ORB has to be set up first.
    return org.omg.CORBA.ORB.init ();

  }

  public static java.lang.String id ()
  {
     return "IDL:iona.com/IT_GIOP_Binding/MessageInterceptorPolicyBase:1.0";

  }

  public static MessageInterceptorPolicyBase read (InputStream _in)
  { 
     throw new org.omg.CORBA.MARSHAL();

  }

  public static void write (OutputStream _out,
                            MessageInterceptorPolicyBase _s)
  { 
     throw new org.omg.CORBA.MARSHAL();

  }

  public static MessageInterceptorPolicyBase narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null, an object already implementing the interface is cast
    // locally, and anything else fails with BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof MessageInterceptorPolicyBase)
      return (MessageInterceptorPolicyBase)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();

  }

}
