/*
 * Converts RecoveryCoordinatorFactory object references to and from CORBA streams and Any
 * containers, with an interface TypeCode built by type() on first use and then cached. On the
 * stream a value is a plain object reference; read passes what read_Object returns through narrow,
 * so callers get null, a local implementation, a stub, or BAD_PARAM.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class RecoveryCoordinatorFactoryHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }
  private static org.omg.CORBA.TypeCode _type;
  public static TypeCode type() 
  {
      if (_type == null) {
          _type = _orb().create_interface_tc(
              id(),
              "RecoveryCoordinatorFactory");
      }
      return _type;
  }
  public static void insert(org.omg.CORBA.Any any, RecoveryCoordinatorFactory value)
  {
      any.type(type());
      org.omg.CORBA.portable.OutputStream os =  
      any.create_output_stream();
      write(os, value);
  }
  public static RecoveryCoordinatorFactory extract (Any any)
  {
      // The check uses the interface TypeCode from type(), so only an Any filled by insert or
      // carrying an equal TypeCode passes.
      if (!any.type().equal(type())) {
          throw new BAD_TYPECODE (
          "Error inserting/extracting value from typecode.");
      }
      return read (any.create_input_stream ());
  }
  public static String id()
  {
      return "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorFactory:1.0";
  }
  public static RecoveryCoordinatorFactory read(org.omg.CORBA.portable.InputStream is)
  {
      return narrow(is.read_Object());
  }
  public static void  write(org.omg.CORBA.portable.OutputStream os, RecoveryCoordinatorFactory value)
  {
      os.write_Object(value);
  }
  public static RecoveryCoordinatorFactory narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
  {
      if (obj == null)
          return null;
      else if (obj instanceof RecoveryCoordinatorFactory)
          return (RecoveryCoordinatorFactory)obj;
      else if (obj._is_a(id())) {
           // Reached only when the target confirms the repository id through _is_a; the stub
           // reuses the original delegate, so calls on it reach the same target.
           _RecoveryCoordinatorFactoryStub stub = new _RecoveryCoordinatorFactoryStub();
           ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(
               ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());                     
           return stub;
      } else
          throw new BAD_PARAM();
  }
}
