/*
 * Converts OnePhaseTransaction object references to and from CORBA streams and Any containers.
 * Values travel as plain object references: write uses write_Object, and read uses read_Object and
 * then narrow. narrow is where typing happens, turning a generic reference into something callable
 * as a OnePhaseTransaction and wrapping remote references in a stub. type() builds an interface
 * TypeCode on first use and caches it.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class OnePhaseTransactionHelper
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
              "OnePhaseTransaction");
      }
      return _type;
  }
  public static void insert(org.omg.CORBA.Any any, OnePhaseTransaction value)
  {
      any.type(type());
      org.omg.CORBA.portable.OutputStream os =  
      any.create_output_stream();
      write(os, value);
  }
  public static OnePhaseTransaction extract (Any any)
  {
      if (!any.type().equal(type())) {
          throw new BAD_TYPECODE (
          "Error inserting/extracting value from typecode.");
      }
      return read (any.create_input_stream ());
  }
  public static String id()
  {
      return "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0";
  }
  public static OnePhaseTransaction read(org.omg.CORBA.portable.InputStream is)
  {
      return narrow(is.read_Object());
  }
  public static void  write(org.omg.CORBA.portable.OutputStream os, OnePhaseTransaction value)
  {
      os.write_Object(value);
  }
  public static OnePhaseTransaction narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
  {
      // The order matters: null passes through, a local instance is cast with no remote call, and
      // only otherwise is _is_a asked, which may reach the remote object; a false answer gives
      // BAD_PARAM.
      if (obj == null)
          return null;
      else if (obj instanceof OnePhaseTransaction)
          return (OnePhaseTransaction)obj;
      else if (obj._is_a(id())) {
           // The new stub shares the original reference's delegate, so calls on it go to the same
           // target object.
           _OnePhaseTransactionStub stub = new _OnePhaseTransactionStub();
           ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(
               ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());                     
           return stub;
      } else
          throw new BAD_PARAM();
  }
}
