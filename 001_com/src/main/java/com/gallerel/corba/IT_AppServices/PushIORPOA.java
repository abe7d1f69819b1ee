/*
 * Server-side skeleton base for PushIOR: a servant subclass implements push_ior, and incoming
 * requests reach it through _invoke. A static table built once at class load maps each operation
 * name to a static skeleton method found by reflection. _invoke looks the name up, calls that
 * method with the request stream, the response handler and this servant, and returns the reply
 * stream it produces. The skeleton unmarshals the arguments, calls the operation, and only then
 * asks the handler for a reply.
 */
package com.gallerel.corba.IT_AppServices;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;

public abstract class PushIORPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler,PushIOROperations
{
  // Hashtable method table
  private static HashMap _PushIOR_hashtable = new HashMap();;
  static
  {
    try
    {
      _PushIOR_init_hash(_PushIOR_hashtable);
    }
    catch(final Exception excep)
    {
      // An Exception here is only printed, which leaves push_ior out of the table, so _invoke then
      // answers its requests with BAD_OPERATION.
      excep.printStackTrace();
    }
  }

  /**
   * These caches have no initializers, so values assigned while the static block above runs are
   * not reset when field initialization reaches them; adding "= null" here would wipe them.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class pushIOROperationsClass;
  static Class pushIORPOAClass;

  // Hash the class methods using string equality
  public static void _PushIOR_init_hash(final HashMap _hash)
  {
    // The parameter types must match the skeleton's signature exactly and in order, or
    // getDeclaredMethod throws NoSuchMethodException.
    final Class[] params =
    {
      PushIORPOA.inputStreamClass != null ? PushIORPOA.inputStreamClass : (PushIORPOA.inputStreamClass = PushIORPOA.classForName("org.omg.CORBA.portable.InputStream")),
      PushIORPOA.responseHandlerClass != null ? PushIORPOA.responseHandlerClass : (PushIORPOA.responseHandlerClass = PushIORPOA.classForName("org.omg.CORBA.portable.ResponseHandler")),
      PushIORPOA.pushIOROperationsClass != null ? PushIORPOA.pushIOROperationsClass : (PushIORPOA.pushIOROperationsClass = PushIORPOA.classForName("com.gallerel.corba.IT_AppServices.PushIOROperations"))
    };
    try
    {
      _hash.put("push_ior", (PushIORPOA.pushIORPOAClass != null ? PushIORPOA.pushIORPOAClass : (PushIORPOA.pushIORPOAClass = PushIORPOA.classForName("com.gallerel.corba.IT_AppServices.PushIORPOA"))).getDeclaredMethod("_push_ior_static", params));
    }
    catch(final NoSuchMethodException e)
    {
      throw new BAD_OPERATION();
    }
  }

  public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
  {
    final String[] __ids =
    {
      PushIORHelper.id()
    };
    return(__ids);
  }

  // Invoke method implementations which dispatch to the skeleton methods
  public org.omg.CORBA.portable.OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream input, final org.omg.CORBA.portable.ResponseHandler handler)
  {
    final Object[] _params =
    {
      input, handler, this
    };
    // A name missing from the table, for example a misspelled operation, results in BAD_OPERATION.
    final Method _meth = (Method) _PushIOR_hashtable.get(opName);
    if(_meth == null)
    {
      throw new BAD_OPERATION();
    }
    Object return_value = null;
    try
    {
      // The skeleton is static, so Method.invoke ignores the receiver, and the servant travels as
      // the third argument instead.
      return_value = (_meth.invoke(this,_params));
    }
    catch(final InvocationTargetException ite)
    {
      // Unwraps the operation's exception so that CORBA system exceptions it raises reach the ORB
      // as themselves.
      throw (RuntimeException) ite.getTargetException();
    }
    catch(final IllegalAccessException e)
    {
      throw new BAD_OPERATION();
    }
    return((org.omg.CORBA.portable.OutputStream) return_value);
  }

  // Method: push_ior
  public static org.omg.CORBA.portable.OutputStream _push_ior_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, final PushIOROperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;

    // Arguments are read in declaration order; push_ior takes a single string.
    final String the_ior = _input.read_string();

    _obj.push_ior(the_ior);

    // The reply is created only after push_ior returns normally, and it has no body because the
    // operation returns nothing.
    _output = handler.createReply();
    return(_output);
  } //_push_ior_static

  // Return a reference to this servant
  public PushIOR _this()
  {
    // The reference from _this_object is converted through PushIORHelper.narrow; the overload
    // below does the same with an explicit ORB.
    return(PushIORHelper.narrow(_this_object()));
  }

  public PushIOR _this(final org.omg.CORBA.ORB orb)
  {
    return(PushIORHelper.narrow(_this_object(orb)));
  }

  static Class classForName(final String className)
  {
    try
    {
      return(Class.forName(className));
    }
    catch(final ClassNotFoundException e)
    {
      // Turns a missing class into an Error, which the static block's catch of Exception does not
      // intercept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
