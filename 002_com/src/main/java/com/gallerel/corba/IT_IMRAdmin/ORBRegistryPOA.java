/*
 * Server-side skeleton for the ORBRegistry interface. A subclass implements ORBRegistryOperations,
 * and each request reaches _invoke with an operation name. _invoke finds the static handler for
 * that name in a map built once by the static initializer through _ORBRegistry_init_hash, and
 * calls it by reflection. Each handler unmarshals its arguments in order, calls the servant, and
 * marshals either the result or a declared user exception. The map and the cached Class objects
 * are static, so all instances share them.
 */
package com.gallerel.corba.IT_IMRAdmin;

import java.util.HashMap;

public abstract class ORBRegistryPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations
{

    /**
     * Operation name to static handler method. It is filled only during class initialisation and
     * read by every _invoke.
     */
    private static java.util.HashMap _ORBRegistry_hashtable;
    /**
     * Cached Class objects that _ORBRegistry_init_hash fills on first use, so each class name is
     * resolved only once.
     */
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class orbRegistryOperationsClass = null;
    static Class orbRegistryPoaClass = null;

    static
    {
	// If one registration throws BAD_OPERATION, the trace is printed and only the operations
	// registered before it stay in the map. A NoClassDefFoundError from classForName is an Error,
	// so it passes through this catch.
	try {
		_ORBRegistry_hashtable = new java.util.HashMap();
		_ORBRegistry_init_hash (_ORBRegistry_hashtable);
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
    }

    /**
     * Narrows the servant's object reference through ORBRegistryHelper. The second form obtains
     * the reference with the given CORBA ORB.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBRegistry _this() {    return com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper.narrow(_this_object());  }
    public com.gallerel.corba.IT_IMRAdmin.ORBRegistry _this(org.omg.CORBA.ORB orb) {    return com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper.narrow(_this_object(orb));  }

    public org.omg.CORBA.portable.OutputStream _invoke(
        String function,
        org.omg.CORBA.portable.InputStream input,
        org.omg.CORBA.portable.ResponseHandler response_handler
    ) {


         // Matches the shared handler signature. Passing this as the operations argument lets each
         // static handler call back into the servant.
         Object _input_param_list[] =  { input, response_handler, (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations)this};
	 java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ORBRegistry_hashtable.get(function);

	 if(_meth != null)
	 {

	     try {
		// Reflection ignores the receiver for static methods. The handler's returned stream is the
		// reply sent back.
		return (org.omg.CORBA.portable.OutputStream)_meth.invoke(this,_input_param_list);
	     }
             catch(java.lang.reflect.InvocationTargetException _ex)
             {
		 // RuntimeExceptions, which include CORBA system exceptions, propagate unchanged. Any
		 // other cause is rethrown as a RuntimeException carrying its stack trace text.
		 if(_ex.getTargetException() instanceof java.lang.RuntimeException)
		 {
			throw (java.lang.RuntimeException)_ex.getTargetException();
		 }
		 else
		 {
			java.io.StringWriter sw = new java.io.StringWriter();
			java.io.PrintWriter pw = new java.io.PrintWriter(sw);
			_ex.getTargetException().printStackTrace(pw);
			throw new java.lang.RuntimeException(sw.toString());
		}

	    }
	    catch(java.lang.IllegalAccessException _ex)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }

	 }
	// Reached when the operation name is not in the map.
	throw new org.omg.CORBA.BAD_OPERATION();
    }
    /**
     * Reads an ORBObserver reference, registers it, and replies with the int id the servant
     * returns, marshalled by ObserverIdHelper.
     */
    public static org.omg.CORBA.portable.OutputStream _register_observer_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        int _observer_id_ = obj.register_observer (com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.read(input));
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.write (output, _observer_id_);
        return output;
    }
    /**
     * Reads the id with ObserverIdHelper, the same helper that writes it in
     * _register_observer_static, so both sides agree on its wire form.
     */
    public static org.omg.CORBA.portable.OutputStream _unregister_observer_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        try
        {
            obj.unregister_observer (com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.read(input));
            org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
            return output;
        }
        catch (com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered ex)
        {
            org.omg.CORBA.portable.OutputStream output = response_handler.createExceptionReply();
            com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegisteredHelper.write(output,ex);
            return output;
        }
    }
    public static org.omg.CORBA.portable.OutputStream _add_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        try
        {
            // Java evaluates arguments left to right, so the name string is read before the
            // Process. This order must match the order in which the request was marshalled.
            com.gallerel.corba.IT_IMRAdmin.ORB _new_orb_ = obj.add (input.read_string(), com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(input));
            org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
            com.gallerel.corba.IT_IMRAdmin.ORBHelper.write (output, _new_orb_);
            return output;
        }
        catch (com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists ex)
        {
            org.omg.CORBA.portable.OutputStream output = response_handler.createExceptionReply();
            com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExistsHelper.write(output,ex);
            return output;
        }
        catch (com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist ex)
        {
            org.omg.CORBA.portable.OutputStream output = response_handler.createExceptionReply();
            com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper.write(output,ex);
            return output;
        }
    }
    public static org.omg.CORBA.portable.OutputStream _find_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        // The servant's result is written with ORBHelper. What is sent when no ORB has the name
        // depends on the servant's return value.
        com.gallerel.corba.IT_IMRAdmin.ORB _orb_ = obj.find (input.read_string());
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ORBHelper.write (output, _orb_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream _number_of_entries_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        int _count_ = obj.number_of_entries();
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        // The int count is written as an IDL unsigned long, so it takes the same four bytes as the
        // Java int.
        output.write_ulong (_count_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream _list_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        // The whole array goes through ORBListHelper as one sequence, so an empty registry sends
        // an empty sequence.
        com.gallerel.corba.IT_IMRAdmin.ORB[] _orbs_ = obj.list();
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ORBListHelper.write (output, _orbs_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream _list_by_process_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        // The Process filter is read from the request before the servant is called. The matching
        // ORBs are returned as one sequence.
        com.gallerel.corba.IT_IMRAdmin.ORB[] _orbs_ = obj.list_by_process (com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(input));
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ORBListHelper.write (output, _orbs_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream _list_entries_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        // Entries, not bare references, are sent with ORBEntryListHelper.
        com.gallerel.corba.IT_IMRAdmin.ORBEntry[] _entries_ = obj.list_entries();
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.write (output, _entries_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream _list_entries_by_process_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations obj)
    {
        // Same as _list_entries_static, but with the Process filter read from the request first.
        com.gallerel.corba.IT_IMRAdmin.ORBEntry[] _entries_ = obj.list_entries_by_process (com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(input));
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.write (output, _entries_);
        return output;
    }
    /**
     * Returns the single repository ID this servant supports, in a newly built array on each call.
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        java.lang.String[] arrayOfString;
        arrayOfString = new String [1];
        arrayOfString [0] = "IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0";
        return arrayOfString.clone();
    }

    public static void _ORBRegistry_init_hash (HashMap hash)
    {
        // Every handler must declare these exact parameter types in this order for
        // getDeclaredMethod to find it.
        Class _parms[] =  {
            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
            orbRegistryOperationsClass == null ? (orbRegistryOperationsClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations")) : orbRegistryOperationsClass
        };
        try
        {
            // Each map key is the operation name exactly as it arrives in the request. A
            // BAD_OPERATION thrown from any block ends the method, so no later operations are
            // registered.
            hash.put ("register_observer", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_register_observer_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("unregister_observer", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_unregister_observer_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("add", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_add_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("find", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_find_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("number_of_entries", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_number_of_entries_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("list", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_list_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("list_by_process", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_list_by_process_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("list_entries", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_list_entries_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            // To add an operation, write a static handler with the three-parameter signature and
            // register it here under its request name. Otherwise _invoke answers it with
            // BAD_OPERATION.
            hash.put ("list_entries_by_process", (orbRegistryPoaClass == null ? (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA")) : orbRegistryPoaClass).getDeclaredMethod ("_list_entries_by_process_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
     /**
      * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the field
      * initializers in _ORBRegistry_init_hash need no try block.
      */
     static Class classForName(String className)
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
