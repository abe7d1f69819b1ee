/*
 * Server-side skeleton for the observer interface. The ORB hands each request to _invoke, which
 * looks up the operation name in a static map of reflective Method objects and calls the matching
 * _*_static method. That method unmarshals the argument, calls the abstract operation that a
 * subclass such as ActiveORBObserverPOATie supplies, and returns an empty reply stream, since all
 * three operations return nothing. The map is filled once when the class loads and is shared by
 * every servant.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import java.lang.reflect.Method;

/**
	 * Observer for active ORB changes
	 */
public abstract class ActiveORBObserverPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations
{

  /**
   * This field must be initialized before the static block below runs; if it were moved after the
   * block, the block would be passed null, fill nothing, and every request would fail with
   * BAD_OPERATION.
   */
  private static java.util.HashMap  _ActiveORBObserver_hashtable = new java.util.HashMap ();
  static
    {
      try{
        // A failure here is only printed. The map keeps the entries added before the failure, and
        // any operation left out raises BAD_OPERATION in _invoke.
        _ActiveORBObserver_init_hash(_ActiveORBObserver_hashtable);
      }catch(Exception excep){
          excep.printStackTrace();       
     }

    }   static  Class inputStreamClass;
    /**
     * These cached Class fields and inputStreamClass have no initializers, so the values the
     * static block stores in them are not cleared by later static initialization.
     */
    static Class responseHandlerClass;
    static Class activeORBObserverOperationsClass;
    static Class activeORBObserverPOAClass;
    public static void _ActiveORBObserver_init_hash(java.util.HashMap _hash) {
        // All three handlers share this signature of input stream, response handler and operations
        // object; a _*_static method whose parameters differ is not found, and BAD_OPERATION is
        // thrown.
        Class[] params = { 
            inputStreamClass != null ? inputStreamClass : 
                (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ? responseHandlerClass : 
                (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
            activeORBObserverOperationsClass != null ? activeORBObserverOperationsClass :
                (activeORBObserverOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations"))
        };
        
        try {
            Method from_string
                  = (activeORBObserverPOAClass != null ? activeORBObserverPOAClass :
                        (activeORBObserverPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA")))
                  .getDeclaredMethod("_add_notify_static", params);
            // The keys are the operation names as they arrive in _invoke, so each string must
            // match the name callers send.
            _hash.put("add_notify", from_string);
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            Method from_string
                  = (activeORBObserverPOAClass != null ? activeORBObserverPOAClass :
                      (activeORBObserverPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA")))
                  .getDeclaredMethod("_remove_notify_static", params);
            _hash.put("remove_notify", from_string);
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            Method from_string
                  = (activeORBObserverPOAClass != null ? activeORBObserverPOAClass :
                      (activeORBObserverPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA")))
                  .getDeclaredMethod("_modify_notify_static", params);
            _hash.put("modify_notify", from_string);
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }   

    public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler  handler,com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _obj ) 
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_orb = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read(_input);
        _obj.add_notify(new_orb);
        // The reply is created only after the operation returns, so an exception from add_notify
        // propagates before any reply stream exists.
        _output = handler.createReply();
        return _output; 
    }
    public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler  handler,com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _obj ) 
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_info = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read(_input);
        _obj.modify_notify(new_info);
        _output = handler.createReply();
        return _output; 
    }
    public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler  handler,com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _obj ) 
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // Unlike the other two operations, removal carries only a name string, not an ActiveORB
        // reference.
        java.lang.String name = _input.read_string();
        _obj.remove_notify(name);
        _output = handler.createReply();
        return _output; 
    }
    public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
      
        Object [] _params = {_input, handler,this};
        Method _meth = (Method) _ActiveORBObserver_hashtable.get (opName);
        if (_meth==null) throw new org.omg.CORBA.BAD_OPERATION ();
        Object return_value=null;
        try {
            // For a static Method the receiver argument is ignored; the servant travels as the
            // third element of _params and becomes _obj.
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException re) {
            // The exception thrown by the operation is unwrapped and rethrown, so the ORB sees the
            // original exception, such as a CORBA system exception.
            throw (java.lang.RuntimeException)re.getTargetException(); 
        } catch (java.lang.IllegalAccessException cn) {
            throw new org.omg.CORBA.BAD_OPERATION (); 
        }
        return (org.omg.CORBA.portable.OutputStream) return_value; 
 
    }
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String [] __ids = {"IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0"};
        return __ids;
    }



  public ActiveORBObserver _this() 
  {
    return ActiveORBObserverHelper.narrow(
    super._this_object());
  }

  public ActiveORBObserver _this(org.omg.CORBA.ORB orb) 
  {
    return ActiveORBObserverHelper.narrow(
    super._this_object(orb));
  }

  public abstract void add_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_orb);

  public abstract void modify_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_info);

  public abstract void remove_notify(String name);
  
  static Class  loadClass(String className) { 
    Class newclass = null; 
    try { 
       newclass = Class.forName(className); 
    } catch (ClassNotFoundException forName) { 
       // A missing class surfaces as NoClassDefFoundError, which is an Error, so the static
       // block's catch of Exception does not stop it.
       throw new NoClassDefFoundError(forName.getMessage()); 
    } 
    return newclass; 
 } 
 
} // class ActiveORBObserverPOA
