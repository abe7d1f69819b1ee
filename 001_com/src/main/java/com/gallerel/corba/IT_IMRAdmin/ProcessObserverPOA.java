/*
 * Server-side skeleton for ProcessObserver: a servant subclass implements add_notify,
 * modify_notify and remove_notify, and the ORB calls _invoke with the operation name. A static
 * map, filled once when the class loads, ties each name to a static method. That method unmarshals
 * the arguments from the request stream, calls the servant and returns an empty reply from the
 * response handler. _this narrows the servant's object reference through ProcessObserverHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

public abstract class ProcessObserverPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ProcessObserverOperations
{

  public ProcessObserver _this() {
    return ProcessObserverHelper.narrow(_this_object());
  }

  public ProcessObserver _this(org.omg.CORBA.ORB orb) {
    return ProcessObserverHelper.narrow(_this_object(orb));
  }



  /**
   * Looks up each dispatch method by reflection with the parameter types (InputStream,
   * ResponseHandler, ProcessObserverOperations). A missing method raises BAD_OPERATION at the
   * first failure, so later names are never added to the map.
   */
  public static void _ProcessObserver_init_hash(java.util.HashMap _hash) {

    try {
        // Each parameter class is loaded on first use and cached in the static fields below, so
        // later lookups skip Class.forName.
        _hash.put("add_notify", ProcessObserverPOA.class.getDeclaredMethod("_add_notify_static", new Class[] {
                (classInputStream != null ? classInputStream : (classInputStream = classForName("org.omg.CORBA.portable.InputStream"))),
                (classResponseHandler != null ? classResponseHandler : (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler"))),
                (classProcessObserverOperations != null ? classProcessObserverOperations : (classProcessObserverOperations = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverOperations")))
            }));
    } catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
        _hash.put("remove_notify", ProcessObserverPOA.class.getDeclaredMethod("_remove_notify_static", new Class[] {
                (classInputStream != null ? classInputStream : (classInputStream = classForName("org.omg.CORBA.portable.InputStream"))),
                (classResponseHandler != null ? classResponseHandler : (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler"))),
                (classProcessObserverOperations != null ? classProcessObserverOperations : (classProcessObserverOperations = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverOperations")))
            }));
    } catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
        _hash.put("modify_notify", ProcessObserverPOA.class.getDeclaredMethod("_modify_notify_static", new Class[] {
                (classInputStream != null ? classInputStream : (classInputStream = classForName("org.omg.CORBA.portable.InputStream"))),
                (classResponseHandler != null ? classResponseHandler : (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler"))),
                (classProcessObserverOperations != null ? classProcessObserverOperations : (classProcessObserverOperations = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverOperations")))
            }));
    } catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

    private static java.util.HashMap _ProcessObserver_hashtable = null; 
    static {
        try {
          _ProcessObserver_hashtable = new java.util.HashMap();
          // The map object exists before filling starts, so if filling fails the stack trace is
          // printed and the map keeps only the names added before the failure.
          _ProcessObserver_init_hash(_ProcessObserver_hashtable);
        } catch(Exception excep) {
                excep.printStackTrace();
        }
    }

  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) {
     // The order matches the static methods' parameters; this serves as the
     // ProcessObserverOperations argument because the class implements that interface.
     Object[] _params = new Object[] {_input, handler, this};
     java.lang.reflect.Method _meth = (java.lang.reflect.Method) _ProcessObserver_hashtable.get(opName);
     // Names not in the map, including any left out by a failed static fill, are rejected with
     // BAD_OPERATION.
     if (_meth == null) throw new org.omg.CORBA.BAD_OPERATION();
     Object return_value = null;
     try {
        return_value = _meth.invoke(this, _params);
     } catch(java.lang.reflect.InvocationTargetException ite) {
        // Unwraps the exception thrown inside the operation so the caller sees it directly instead
        // of the reflection wrapper.
        throw (RuntimeException)(ite.getTargetException());
     } catch (IllegalAccessException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
     }
     return (org.omg.CORBA.portable.OutputStream)return_value;
  }

  /**
   * Only the ProcessObserver repository id is reported; poa and objectId are not consulted.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = {
        "IDL:iona.com/IT_IMRAdmin/ProcessObserver:1.0"};
    return __ids;
  }

  /**
   * Reads one Process argument, lets the servant handle it, then replies with no results; a
   * servant exception skips createReply and propagates out of _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessObserverOperations _obj) {
       org.omg.CORBA.portable.OutputStream _output = null; 
       com.gallerel.corba.IT_IMRAdmin.Process new_process=ProcessHelper.read(_input);
       _obj.add_notify(new_process);
       _output = handler.createReply();
       return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessObserverOperations _obj) {
       org.omg.CORBA.portable.OutputStream _output = null; 
       com.gallerel.corba.IT_IMRAdmin.Process new_info=ProcessHelper.read(_input);
       _obj.modify_notify(new_info);
       _output = handler.createReply();
       return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessObserverOperations _obj) {
       org.omg.CORBA.portable.OutputStream _output = null; 
       // Unlike the other two notifications, removal carries only a string that identifies the
       // process rather than a full Process value.
       String removed_process=_input.read_string();
       _obj.remove_notify(removed_process);
       _output = handler.createReply();
       return _output;
  }
 // for dynamic class loading.
 static Class classInputStream, classResponseHandler, classProcessObserverOperations, classProcessObserverPOA;
 /**
  * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used inside the
  * conditional expressions that fill the class caches.
  */
 static Class classForName(String className){
   try {
    return (Class.forName(className));
   } catch(ClassNotFoundException forName) { 
     throw new NoClassDefFoundError(forName.getMessage());
   }
 }
} // class ProcessObserverPOA
