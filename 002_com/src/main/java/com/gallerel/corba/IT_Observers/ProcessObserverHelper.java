/*
 * Converts ProcessObserver references to and from CORBA streams and Any values, and narrows
 * generic object references to the ProcessObserver type. insert and extract go through write and
 * read. write sends a plain object reference, and read narrows the reference it receives, so a
 * caller gets a ProcessObserver, null, or a BAD_PARAM exception. The TypeCode is built once from
 * the repository id and cached in a static field for later calls.
 */
package com.gallerel.corba.IT_Observers;

import org.omg.CORBA.portable.ObjectImpl;

public class ProcessObserverHelper
{
  public static void insert(org.omg.CORBA.Any a, ProcessObserver that)
  {
    // The TypeCode is set before the value is written, so a later extract on the same Any passes
    // its type check.
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static ProcessObserver extract(org.omg.CORBA.Any a)
  {
    // Rejects an Any whose TypeCode is not this interface type before any bytes are read from it.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
    // Built on first use against the default singleton ORB; later calls return the same cached
    // instance.
    if (_type == null)
    {
      _type = _orb().create_interface_tc( id(),"ProcessObserver");
    }

    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
      }

    public static String id()
  {
    return "IDL:IT_Observers/ProcessObserver:1.0";
  }

  public static ProcessObserver read(org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object());
      }

      public static void write(org.omg.CORBA.portable.OutputStream ostream,ProcessObserver value)
      {
        ostream.write_Object(value);
      }

      public static ProcessObserver narrow(org.omg.CORBA.Object obj)
                           throws org.omg.CORBA.BAD_PARAM
                           {
                                 // A null reference is passed through as null instead of raising
                                 // BAD_PARAM.
                                 if (obj == null)
                                   {
                               return null;
                                   }
                                         else if (obj instanceof ProcessObserver)
                                                 {
                                                   return (ProcessObserver)obj;
                                                 }
                                 else if (obj._is_a(id()))
                                   {
                                         // The object supports this interface but is not a local
                                         // ProcessObserver, so a new stub takes over its delegate
                                         // and sends calls to the same target.
                                         _ProcessObserverStub stub = new _ProcessObserverStub();
                                         stub._set_delegate(((ObjectImpl)obj)._get_delegate());
                                         return stub;
                                           }
                               else
                                 {
                                       throw new org.omg.CORBA.BAD_PARAM();
                                 }
                           }
} // class ProcessObserverHelper
