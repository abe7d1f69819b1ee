/*
 * Dispatches incoming CORBA requests for the ServerValidator interface to a subclass that
 * implements its three operations. When the class loads, a static map is filled that links each
 * operation name to one of three static handler methods, found by reflection. `_invoke` looks up
 * the requested name, calls the matching handler with the request stream, the response handler and
 * this servant, and returns the stream that handler built. Each handler reads its arguments in a
 * fixed order, which must match the order the caller wrote them in. It then calls the abstract
 * operation and writes either a normal reply or an exception reply.
 */
package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class ServerValidatorPOA
    extends org.omg.PortableServer.Servant
    implements InvokeHandler, ServerValidatorOperations
{
    /**
     * Shared by every instance and filled once, during static initialisation. If
     * `_ServerValidator_init_hash` throws an Exception, the trace is printed and the map keeps
     * only the entries added before the failure, so requests for the other names get
     * BAD_OPERATION.
     */
    private static java.util.HashMap _ServerValidator_hashtable;
    static
    {
        try
	    {
		_ServerValidator_hashtable = new java.util.HashMap();
		_ServerValidator_init_hash(_ServerValidator_hashtable);
	    }
        catch(java.lang.Exception e)
	    {
		e.printStackTrace();
	    }
    }

    /**
     * Narrows the reference for this servant's activation to the typed ServerValidator interface
     * through its helper.
     */
    public ServerValidator _this() {
        return ServerValidatorHelper.narrow(_this_object());
    }
    
    public ServerValidator _this(org.omg.CORBA.ORB orb) {
        return ServerValidatorHelper.narrow(_this_object(orb));
    }
    
    /**
     * Names absent from the map raise BAD_OPERATION before any argument is read.
     */
    public OutputStream _invoke(String operationName,
				InputStream _input,
				ResponseHandler handler)
    {
        // The order must match the handler signature (InputStream, ResponseHandler,
        // ServerValidatorOperations). Passing `this` fits the third slot because this class
        // implements the operations interface.
        java.lang.Object[] _parameters = { _input, handler, this };
        java.lang.Object _result = null;
        
	java.lang.reflect.Method _method = (java.lang.reflect.Method)_ServerValidator_hashtable.get(operationName);
        if (_method == null)
    	    throw new BAD_OPERATION();
        
	try
   	{
            // The handlers are static, so reflection ignores the target passed here and the
            // servant reaches the handler only through the third parameter.
            _result = _method.invoke( this, _parameters);
	}
        catch(java.lang.reflect.InvocationTargetException e)
        {
            // CORBA system exceptions extend RuntimeException and are rethrown unchanged for the
            // ORB to report. Any other throwable is wrapped in a RuntimeException whose message is
            // its full stack trace text. Declared user exceptions never get here, because the
            // handlers already turn them into replies.
            if (e.getTargetException() instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)e.getTargetException();
            else
            {
                java.io.StringWriter s = new java.io.StringWriter();
                java.io.PrintWriter p = new java.io.PrintWriter(s);
                e.getTargetException().printStackTrace(p);

                throw new java.lang.RuntimeException(s.toString());
            }
        }
	catch(java.lang.IllegalAccessException ex)
	{
            throw new BAD_OPERATION();
        }
        // The cast holds because all three registered handlers return OutputStream.
        return ( OutputStream ) _result;
    }

    /**
     * Reads the replica id, the process name and the ORB name in that order. `endpoint` is an out
     * parameter, so its holder starts empty and whatever the operation stores in it becomes the
     * reply body. Each of the seven declared user exceptions produces an exception reply, written
     * by its own helper. Any other exception propagates up to `_invoke`.
     */
    public static OutputStream _validate_endpoint_static(InputStream _in, ResponseHandler _out, ServerValidatorOperations self)
    {
        OutputStream _output = null;
        try {
            EndpointReplicaId epId = EndpointReplicaIdHelper.read(_in);
            String processName = _in.read_string();
            String orbName = _in.read_string();
            org.omg.CORBA.ObjectHolder endpoint = new ObjectHolder();    // out or inout
            self.validate_endpoint(epId, processName, orbName, endpoint);    // do the work
            // The reply is created only after the operation has returned normally, so a failing
            // call never leaves a half-written normal reply.
            _output = _out.createReply();
            _output.write_Object(endpoint.value);
       } catch (com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.WrongType ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.InvalidOrbName ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.OrbNameNotExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.ProcessNotExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.write(_output, ex);
       }
        return _output;

    }


    /**
     * Takes two in strings and returns the ORB location through a StringHolder out parameter.
     * Three declared exceptions are turned into exception replies.
     */
    public static OutputStream _validate_process_orb_static(InputStream _in, ResponseHandler _out, ServerValidatorOperations self)
    {
        OutputStream _output = null;
        try {
            String processName = _in.read_string();
            String orbName = _in.read_string();
            org.omg.CORBA.StringHolder orbLocation = new StringHolder();    // out or inout
            self.validate_process_orb(processName, orbName, orbLocation);    // do the work
            _output = _out.createReply();
            _output.write_string(orbLocation.value);
       } catch (com.gallerel.corba.IT_PersistentServer.OrbNameNotExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.ProcessNotExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.write(_output, ex);
       }
        return _output;

    }


    /**
     * All three arguments are in strings and there is no result, so a normal reply carries an
     * empty body. Only ProcessExist and OrbNameExist are turned into exception replies.
     */
    public static OutputStream _register_process_orb_static(InputStream _in, ResponseHandler _out, ServerValidatorOperations self)
    {
        OutputStream _output = null;
        try {
            String processName = _in.read_string();
            String orbName = _in.read_string();
            String orbLocation = _in.read_string();
            self.register_process_orb(processName, orbName, orbLocation);    // do the work
            _output = _out.createReply();
       } catch (com.gallerel.corba.IT_PersistentServer.ProcessExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.write(_output, ex);
       } catch (com.gallerel.corba.IT_PersistentServer.OrbNameExist ex) {
            _output = _out.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.write(_output, ex);
       }
        return _output;

    }

  /**
   * Returns the same single repository id whatever POA and object id are passed.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
     return new String[] {"IDL:IT_ServerLocation/ServerValidator:1.0"};
  }

    /**
     * Each handler is looked up by its exact name and the shared three-type parameter array. If a
     * lookup fails, BAD_OPERATION is thrown, which the static block catches, leaving later names
     * unregistered.
     */
    public static void _ServerValidator_init_hash(java.util.HashMap _methods)
    {
        // The ternaries load each Class through `loadClass` only while its cache field is still
        // null, then reuse it for the later lookups.
        Class _params[] = {inputStreamClass==null ? (inputStreamClass=ServerValidatorPOA.loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass, 
			       responseHandlerClass==null ? (responseHandlerClass=ServerValidatorPOA.loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass, 
			       serverValidatorOperationsClass==null ? (serverValidatorOperationsClass=ServerValidatorPOA.loadClass("com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations")):serverValidatorOperationsClass};

	try {
        _methods.put("validate_endpoint",(serverValidatorPOAClass==null ? (serverValidatorPOAClass=ServerValidatorPOA.loadClass("com.gallerel.corba.IT_ServerLocation.ServerValidatorPOA")):serverValidatorPOAClass).getDeclaredMethod("_validate_endpoint_static",_params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }
	try {
        _methods.put("validate_process_orb",(serverValidatorPOAClass==null ? (serverValidatorPOAClass=ServerValidatorPOA.loadClass("com.gallerel.corba.IT_ServerLocation.ServerValidatorPOA")):serverValidatorPOAClass).getDeclaredMethod("_validate_process_orb_static",_params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }
	try {
        _methods.put("register_process_orb",(serverValidatorPOAClass==null ? (serverValidatorPOAClass=ServerValidatorPOA.loadClass("com.gallerel.corba.IT_ServerLocation.ServerValidatorPOA")):serverValidatorPOAClass).getDeclaredMethod("_register_process_orb_static",_params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }
    }
    /**
     * Lazily filled caches used by `_ServerValidator_init_hash`.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class serverValidatorOperationsClass;
    static Class serverValidatorPOAClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so it escapes the
     * static block's `catch (Exception)` and class initialisation fails.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
