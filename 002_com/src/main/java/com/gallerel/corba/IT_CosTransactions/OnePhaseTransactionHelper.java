/*
 * Converts OnePhaseTransaction references to and from CORBA Any values and streams, and narrows
 * plain object references to this interface. insert and extract go through write and read, which
 * marshal the value as a plain object reference. narrow gives a read reference its type, wrapping
 * a non-local one in a stub that shares the original's delegate. The interface TypeCode is built
 * from the repository id on first use and kept in a static field.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;

public class OnePhaseTransactionHelper
{

  // write OnePhaseTransaction instance to any
  public static void insert(Any a, com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction that)
  {
    a.type(type());
    OnePhaseTransactionHelper.write(a.create_output_stream(), that);
  }

  // read OnePhaseTransaction instance from any
  public static com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction extract(org.omg.CORBA.Any a)
  {
    // TypeCodes are compared with equal, so an Any holding any other type is rejected with
    // BAD_TYPECODE before its stream is touched.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type()
  {
        // The TypeCode is created lazily because it needs an ORB; afterwards every call returns
        // the cached one.
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "OnePhaseTransaction");
        return _type;
  }

  // return the ORB pseudo-object using the singleton pattern
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
        return "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0";
  }

  // read OnePhaseTransaction from stream
  public static com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction read(org.omg.CORBA.portable.InputStream is)
  {
                // The reference read from the stream must pass narrow, so one that does not
                // support this repository id raises BAD_PARAM.
                return narrow(is.read_Object());
  }

  // write OnePhaseTransaction to stream
  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction val)
  {
        os.write_Object(val);
  }

  public static OnePhaseTransaction narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
  {
        if (that == null)
          return null;

        // An instance that already implements the interface is returned as is; otherwise the
        // object is asked through _is_a whether it supports this repository id.
        if (that instanceof com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction)
          return (com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction)that;
        else if (!that._is_a(id()))
          throw new org.omg.CORBA.BAD_PARAM();

        // The stub takes over the given reference's delegate, so calls made through the stub reach
        // the same target object.
        com.gallerel.corba.IT_CosTransactions._OnePhaseTransactionStub stub = new com.gallerel.corba.IT_CosTransactions._OnePhaseTransactionStub();
        ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)that)._get_delegate());
        return stub;
  }
}
