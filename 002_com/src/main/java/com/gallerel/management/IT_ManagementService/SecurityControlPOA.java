package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/** 
 * Skeleton base class for SecurityControl servants. Dispatches incoming
 * requests to the SecurityControlOperations implementation.
 */
public abstract class SecurityControlPOA extends Servant implements InvokeHandler, SecurityControlOperations {

    /**
     * Maps operation names to the static dispatch methods; built when the
     * class is initialised.
     */
    private static HashMap _SecurityControl_hashtable = new HashMap();
    static {
        // A failure here is only printed, so the table may be left partly filled and the missing
        // operations then fail with BAD_OPERATION in _invoke.
        try {
            _SecurityControl_init_hash( _SecurityControl_hashtable );
        } catch(Exception excep) {
            // need to return this somehow
            excep.printStackTrace();
        }
    }

    /**
     * The SecurityControl object associated with this servant.
     */
    public SecurityControl _this() {
        return SecurityControlHelper.narrow(_this_object());
    }

    /**
     * The SecurityControl object associated with this servant.
     */
    public SecurityControl _this(ORB orb) {
        return SecurityControlHelper.narrow(_this_object(orb));
    }

    /**
     * Invoked by ORB on incoming invocation for this object. Looks up the
     * dispatch method for the operation and executes it.
     */
    public OutputStream _invoke(String opName, InputStream _input, 
                                ResponseHandler handler) {
        // The order must match the dispatch method signatures: stream, handler, then this servant
        // as the operations object.
        Object _params[] = {_input, handler, this};
        // Keys are wire operation names, so attribute reads arrive as "_get_" names, not as the
        // Java method names.
        Method _meth = (Method)_SecurityControl_hashtable.get(opName);

        if (_meth == null) {
            // An operation name absent from the table, including any that failed to register, is
            // rejected here.
            throw new BAD_OPERATION ();
        }
        else {
            Object return_value = null;
            try {
                // The dispatch methods are static, so the receiver is ignored; this is passed only
                // because Method.invoke needs one.
                return_value =_meth.invoke (this, _params);
            }
            catch (InvocationTargetException ite) {
                // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so
                // the ORB can marshal them as they are.
                if(ite.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException)ite.getTargetException();
                }
                else {
                    // Checked exceptions other than those a dispatcher catches itself are
                    // flattened into a RuntimeException whose message is the full stack trace
                    // text.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    ite.getTargetException().printStackTrace(pw);
                    throw new RuntimeException(sw.toString());
                }
            }
            catch (IllegalAccessException iae) {
                // The dispatchers are public, so this is reached only if reflective access is
                // refused.
                throw new BAD_OPERATION ();
            }
            return (OutputStream)return_value;
        }
    }

    /**
     * Dispatches security_enabled, which reports whether security is
     * currently enabled for calls against this entity.
     * @return reply stream carrying the boolean result
     */
    public static OutputStream __get_security_enabled_static(
                                         InputStream _input, 
                                         ResponseHandler handler,
                                         SecurityControlOperations _obj) {
        OutputStream _output = null;

        // Operation request specific bits
        // Execution done here
        boolean _result = _obj.security_enabled();
        // End of specifics

        // Stream the response back through the handler
        _output = handler.createReply();;
        // The reply is created only after the call returns, so an exception from security_enabled
        // leaves no half-written reply.
        _output.write_boolean(_result);
        // end stream the response

        return _output;
    }

    /**
     * Dispatches user_roles, which returns the roles assigned to the
     * calling user.
     * @return reply stream carrying the RoleMap
     */
    public static OutputStream __get_user_roles_static(InputStream _input, 
                                                       ResponseHandler handler, 
                                                       SecurityControlOperations _obj) {
        OutputStream _output = null;

        // Operation request specific bits
        // Execution done here
        RoleMap _result = _obj.user_roles();
        // End of specifics

        // Stream the response back through the handler
        _output = handler.createReply();;
        // RoleMapHelper writes the result in its IDL form; the client must read it with the
        // matching helper.
        RoleMapHelper.write(_output, _result);
        // end stream the response

        return _output;
    }

    /**
     * Dispatches subscribe_to_updates, used to subscribe to
     * security-related updates.
     * @return reply stream carrying the subscription ID, or the
     * ManagementException on failure
     */
    public static OutputStream _subscribe_to_updates_static(InputStream _input, 
                                                            ResponseHandler handler, 
                                                            SecurityControlOperations _obj) {
        // Stays null only if something other than ManagementException escapes, in which case
        // nothing is returned.
        OutputStream _output = null;

        try {
            // Operation request specific bits
            // Marshalled request variables
            SecurityUpdate sec_update = SecurityUpdateHelper.read(_input);

            // Execution done here
            String _result = _obj.subscribe_to_updates(sec_update);
            // End of specifics

            // Stream the response back through the handler
            _output = handler.createReply();;
            // The subscription ID is returned to the client, which passes it back to
            // unsubscribe_to_updates.
            _output.write_string(_result);
            // end stream the response

        }
        catch(ManagementException _exception0) {
            // Only ManagementException becomes a user exception reply; anything else propagates to
            // _invoke.
            _output = handler.createExceptionReply();
            ManagementExceptionHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Dispatches unsubscribe_to_updates, used to unsubscribe from security
     * updates by the ID returned from subscribe_to_updates.
     * @return reply stream, or the ManagementException on failure
     */
    public static OutputStream _unsubscribe_to_updates_static(InputStream _input, 
                                                              ResponseHandler handler, 
                                                              SecurityControlOperations _obj) {
        OutputStream _output = null;

        // A void operation still needs an empty normal reply so the client sees completion.
        try {
            // Operation request specific bits
            // Marshalled request variables
            String id = _input.read_string();

            // Execution done here
            _obj.unsubscribe_to_updates(id);
            // End of specifics

            // Stream the response back through the handler
            _output = handler.createReply();;
            // end stream the response

        }
        catch(ManagementException _exception0) {
            _output = handler.createExceptionReply();
            ManagementExceptionHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Dispatches validate_credential, which allows calling entities to
     * verify a security credential.
     * @return reply stream carrying the boolean result, or the
     * ManagementException on failure
     */
    public static OutputStream _validate_credential_static(InputStream _input, 
                                                            ResponseHandler handler, 
                                                            SecurityControlOperations _obj) {
        OutputStream _output = null;

        try {
            // Operation request specific bits
            // Marshalled request variables
            String credential = _input.read_string();

            // Execution done here
            boolean _result = _obj.validate_credential(credential);
            // End of specifics

            // Stream the response back through the handler
            _output = handler.createReply();;
            _output.write_boolean(_result);
            // end stream the response

        }
        catch(ManagementException _exception0) {
            _output = handler.createExceptionReply();
            ManagementExceptionHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Dispatches invalidate_credential, which allows calling entities to
     * invalidate a security credential.
     * @return reply stream, or the ManagementException on failure
     */
    public static OutputStream _invalidate_credential_static(InputStream _input, 
                                                              ResponseHandler handler, 
                                                              SecurityControlOperations _obj) {
        OutputStream _output = null;

        try {
            // Operation request specific bits
            // Marshalled request variables
            String credential = _input.read_string();

            // Execution done here
            _obj.invalidate_credential(credential);
            // End of specifics

            // Stream the response back through the handler
            _output = handler.createReply();;
            // end stream the response

        }
        catch(ManagementException _exception0) {
            _output = handler.createExceptionReply();
            ManagementExceptionHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Returns all implemented interface names.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {"IDL:IT_ManagementService/SecurityControl:1.0" };
        return __ids;
    }

    static Class classInputStream;
    static Class classResponseHandler;
    static Class classSecurityControlOperations;
    static Class classSecurityControlPOA;

    /**
     * Populates a hash of operation names vs complete method descriptions
     */
    public static void _SecurityControl_init_hash(HashMap _hash) {
        // All dispatchers share one signature, so one parameter array serves every lookup; order
        // must match _invoke's argument array.
        Class[] params = {(classInputStream == null ? (classInputStream = classForName("org.omg.CORBA.portable.InputStream")) : classInputStream),
                          (classResponseHandler == null ? (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler")) : classResponseHandler),
                          (classSecurityControlOperations == null ? (classSecurityControlOperations = classForName("com.gallerel.management.IT_ManagementService.SecurityControlOperations")) :  classSecurityControlOperations)};
        try {
            // The leading "_get_" with a double underscore in the method name is deliberate: the
            // wire name already starts with an underscore.
            _hash.put("_get_security_enabled", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("__get_security_enabled_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
        try {
            _hash.put("_get_user_roles", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("__get_user_roles_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
        try {
            // Operations, unlike attributes, register under their plain IDL names.
            _hash.put("subscribe_to_updates", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("_subscribe_to_updates_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
        try {
            _hash.put("unsubscribe_to_updates", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("_unsubscribe_to_updates_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
        try {
            _hash.put("validate_credential", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("_validate_credential_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
        try {
            _hash.put("invalidate_credential", (classSecurityControlPOA == null ? (classSecurityControlPOA = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : classSecurityControlPOA).getDeclaredMethod("_invalidate_credential_static", params));
        }
        catch (NoSuchMethodException nsme) {
            // need to return this somehow
            throw new BAD_OPERATION ();
        }
    }

    /**
     * A missing class is turned into an Error so it escapes the static initialiser's catch of
     * Exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
