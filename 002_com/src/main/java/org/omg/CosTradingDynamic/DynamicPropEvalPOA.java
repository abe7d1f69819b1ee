/*
 * Server-side skeleton for the DynamicPropEval interface. When the class loads, a static map links
 * each operation name to a static dispatch method found by reflection. _invoke looks up the
 * incoming name and calls that method with the request stream, the response handler and this
 * servant. The dispatch method decodes the arguments, calls evalDP on the servant and writes
 * either the result or a DPEvalFailure reply; subclasses supply evalDP.
 */
package org.omg.CosTradingDynamic;

import java.util.HashMap;

public abstract class DynamicPropEvalPOA
  extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, DynamicPropEvalOperations
{

  public DynamicPropEval _this() {
    return DynamicPropEvalHelper.narrow(_this_object());
  }

  public DynamicPropEval _this(org.omg.CORBA.ORB orb) {
    return DynamicPropEvalHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
    Object[] _params = {input, handler, this};
    
    // Any operation name not in the map, which means any name other than evalDP, is rejected with
    // BAD_OPERATION.
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_DynamicPropEval_hashtable.get(opName);
    if (_meth == null) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    Object return_value = null;
    
    try {
      // The target is a static method, so reflection ignores the receiver argument, and the
      // servant travels as the third element of _params.
      return_value = _meth.invoke(this,_params);
   }
   catch (java.lang.reflect.InvocationTargetException ite) {
      // Unchecked exceptions from the dispatch method propagate unchanged. A checked one is
      // wrapped in a RuntimeException whose message is its printed stack trace.
      if (ite.getTargetException() instanceof RuntimeException)
         throw (RuntimeException)ite.getTargetException();
      else {
         java.io.StringWriter sw = new java.io.StringWriter();
         java.io.PrintWriter pw = new java.io.PrintWriter(sw);
         ite.getTargetException().printStackTrace(pw);
         throw new RuntimeException(sw.toString());
      }
   }
   catch (IllegalAccessException iae) {
         throw new org.omg.CORBA.BAD_OPERATION();
   }

   return (org.omg.CORBA.portable.OutputStream)return_value;
  }

  public static org.omg.CORBA.portable.OutputStream _evalDP_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, DynamicPropEvalOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
      String name = org.omg.CosTrading.PropertyNameHelper.read(_input);
      org.omg.CORBA.TypeCode returned_type = _input.read_TypeCode();
      org.omg.CORBA.Any extra_info = _input.read_any();
      // Arguments are read in the order the stub writes them: property name, type code, then Any.
      org.omg.CORBA.Any _result = _obj.evalDP(name,returned_type,extra_info);
      _output = handler.createReply();
      _output.write_any(_result);
      return _output;
    } catch (org.omg.CosTradingDynamic.DPEvalFailure _exception0) {
      // A DPEvalFailure becomes an exception reply carrying its id and members through
      // DPEvalFailureHelper.write; other exceptions propagate out of this method.
      _output = handler.createExceptionReply();
      org.omg.CosTradingDynamic.DPEvalFailureHelper.write(_output, _exception0);
      return _output;
    } 
  }
  
  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0"  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
    // Returns a copy, so callers cannot change the shared static id array.
    return __ids.clone();
  }


    private static HashMap _DynamicPropEval_hashtable;
    static {
        try{
            _DynamicPropEval_hashtable = new HashMap();
            _DynamicPropEval_init_hash(_DynamicPropEval_hashtable);
        }
        catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class dynamicPropEvalOperationsClass;
    static Class dynamicPropEvalPOAClass;
    public static void _DynamicPropEval_init_hash(HashMap _hash) {
    // Class objects are looked up by name once and cached in the static fields. The parameter list
    // must match _evalDP_static exactly for getDeclaredMethod to find it.
    Class[] params = { (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                       (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                       (dynamicPropEvalOperationsClass == null) ? (dynamicPropEvalOperationsClass = classForName("org.omg.CosTradingDynamic.DynamicPropEvalOperations")) : dynamicPropEvalOperationsClass };
      try {
        _hash.put("evalDP", ((dynamicPropEvalPOAClass == null) ? (dynamicPropEvalPOAClass  = classForName("org.omg.CosTradingDynamic.DynamicPropEvalPOA")) : dynamicPropEvalPOAClass ).getDeclaredMethod("_evalDP_static", params));
      } catch (NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION();}
    
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
