/*
 * Server-side skeleton for the IT_IMRAdmin ORB interface. A subclass implements ORBOperations, and
 * each incoming request reaches _invoke with an operation name. _invoke looks that name up in a
 * static map and calls the matching static handler by reflection. The map is filled once, by the
 * static initializer through _ORB_init_hash. Each handler reads arguments from the request stream,
 * calls the servant through ORBOperations, and writes the result, or a declared user exception,
 * into a reply stream obtained from the response handler.
 */
package com.gallerel.corba.IT_IMRAdmin;

import java.util.HashMap;

public abstract class ORBPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_IMRAdmin.ORBOperations
{

    /**
     * Maps request operation names to static handler methods. It is written only during class
     * initialisation and read by every _invoke on every instance.
     */
    private static java.util.HashMap _ORB_hashtable;
    /**
     * Cached Class objects that _ORB_init_hash fills on first use, so each class name goes through
     * Class.forName only once.
     */
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class orbOperationsClass = null;
    static Class orbPoaClass = null;

    static
    {
	// If _ORB_init_hash throws BAD_OPERATION, the trace is printed and the map keeps only the
	// entries added before the throw. A NoClassDefFoundError from classForName is an Error, so it
	// is not caught here.
	try {
		_ORB_hashtable = new java.util.HashMap();
		_ORB_init_hash (_ORB_hashtable);
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
    }

    /**
     * Narrows this servant's object reference to the ORB interface through ORBHelper. The second
     * form obtains the reference using the given CORBA ORB.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB _this() {    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.narrow(_this_object());  }
    public com.gallerel.corba.IT_IMRAdmin.ORB _this(org.omg.CORBA.ORB orb) {    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.narrow(_this_object(orb));  }

    public org.omg.CORBA.portable.OutputStream _invoke(
        String function,
        org.omg.CORBA.portable.InputStream input,
        org.omg.CORBA.portable.ResponseHandler response_handler
    ) {


         // Matches the three-parameter signature shared by every handler. The servant itself is
         // passed as the operations argument, so the static handler calls back into this object.
         Object _input_param_list[] =  { input, response_handler, (com.gallerel.corba.IT_IMRAdmin.ORBOperations)this};
	 java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ORB_hashtable.get(function);

	 if(_meth != null)
	 {

	     try {
		// The handlers are static, so reflection ignores the receiver argument. The stream the
		// handler returns becomes the reply.
		return (org.omg.CORBA.portable.OutputStream)_meth.invoke(this,_input_param_list);
	     }
             catch(java.lang.reflect.InvocationTargetException _ex)
             {
		 // CORBA system exceptions are RuntimeExceptions, so they are rethrown unchanged for the
		 // ORB to report. Any other cause is wrapped in a RuntimeException whose message is the
		 // cause's stack trace.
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
	// Reached when the operation name has no entry in the map.
	throw new org.omg.CORBA.BAD_OPERATION();
    }
    /**
     * Read accessor for the name attribute. There are no request arguments, so input is left
     * unread.
     */
    public static org.omg.CORBA.portable.OutputStream __get_name_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBOperations obj)
    {
        java.lang.String _name_ = obj.name();
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        output.write_string (_name_);
        return output;
    }
    public static org.omg.CORBA.portable.OutputStream __get_target_process_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBOperations obj)
    {
        com.gallerel.corba.IT_IMRAdmin.Process _target_process_ = obj.target_process();
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write (output, _target_process_);
        return output;
    }
    /**
     * Write accessor: reads the new Process from the request and replies with an empty normal
     * reply.
     */
    public static org.omg.CORBA.portable.OutputStream __set_target_process_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBOperations obj)
    {
        obj.target_process(com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(input));
        org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
        return output;
    }
    /**
     * A HasReferences thrown by the servant is turned into a user-exception reply here, so it
     * never reaches _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _destroy_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler response_handler, com.gallerel.corba.IT_IMRAdmin.ORBOperations obj)
    {
        try
        {
            obj.destroy (com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper.read(input));
            org.omg.CORBA.portable.OutputStream output = response_handler.createReply();
            return output;
        }
        catch (com.gallerel.corba.IT_LocationCommon.HasReferences ex)
        {
            org.omg.CORBA.portable.OutputStream output = response_handler.createExceptionReply();
            com.gallerel.corba.IT_LocationCommon.HasReferencesHelper.write(output,ex);
            return output;
        }
    }
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        java.lang.String[] arrayOfString;
        arrayOfString = new String [1];
        arrayOfString [0] = "IDL:iona.com/IT_IMRAdmin/ORB:1.0";
        return arrayOfString.clone();
    }

    public static void _ORB_init_hash (HashMap hash)
    {
        // Every handler must declare exactly these parameter types, in this order, or
        // getDeclaredMethod fails and BAD_OPERATION is thrown.
        Class _parms[] =  {
            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
            orbOperationsClass == null ? (orbOperationsClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBOperations")) : orbOperationsClass
        };
        try
        {
            // Attribute accessors are registered under the _get_ and _set_ prefixed names that
            // arrive in requests. A throw from any block ends the method, so no later entries are
            // added.
            hash.put ("_get_name", (orbPoaClass == null ? (orbPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA")) : orbPoaClass).getDeclaredMethod ("__get_name_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("_get_target_process", (orbPoaClass == null ? (orbPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA")) : orbPoaClass).getDeclaredMethod ("__get_target_process_static", _parms));
            hash.put ("_set_target_process", (orbPoaClass == null ? (orbPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA")) : orbPoaClass).getDeclaredMethod ("__set_target_process_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            hash.put ("destroy", (orbPoaClass == null ? (orbPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBPOA")) : orbPoaClass).getDeclaredMethod ("_destroy_static", _parms));
        }
        catch(NoSuchMethodException ex)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
     /**
      * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers need
      * no throws clause.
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
