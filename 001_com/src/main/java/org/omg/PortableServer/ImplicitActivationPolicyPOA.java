/*
 * Server-side skeleton for ImplicitActivationPolicy. A concrete servant implements value() plus
 * the Policy operations, and requests enter through _invoke. A class-wide table maps each
 * operation name to a static skeleton method. It is filled once when the class loads, starting
 * with PolicyPOA._Policy_init_hash and then this class's "_get_value" entry. _invoke finds the
 * skeleton by name, runs it reflectively against this servant, and hands back the reply stream it
 * wrote.
 */
package org.omg.PortableServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.PolicyPOA;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class ImplicitActivationPolicyPOA extends Servant implements InvokeHandler, ImplicitActivationPolicyOperations, PolicyOperations {
    // Constructors

    public ImplicitActivationPolicyPOA() {
    }

    public ImplicitActivationPolicy _this() {

        // narrow returns the object itself when it already implements ImplicitActivationPolicy, or
        // else a stub sharing its delegate.
        return ImplicitActivationPolicyHelper.narrow(super._this_object());
    }

    public ImplicitActivationPolicy _this(ORB orb) {

        return ImplicitActivationPolicyHelper.narrow(super._this_object(orb));
    }

    public OutputStream _invoke(String method, InputStream input, ResponseHandler handler) {

        // This follows the skeleton parameter order: request stream, response handler, then this
        // servant as the operations object.
        Object arguments[] = new Object[]{input, handler, this};

        Method methodMap = (Method) _ImplicitActivationPolicy_hashtable.get(method);

        if (methodMap == null) {
            // An unknown operation name is reported as BAD_OPERATION.
            throw new BAD_OPERATION();
        }

        Object result = null;


        try {
            // Because the skeleton is static, the receiver given to invoke is ignored; the servant
            // arrives only through the arguments.
            result = methodMap.invoke(this, arguments);
        }

        catch (InvocationTargetException ex) {
            // The skeleton's own exception is unwrapped and rethrown as a RuntimeException, so the
            // ORB sees it directly.
            throw (RuntimeException) ex.getTargetException();
        }

        catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }

        return (OutputStream) result;
    }

    // Maps operation names to their static skeleton methods
    private static HashMap _ImplicitActivationPolicy_hashtable;

    static {
        try {

            _ImplicitActivationPolicy_hashtable = new HashMap();
            // The inherited Policy entries are added before this interface's entries, so a name
            // added later replaces an equal one added earlier.
            PolicyPOA._Policy_init_hash(_ImplicitActivationPolicy_hashtable);

            _ImplicitActivationPolicy_init_hash(_ImplicitActivationPolicy_hashtable);
        } catch (Exception ex) {
            // A failure here is printed and class loading continues; operations missing from the
            // table then fail in _invoke.
            ex.printStackTrace();
        }
    }

    /**
     * Lazily filled Class caches that loadClass sets on first use in
     * _ImplicitActivationPolicy_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class implicitActivationPolicyOperationsClass;
    static Class implicitActivationPolicyPOAClass;


    public static OutputStream __get_value_static(InputStream in, ResponseHandler rh, ImplicitActivationPolicyOperations obj) {

        OutputStream out = null;

        // If value() throws, createReply is never reached and no reply is started.
        ImplicitActivationPolicyValue $result = obj.value();
        out = rh.createReply();
        // The enum is written as a ulong, for example NO_IMPLICIT_ACTIVATION as 1.
        ImplicitActivationPolicyValueHelper.write(out, $result);
        return out;
    }

    // Get the list interfaces this object conforms to.
    // This list contains PortableServer::ImplicitActivationPolicy
    public String[] _all_interfaces(POA poa, byte[] objid) {

        // The list always holds these two repository ids, most derived first, whatever poa or
        // objid is passed.
        return new String[]{
                "IDL:omg.org/PortableServer/ImplicitActivationPolicy:1.0",
                "IDL:omg.org/CORBA/Policy:1.0"};
    }

    public static void _ImplicitActivationPolicy_init_hash(HashMap hash) {

        // The Java argument classes shared by the static skeleton methods;
        // each method is looked up by name and added to the hashtable

        Class parameters[] = {
                (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                (implicitActivationPolicyOperationsClass == null) ? (implicitActivationPolicyOperationsClass = loadClass("org.omg.PortableServer.ImplicitActivationPolicyOperations")) : implicitActivationPolicyOperationsClass};


        try {

            // The lookup is made on this class itself, where __get_value_static is declared.
            Class c = (implicitActivationPolicyPOAClass == null) ? (implicitActivationPolicyPOAClass = loadClass("org.omg.PortableServer.ImplicitActivationPolicyPOA")) : implicitActivationPolicyPOAClass;

            // The key is the attribute-read request name that _invoke later looks up.
            hash.put(
                    "_get_value",
                    c.getDeclaredMethod(
                            "__get_value_static",
                            parameters));

        } catch (NoSuchMethodException ex) {
            // A missing skeleton becomes BAD_OPERATION, which the static initializer catches and
            // prints.
            throw new BAD_OPERATION();
        }
    }

    // This method is responsible for finding the specified class and returning it;
    // a missing class is reported as NoClassDefFoundError.
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException ex) {
            // A class that cannot be found turns into NoClassDefFoundError, which the Exception
            // handler in the static initializer does not catch.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // value
    public abstract ImplicitActivationPolicyValue value();

    // from Policy
    public abstract void destroy();

    // from Policy
    public abstract Policy copy();

    // from Policy
    public abstract int policy_type();
}
