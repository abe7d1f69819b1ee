/*
 * Server-side skeleton for Registry. It maps each incoming operation name to a static handler that
 * decodes the arguments and calls the matching RegistryOperations method on this servant. The
 * handler then encodes the result into the reply. The name-to-method map is filled by reflection
 * once when the class loads and is shared by all instances; _invoke only looks up and calls. Every
 * handler reads the ObserverType first, and each one creates the reply only after the operation
 * has returned.
 */
package com.gallerel.corba.IT_Observers;

public abstract class RegistryPOA
  extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler , RegistryOperations
  {
    private static java.util.HashMap _Registry_hashtable =  new java.util.HashMap(); 
    static
    {
      try
      {
        // If filling the map throws, the exception is only printed; operations missing from the
        // map are later answered with BAD_OPERATION by _invoke.
        _Registry_init_hash(_Registry_hashtable);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    public Registry _this()
    {
      return RegistryHelper.narrow(_this_object());
    }
    
    public Registry _this(org.omg.CORBA.ORB orb)
    {
      return RegistryHelper.narrow(_this_object(orb));
    }
    
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
    {
      // The servant is passed as the third argument because the handlers are static and take their
      // target explicitly.
      Object[] params = new Object[]{_in, rh, this};
      
      java.lang.reflect.Method this_method = (java.lang.reflect.Method) _Registry_hashtable.get(opName);
      
      if (this_method == null)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      
      Object _rescode = null;
      
      try
      {
        // The handlers are static, so reflection ignores the receiver given here.
        _rescode = this_method.invoke(this, params);
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged;
        // checked ones become a RuntimeException carrying the stack trace text as its message.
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
    
    
       public static org.omg.CORBA.portable.OutputStream _add_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, RegistryOperations obj)
 {
 org.omg.CORBA.portable.OutputStream _out = null;
 ObserverType type;
 // Argument order on the stream is fixed: the ObserverType comes before the observer reference.
 type = ObserverTypeHelper.read(_in);
 org.omg.CORBA.Object observer;
 observer = _in.read_Object();
 int _result = obj.add(type,observer);
 _out = _r.createReply();
 // The new id is written through ObserverIDHelper, the same helper the remove handler uses to read
 // an id back.
 ObserverIDHelper.write(_out, _result);
 return _out;
 }
public static org.omg.CORBA.portable.OutputStream _remove_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, RegistryOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	ObserverType type;
 	type = ObserverTypeHelper.read(_in);
 	int id;
 	// The id is read after the type, matching the order of the remove parameters.
 	id = ObserverIDHelper.read(_in);
 	boolean _result = obj.remove(type,id);
 	_out = _r.createReply();
 	// Only the boolean outcome of the removal is sent back.
 	_out.write_boolean(_result);
 	return _out;
  }

public static org.omg.CORBA.portable.OutputStream _find_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, RegistryOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	ObserverType type;
 	type = ObserverTypeHelper.read(_in);
	ObserverEntry[] _result = obj.find(type);	
 	_out = _r.createReply();
 	// The whole entry array goes into the reply as one value through ObserverListHelper.
 	ObserverListHelper.write(_out, _result);
 	return _out;
  }

public static org.omg.CORBA.portable.OutputStream _count_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _r, RegistryOperations obj)
 { 
 	org.omg.CORBA.portable.OutputStream _out = null;
 	ObserverType type;
 	type = ObserverTypeHelper.read(_in);
 	int _result = obj.count(type);	 	
 	_out = _r.createReply();
  // write_ulong sends the int's 32 bits unchanged as an unsigned value; for example an int of -1
  // would be read on the other side as 4294967295.
  _out.write_ulong(_result);
  	return _out;
  }

    private static String[] __ids = 
    {
      "IDL:IT_Observers/Registry:1.0" 
    };
    
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
      // A copy is returned so callers cannot modify the shared id array.
      return __ids.clone();
    }
    
    public static void _Registry_init_hash(java.util.HashMap hashtable)
    {
      // These types must match the handler signatures exactly, or getDeclaredMethod throws
      // NoSuchMethodException, which becomes BAD_OPERATION.
      Class argTypes[] = new Class[] { inputStreamClass == null ? (inputStreamClass = class$("org.omg.CORBA.portable.InputStream")) :inputStreamClass,
      responseHandlerClass == null ? (responseHandlerClass = class$("org.omg.CORBA.portable.ResponseHandler")) :responseHandlerClass,
      registryOperationsClass == null ?(registryOperationsClass = class$("com.gallerel.corba.IT_Observers.RegistryOperations")) :registryOperationsClass};
      
      try
      {
        // A throw from any of these blocks leaves the method, so a failed lookup also prevents the
        // entries after it from being added.
        hashtable.put("add",  (registryPOAClass == null ?(registryPOAClass = class$("com.gallerel.corba.IT_Observers.RegistryPOA")) :registryPOAClass).getDeclaredMethod("_add_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  
      try
      {
        hashtable.put("remove",   (registryPOAClass == null ?(registryPOAClass = class$("com.gallerel.corba.IT_Observers.RegistryPOA")) :registryPOAClass).getDeclaredMethod("_remove_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      try
      {
        hashtable.put("find",   (registryPOAClass == null ?(registryPOAClass = class$("com.gallerel.corba.IT_Observers.RegistryPOA")) :registryPOAClass).getDeclaredMethod("_find_static", argTypes));
      }
      catch (NoSuchMethodException e)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
      try
      {
        hashtable.put("count",   (registryPOAClass == null ?(registryPOAClass = class$("com.gallerel.corba.IT_Observers.RegistryPOA")) :registryPOAClass).getDeclaredMethod("_count_static", argTypes));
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
    static Class registryOperationsClass;
    static Class registryPOAClass;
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
