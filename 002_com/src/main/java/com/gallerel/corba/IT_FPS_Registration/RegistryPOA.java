/*
 * Server-side skeleton for Registry. Requests arrive at _invoke, which looks up the operation name
 * in a static table of reflective Method handles and calls the matching static dispatcher. Each
 * dispatcher reads the arguments from the request stream in IDL order, calls the operation on the
 * servant, then creates a reply and writes the result into it. The table is filled once, when the
 * class is initialised. It uses class objects that loadClass resolves by name and caches in static
 * fields. Concrete subclasses supply the operations themselves.
 */
package com.gallerel.corba.IT_FPS_Registration;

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

public abstract class RegistryPOA extends Servant implements InvokeHandler, RegistryOperations {
    // Maps operation names to their static dispatch methods
    private static HashMap _Registry_hashtable;

    static {
        // An Exception thrown while filling is printed and swallowed, leaving the table with
        // whatever entries were already added. Errors such as NoClassDefFoundError are not caught
        // here.
        try {
            _Registry_hashtable = new HashMap();
            _Registry_init_hash(_Registry_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Registry _this() {
        return RegistryHelper.narrow(_this_object());
    }

    public Registry _this(ORB orb) {
        return RegistryHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String operation, InputStream input, ResponseHandler upcallHandler) {
        // The array matches the dispatcher signature, and the servant itself is passed as the
        // RegistryOperations target.
        Object[] args = new Object[3];
        args[0] = input;
        args[1] = upcallHandler;
        args[2] = this;
        Method method = (Method) _Registry_hashtable.get(operation);
        // An operation name missing from the table is answered with BAD_OPERATION.
        if (method == null) {
            throw new BAD_OPERATION();
        }
        Object result = null;
        try {
            // The dispatchers are static, so invoke ignores this receiver and uses args[2] as the
            // target.
            result = method.invoke(this, args);
        } catch (InvocationTargetException ex) {
            // Runtime exceptions, including CORBA system exceptions, propagate unchanged so the
            // ORB can report them to the caller.
            if (ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ex.getTargetException();
            }
            // Any checked exception or Error from the operation becomes a RuntimeException whose
            // message is the printed stack trace.
            StringWriter st = new StringWriter();
            PrintWriter pw = new PrintWriter(st);
            ex.getTargetException().printStackTrace(pw);
            throw new RuntimeException(st.toString());

        } catch (IllegalAccessException ex) {
            // Thrown if reflection refuses access to the dispatcher method.
            throw new BAD_OPERATION();
        }
        return (OutputStream) result;
    }

    public static OutputStream _register_proxy_static(InputStream in, ResponseHandler rh, RegistryOperations target) {
        // Arguments are read in IDL order: the boolean flag, then ServerInfo, then ServerCallback.
        // Java evaluates call arguments left to right, so this nesting keeps that order.
        ProxyInfo 
		  returnValue = target.register_proxy(in.read_boolean(), 
		                                      com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.read(in), 
		                                      com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read(in));
        // The reply is created only after the operation returns, so an exception from it leaves no
        // reply written here.
        OutputStream out = rh.createReply();
        com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.write(out, returnValue);

        return out;
    }

    public static OutputStream _unregister_proxy_static(InputStream in, ResponseHandler rh, RegistryOperations target) {
        // Reads the single ProxyInfo argument; the boolean result is then the whole reply body.
        boolean returnValue = target.unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.read(in));
        OutputStream out = rh.createReply();
        out.write_boolean(returnValue);

        return out;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Reports the one repository id this servant implements, whatever the POA or object id.
        return new String[]{"IDL:iona.com/IT_FPS_Registration/Registry:1.0"};
    }

    public static void _Registry_init_hash(HashMap m) {
        // Each class object is loaded on first use and cached in the static fields below. Both
        // dispatchers share this parameter list.
        Class[] parameterTypes = {inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                registryOperationsClass == null ? (registryOperationsClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryOperations")) : registryOperationsClass};
        try {
            // getDeclaredMethod matches the dispatcher by exact name and parameter types. A
            // mismatch throws BAD_OPERATION, which the static initialiser then catches and prints.
            m.put("register_proxy", (registryPOAClass == null ? (registryPOAClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryPOA")) : registryPOAClass).getDeclaredMethod("_register_proxy_static", parameterTypes));
        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            m.put("unregister_proxy", (registryPOAClass == null ? (registryPOAClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryPOA")) : registryPOAClass).getDeclaredMethod("_unregister_proxy_static", parameterTypes));
        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

    }

    /**
     * Class caches filled by _Registry_init_hash; each stays null until it is first needed.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class registryOperationsClass;
    static Class registryPOAClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes NoClassDefFoundError, an Error that the static initialiser's
            // catch does not intercept.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
