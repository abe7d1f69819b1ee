/*
 * Moves RecoveryCoordinatorFactory references into and out of CORBA Any values and streams, and
 * turns plain object references into typed ones. insert sets the TypeCode and then marshals
 * through write. extract checks that TypeCode and then unmarshals through read, which ends in
 * narrow. narrow returns local implementations directly and wraps other supporting references in a
 * stub. The TypeCode is built once from the repository id and reused.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;

public class RecoveryCoordinatorFactoryHelper
{

  // write RecoveryCoordinatorFactory instance to any
  public static void insert(Any a, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory that)
  {
    a.type(type());
    RecoveryCoordinatorFactoryHelper.write(a.create_output_stream(), that);
  }

  // read RecoveryCoordinatorFactory instance from any
  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory extract(org.omg.CORBA.Any a)
  {
    // An Any with another TypeCode is refused before reading; for example, one filled by
    // OnePhaseTransactionHelper.insert has a different repository id and fails here.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type()
  {
        // The TypeCode is created on the first call, using an ORB and the repository id from id(),
        // and then reused by insert and extract.
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "RecoveryCoordinatorFactory");
        return _type;
  }

  // return the ORB pseudo-object using the singleton pattern
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
        return "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorFactory:1.0";
  }

  // read RecoveryCoordinatorFactory from stream
  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory read(org.omg.CORBA.portable.InputStream is)
  {
                // The reference is checked by narrow, so one that does not support this repository
                // id raises BAD_PARAM.
                return narrow(is.read_Object());
  }

  // write RecoveryCoordinatorFactory to stream
  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory val)
  {
        // The value is written only as an object reference; the TypeCode is kept in the Any by
        // insert, not in the stream.
        os.write_Object(val);
  }

  public static RecoveryCoordinatorFactory narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
  {
        if (that == null)
          return null;

        // A local implementation needs no stub; any other reference must confirm through _is_a
        // that it supports this repository id.
        if (that instanceof com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory)
          return (com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactory)that;
        else if (!that._is_a(id()))
          throw new org.omg.CORBA.BAD_PARAM();

        // The stub reuses the given reference's delegate, so invocations on it go to the same
        // remote object.
        com.gallerel.corba.IT_CosTransactions._RecoveryCoordinatorFactoryStub stub = new com.gallerel.corba.IT_CosTransactions._RecoveryCoordinatorFactoryStub();
        ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)that)._get_delegate());
        return stub;
  }
}
