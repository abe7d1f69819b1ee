/*
 * Converts Registry references to and from CORBA streams and Any values, and narrows generic
 * object references to Registry. write sends the reference as is. read narrows what it receives,
 * so a caller gets a Registry, null, or a BAD_PARAM exception. The TypeCode is created once from
 * the repository id and cached for all later calls.
 */
package com.gallerel.corba.IT_Observers;

import org.omg.CORBA.portable.ObjectImpl;

public class RegistryHelper
{
  public static void insert(org.omg.CORBA.Any a, Registry that)
  {
    // Setting the TypeCode first lets extract on this Any pass its equality check.
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static Registry extract(org.omg.CORBA.Any a)
  {
    // Only an Any holding the Registry TypeCode is read; any other raises BAD_TYPECODE.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
    // Created lazily from the default singleton ORB and reused on every later call.
    if (_type == null)
    {
      _type = _orb().create_interface_tc( id(),"Registry");
    }

    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
      }

    public static String id()
  {
    return "IDL:IT_Observers/Registry:1.0";
  }

  public static Registry read(org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object());
      }

      public static void write(org.omg.CORBA.portable.OutputStream ostream,Registry value)
      {
        ostream.write_Object(value);
      }

      public static Registry narrow(org.omg.CORBA.Object obj)
                           throws org.omg.CORBA.BAD_PARAM
                           {
                                 if (obj == null)
                                   {
                               // Null passes through as null instead of raising BAD_PARAM.
                               return null;
                                   }
                                         else if (obj instanceof Registry)
                                                 {
                                                   return (Registry)obj;
                                                 }
                                 else if (obj._is_a(id()))
                                   {
                                         // _is_a confirmed the repository id, so a stub takes over
                                         // the object's delegate and sends calls to the same
                                         // target.
                                         _RegistryStub stub = new _RegistryStub();
                                         stub._set_delegate(((ObjectImpl)obj)._get_delegate());
                                         return stub;
                                           }
                               else
                                 {
                                       throw new org.omg.CORBA.BAD_PARAM();
                                 }
                           }
} // class RegistryHelper
