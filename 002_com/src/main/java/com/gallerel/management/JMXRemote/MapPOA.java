/*
 * Server-side skeleton that dispatches CORBA requests on a Map servant by operation name. The
 * static initializer builds one shared HashMap from operation name to static dispatch method. It
 * adds the entries registered by ConstructedAttributeTypePOA first, then this class's five map
 * operations. _invoke looks the name up and calls the method reflectively with the input stream,
 * the response handler and this servant. Each dispatch method reads its arguments and calls the
 * matching MapOperations method. It returns a normal reply, or an exception reply when
 * ManagementException is thrown.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.PortableServer.Servant;

public abstract class MapPOA 
	extends Servant
	implements 
		org.omg.CORBA.portable.InvokeHandler,
		MapOperations,
        ConstructedAttributeTypeOperations
{

  public Map _this() 
  {
    return MapHelper.narrow(_this_object());
  }

  public Map _this(org.omg.CORBA.ORB orb) 
  {
    return MapHelper.narrow(_this_object(orb));
  }

  /**
   * Shared by every MapPOA instance and filled only in the static initializer.
   */
  private static java.util.HashMap _Map_hashtable;
  static
  {
    try
    {
      _Map_hashtable = new java.util.HashMap();
      // The inherited entries go in first, so an operation name that _Map_init_hash also
      // registered would be replaced by the Map entry, as HashMap.put overwrites.
      ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash(_Map_hashtable);
      _Map_init_hash(_Map_hashtable);
    }
    catch (Exception e)
    {
      // Errors while filling are printed, not rethrown, so the class still loads. Operations left
      // unregistered are then answered with BAD_OPERATION.
      e.printStackTrace();
    }
  }


 	public org.omg.CORBA.portable.OutputStream _invoke
 		(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler rh )
 	{
 		// Object to keep track of parameters (either in or out)
 		Object[] params = new Object[3];
 		// Every dispatch method takes these three values in this order, matching the parameter
 		// types built in _Map_init_hash.
 		params[0] = _input;
 		params[1] = rh;
 		params[2] = this;
 		Method _method = (Method)_Map_hashtable.get(method);
 		org.omg.CORBA.portable.OutputStream _out = null;
 		// An unknown operation name gets BAD_OPERATION before any argument is read.
 		if (_method == null) 
 			throw new org.omg.CORBA.BAD_OPERATION();
 		try
 		{
 			_out = (org.omg.CORBA.portable.OutputStream) _method.invoke(this, params);
 		}
 		catch (InvocationTargetException e)
 		{
 			// Unchecked exceptions from the servant are rethrown as is. Any other becomes a
 			// RuntimeException carrying the stack trace text.
 			if (e.getTargetException() instanceof RuntimeException)
 				throw (RuntimeException)e.getTargetException();
 			StringWriter s = new StringWriter();
 			PrintWriter p = new PrintWriter(s);	
 			e.getTargetException().printStackTrace(p);
			throw new RuntimeException(s.toString());
 		}
 		catch (IllegalAccessException ee)
 		{
 			throw new org.omg.CORBA.BAD_OPERATION();
 		}
 		return _out;
 	}

 	public static org.omg.CORBA.portable.OutputStream _get_keys_static
        (org.omg.CORBA.portable.InputStream _input,
         org.omg.CORBA.portable.ResponseHandler rh, MapOperations _self)
    {
// in parameters
// return value if any
        AttributeCollectionI _result = null;
        // get_keys takes no arguments, so nothing is read from _input before the call.
        _result = _self.get_keys();
        org.omg.CORBA.portable.OutputStream _out = rh.createReply();
        AttributeCollectionIHelper.write(_out, _result);
        return _out;
    }
    
 	public static org.omg.CORBA.portable.OutputStream _get_values_static
        (org.omg.CORBA.portable.InputStream _input,
         org.omg.CORBA.portable.ResponseHandler rh, MapOperations _self)
    {
// in parameters
// return value if any
        AttributeCollectionI _result = null;
        _result = _self.get_values();
        org.omg.CORBA.portable.OutputStream _out = rh.createReply();
        AttributeCollectionIHelper.write(_out, _result);
        return _out;
    }
    
 	public static org.omg.CORBA.portable.OutputStream _get_element_static(org.omg.CORBA.portable.InputStream _input, 
                                                                  org.omg.CORBA.portable.ResponseHandler rh, 
                                                                  MapOperations _self)
    {
		// in parameters
		AttributeType key = null;
		// return value if any
		AttributeType _result = null;
		// The key is decoded outside the try, so a decoding failure is not turned into an
		// exception reply and propagates to _invoke.
		key = AttributeTypeHelper.read(_input);
		try
    	{
			_result = _self.get_element(key);
			org.omg.CORBA.portable.OutputStream _out = rh.createReply();
			AttributeTypeHelper.write(_out, _result);
			return _out;
    	}
    	catch (ManagementException _exception)
    	{
			org.omg.CORBA.portable.OutputStream _exception_out = rh.createExceptionReply();
			ManagementExceptionHelper.write(_exception_out, _exception);
			return _exception_out;
    	}
    }
    
	public static org.omg.CORBA.portable.OutputStream _add_element_static(org.omg.CORBA.portable.InputStream _input, 
                                                                  org.omg.CORBA.portable.ResponseHandler rh, 
                                                                  MapOperations _self)
    {
		// in parameters
		AttributeType key = null;
		AttributeType value = null;
		// return value if any
		key = AttributeTypeHelper.read(_input);
		value = AttributeTypeHelper.read(_input);
		try
    	{
			_self.add_element(key, value);
			// add_element returns nothing, so the normal reply is returned with nothing written to
			// it.
			org.omg.CORBA.portable.OutputStream _out = rh.createReply();
			return _out;
    	}
    	catch (ManagementException _exception)  
    	{
			org.omg.CORBA.portable.OutputStream _exception_out = rh.createExceptionReply();
			ManagementExceptionHelper.write(_exception_out, _exception);
			return _exception_out;
		}
    }
    
	public static org.omg.CORBA.portable.OutputStream _remove_element_static(org.omg.CORBA.portable.InputStream _input, 
                                                                  org.omg.CORBA.portable.ResponseHandler rh, 
                                                                  MapOperations _self)
    {
		// in parameters
		AttributeType key = null;
		// return value if any
		key = AttributeTypeHelper.read(_input);
		try
    	{
			// As in _get_element_static, but a successful removal returns an empty normal reply.
			_self.remove_element(key);
			org.omg.CORBA.portable.OutputStream _out = rh.createReply();
			return _out;
    	}
    	catch (ManagementException _exception)
    	{
			org.omg.CORBA.portable.OutputStream _exception_out = rh.createExceptionReply();
			ManagementExceptionHelper.write(_exception_out, _exception);
			return _exception_out;
    	}
 	}
    
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
	{
		// Returns a copy of the ids for Map and ConstructedAttributeType, so callers cannot change
		// the shared array.
		return __ids.clone();
	}

	private static String[] __ids = 
	{ 
		"IDL:com.sun.javax.management/JMXRemote/Map:1.0",
		"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
	};

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class mapOperationsClass;
  static Class mapPOAClass;
  public static void _Map_init_hash(java.util.HashMap _hash)
  {
    Method _method;
    // All five dispatch methods share one signature, so this one parameter array serves every
    // lookup below.
    Class[] parameters = new Class[] { 
      inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
        responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
        mapOperationsClass == null ? (mapOperationsClass = loadClass("com.gallerel.management.JMXRemote.MapOperations")) : mapOperationsClass,
	};
    try
    {
      // MapPOA is loaded on the first lookup and reused by the next four.
      _method = 
        (mapPOAClass == null ? (mapPOAClass = loadClass("com.gallerel.management.JMXRemote.MapPOA")) : mapPOAClass).getDeclaredMethod("_get_keys_static", parameters);
      // Each key is the operation name _invoke receives, mapped to the static method that handles
      // it.
      _hash.put ("get_keys", _method);
    }
    catch (NoSuchMethodException e)
    {
      // A missing dispatch method throws BAD_OPERATION, which stops registration of the operations
      // after it.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _method = 
        (mapPOAClass == null ? (mapPOAClass = loadClass("com.gallerel.management.JMXRemote.MapPOA")) : mapPOAClass).getDeclaredMethod("_get_values_static", parameters);
      _hash.put ("get_values", _method);
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _method = 
        (mapPOAClass == null ? (mapPOAClass = loadClass("com.gallerel.management.JMXRemote.MapPOA")) : mapPOAClass).getDeclaredMethod("_get_element_static", parameters);
      _hash.put ("get_element", _method);
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _method = 
        (mapPOAClass == null ? (mapPOAClass = loadClass("com.gallerel.management.JMXRemote.MapPOA")) : mapPOAClass).getDeclaredMethod("_add_element_static", parameters);
      _hash.put ("add_element", _method);
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _method = 
        (mapPOAClass == null ? (mapPOAClass = loadClass("com.gallerel.management.JMXRemote.MapPOA")) : mapPOAClass).getDeclaredMethod("_remove_element_static", parameters);
      _hash.put ("remove_element", _method);
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // ClassNotFoundException becomes NoClassDefFoundError, an Error that the static
      // initializer's catch of Exception does not intercept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } 

}
