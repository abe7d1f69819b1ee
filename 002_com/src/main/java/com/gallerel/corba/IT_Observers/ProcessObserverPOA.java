/*
 * Server-side skeleton that turns incoming requests for the three ProcessObserver notifications
 * into calls on a ProcessObserverOperations implementation. A static map, filled once when the
 * class loads, binds each operation name to a static handler found by reflection. _invoke looks up
 * the name and calls that handler with the request stream, the response handler and this servant.
 * It then returns the reply stream the handler built. Each handler reads one string argument, runs
 * the operation, and only then creates an empty reply.
 */
package com.gallerel.corba.IT_Observers;

public abstract class ProcessObserverPOA
  extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler , ProcessObserverOperations
  {
    private static java.util.HashMap _ProcessObserver_hashtable =  new java.util.HashMap(); 
    static
    {
      // If building the map fails, the error is only printed, and any operation left out of the
      // map is answered with BAD_OPERATION by _invoke.
      try
      {
        _ProcessObserver_init_hash(_ProcessObserver_hashtable);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    public ProcessObserver _this()
    {
      return ProcessObserverHelper.narrow(_this_object());
    }
    
    public ProcessObserver _this(org.omg.CORBA.ORB orb)
    {
      return ProcessObserverHelper.narrow(_this_object(orb));
    }
    
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
    {
      // The servant goes in as the third argument because the handlers are static and take their
      // target explicitly.
      Object[] params = new Object[]{_in, rh, this};
      
      java.lang.reflect.Method this_method = (java.lang.reflect.Method) _ProcessObserver_hashtable.get(opName);
      
      if (this_method == null)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      
      Object _rescode = null;
      
      try
      {
        // The handlers are static, so reflection ignores the receiver passed here.
        _rescode = this_method.invoke(this, params);
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        // Runtime exceptions, which include CORBA system exceptions, pass through unchanged;
        // checked ones are wrapped in a RuntimeException whose message is the full stack trace
        // text.
        if (e.getTargetException() instanceof RuntimeException)
        throw (RuntimeException)e.getTargetException();
        else
        {
          java.io.StringWriter s = new java.io.StringWriter();
          java.io.PrintWriter pw = new java.io.PrintWriter(s);
          e.getTargetException().printStackTrace(pw);
          throw new RuntimeException(s.toString());
        }
      }
      catch (java.lang.IllegalAccessException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      
      return (org.omg.CORBA.portable.OutputStream) _rescode;
    }
    
    
       public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, ProcessObserverOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	String name;
 	name = _in.read_string();
 	obj.add_notify(name);	
 	// The reply is created only after add_notify returns, so an exception from it reaches _invoke
 	// before any reply is started.
 	_out = _r.createReply();
  	return _out;
  }

public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, ProcessObserverOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	String name;
 	name = _in.read_string();
 	obj.remove_notify(name);	
 	// Same order as in the add handler: the operation runs first, then an empty reply is created.
 	_out = _r.createReply();
  	return _out;
  }

public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, ProcessObserverOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	String name;
 	name = _in.read_string();
 	obj.modify_notify(name);	
 	_out = _r.createReply();
  	return _out;
  }


    private static String[] __ids = 
    {
      "IDL:IT_Observers/ProcessObserver:1.0" 
    };
    
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
      // A copy is returned so callers cannot change the shared id array.
      return __ids.clone();
    }
    
    public static void _ProcessObserver_init_hash(java.util.HashMap hashtable)
    {
      // These parameter types must match the handler signatures exactly, or getDeclaredMethod
      // throws NoSuchMethodException, which is turned into BAD_OPERATION.
      Class argTypes[] = new Class[] { inputStreamClass == null ? (inputStreamClass = class$("org.omg.CORBA.portable.InputStream")) :inputStreamClass,
      responseHandlerClass == null ? (responseHandlerClass = class$("org.omg.CORBA.portable.ResponseHandler")) :responseHandlerClass,
      processObserverOperationsClass == null ?(processObserverOperationsClass = class$("com.gallerel.corba.IT_Observers.ProcessObserverOperations")) :processObserverOperationsClass};
      
      try
      {
        // Each lookup has its own try block, but a throw still leaves the method, so a failure
        // here also stops the later entries from being added.
        hashtable.put("add_notify",  (processObserverPOAClass == null ?(processObserverPOAClass = class$("com.gallerel.corba.IT_Observers.ProcessObserverPOA")) :processObserverPOAClass).getDeclaredMethod("_add_notify_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  
      try
      {
        hashtable.put("remove_notify",   (processObserverPOAClass == null ?(processObserverPOAClass = class$("com.gallerel.corba.IT_Observers.ProcessObserverPOA")) :processObserverPOAClass).getDeclaredMethod("_remove_notify_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      
      try
      {
        hashtable.put("modify_notify",   (processObserverPOAClass == null ?(processObserverPOAClass = class$("com.gallerel.corba.IT_Observers.ProcessObserverPOA")) :processObserverPOAClass).getDeclaredMethod("_modify_notify_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      
    } 

    /**
     * These cache fields have no initializer, so values stored during the earlier static block,
     * which runs first in text order, are kept and not reset to null.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class processObserverOperationsClass;
    static Class processObserverPOAClass;
    /**
     * Loads a class by name and turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class class$(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
    
  }
