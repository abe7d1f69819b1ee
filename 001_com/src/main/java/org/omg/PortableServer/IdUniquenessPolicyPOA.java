/*
 * Server-side skeleton for the IdUniquenessPolicy interface. A servant subclass supplies value()
 * and the Policy operations, and each incoming request reaches it through _invoke. A static
 * initializer fills one shared table that maps operation names to static skeleton methods, so the
 * table is ready before any request is dispatched. _invoke looks up the operation name, calls the
 * matching skeleton reflectively with the request stream, the response handler and this servant,
 * and returns the reply stream that the skeleton built.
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

public abstract class IdUniquenessPolicyPOA extends Servant implements InvokeHandler, IdUniquenessPolicyOperations, PolicyOperations {
    // Constructors
    public IdUniquenessPolicyPOA() {
    }

    public IdUniquenessPolicy _this() {

        // The helper returns the reference unchanged if it already implements IdUniquenessPolicy;
        // otherwise it wraps the reference's delegate in a new stub.
        return IdUniquenessPolicyHelper.narrow(super._this_object());
    }

    public IdUniquenessPolicy _this(ORB orb) {

        return IdUniquenessPolicyHelper.narrow(super._this_object(orb));
    }

    public OutputStream _invoke(String method, InputStream input, ResponseHandler handler) {

        // The argument order must match every skeleton signature (InputStream, ResponseHandler,
        // operations object), and this servant fills the operations slot.
        Object arguments[] = new Object[]{input, handler, this};

        Method methodMap = (Method) _IdUniquenessPolicy_hashtable.get(method);

        if (methodMap == null) {
            // An operation name that has no table entry ends in BAD_OPERATION rather than a null
            // dereference.
            throw new BAD_OPERATION();
        }

        Object result = null;


        try {
            // The skeletons are static, so reflection ignores the receiver and the servant reaches
            // them only through the third argument.
            result = methodMap.invoke(this, arguments);
        }

        catch (InvocationTargetException ex) {
            // Whatever the skeleton threw, such as an exception from value(), is unwrapped and
            // rethrown to the caller as a RuntimeException.
            throw (RuntimeException) ex.getTargetException();
        }

        catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }

        return (OutputStream) result;
    }

    // Maps operation names to their static skeleton methods
    private static HashMap _IdUniquenessPolicy_hashtable;

    static {
        try {

            _IdUniquenessPolicy_hashtable = new HashMap();
            // The Policy entries go in first, then the IdUniquenessPolicy ones; HashMap.put lets a
            // later entry with an equal name replace an earlier one.
            PolicyPOA._Policy_init_hash(_IdUniquenessPolicy_hashtable);

            _IdUniquenessPolicy_init_hash(_IdUniquenessPolicy_hashtable);
        } catch (Exception ex) {
            // Exceptions are only printed, so the class still loads, and any operation whose entry
            // was never added fails in _invoke with BAD_OPERATION.
            ex.printStackTrace();
        }
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class idUniquenessPolicyOperationsClass;
    static Class idUniquenessPolicyPOAClass;


    public static OutputStream __get_value_static(
            InputStream in,
            ResponseHandler rh,
            IdUniquenessPolicyOperations obj) {

        OutputStream out = null;

        // value() runs before createReply, so if it throws, no reply stream is created and the
        // exception travels up through _invoke.
        IdUniquenessPolicyValue $result = obj.value();
        out = rh.createReply();
        // The enum goes on the wire as its ulong ordinal; for example, MULTIPLE_ID is written as
        // 1.
        IdUniquenessPolicyValueHelper.write(out, $result);
        return out;
    }

    // Get the list interfaces this object conforms to.
    // This list contains PortableServer::IdUniquenessPolicy
    public String[] _all_interfaces(POA poa, byte[] objid) {

        // Repository ids, most derived first; poa and objid are not read, so every object reports
        // the same two ids.
        return new String[]{
                "IDL:omg.org/PortableServer/IdUniquenessPolicy:1.0",
                "IDL:omg.org/CORBA/Policy:1.0"};
    }

    public static void _IdUniquenessPolicy_init_hash(HashMap hash) {

        // The Java argument classes shared by the static skeleton methods;
        // each method is looked up by name and added to the hashtable

        Class parameters[] = {
                (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                (idUniquenessPolicyOperationsClass == null) ? (idUniquenessPolicyOperationsClass = loadClass("org.omg.PortableServer.IdUniquenessPolicyOperations")) : idUniquenessPolicyOperationsClass};


        try {

            // getDeclaredMethod needs the skeleton's three parameter types to equal the parameters
            // array exactly.
            Class c = (idUniquenessPolicyPOAClass == null) ? (idUniquenessPolicyPOAClass = loadClass("org.omg.PortableServer.IdUniquenessPolicyPOA")) : idUniquenessPolicyPOAClass;

            // "_get_value" is the request name for reading the value attribute, and _invoke
            // receives it as its method argument.
            hash.put(
                    "_get_value",
                    c.getDeclaredMethod(
                            "__get_value_static",
                            parameters));

        } catch (NoSuchMethodException ex) {
            // The static initializer catches this BAD_OPERATION and prints it.
            throw new BAD_OPERATION();
        }
    }

    // This method is responsible for finding the specified class and returning it;
    // a missing class is reported as NoClassDefFoundError.
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // value
    public abstract IdUniquenessPolicyValue value();

    // from Policy
    public abstract void destroy();

    // from Policy
    public abstract Policy copy();

    // from Policy
    public abstract int policy_type();
}
