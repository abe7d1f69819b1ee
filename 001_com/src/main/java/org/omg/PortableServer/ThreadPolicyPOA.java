/*
 * Reflective request dispatcher for ThreadPolicy servants. During class initialization, one shared
 * map is filled with the _get_value entry followed by the CORBA Policy entries. _invoke finds the
 * static skeleton method for the operation name and calls it with the input stream, the response
 * handler and this servant. It returns the reply stream the skeleton produced. Subclasses
 * implement value, destroy, copy and policy_type.
 */
package org.omg.PortableServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class ThreadPolicyPOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.PortableServer.ThreadPolicyOperations, org.omg.CORBA.PolicyOperations
{
    // Operation name -> static skeleton method
    private static HashMap _ThreadPolicy_hashtable;

    public ThreadPolicy _this()
    {
        return ThreadPolicyHelper.narrow(_this_object());
    }

    public ThreadPolicy _this(org.omg.CORBA.ORB orb)
    {
        return ThreadPolicyHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
    {
        OutputStream out = null;
        // The array order mirrors the signature _get_value is registered with: input stream,
        // response handler, servant.
        java.lang.Object[] args = new java.lang.Object[3];

        args[0] = in;
        args[1] = rh;
        args[2] = this;

        Method m = (Method)_ThreadPolicy_hashtable.get(method);
        // Unknown names, and names whose registration failed at class load, are answered with
        // BAD_OPERATION.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        try
        {
            // Because the skeletons are static, invoke ignores the receiver, and the servant
            // travels as the third argument instead.
            out = (OutputStream)m.invoke(this,args);
        }
        catch (InvocationTargetException ivt)
        {
            // Rethrows the exception raised inside the skeleton method, such as one from value(),
            // instead of the reflection wrapper.
            throw (RuntimeException)ivt.getTargetException();
        }
        catch (IllegalAccessException iva)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return out;
    }

    /**
     * Signature classes loaded on first use through class$ and kept for reuse.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class threadPolicyOperationsClass;
    static Class threadPolicyPOAClass;
    /**
     * Resolves a class by name, and a missing class becomes NoClassDefFoundError, which escapes
     * the initializer's catch of Exception.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Skeleton for the value attribute getter: it reads the servant's value first, then creates
     * the reply and writes the value with ThreadPolicyValueHelper. An exception from value() stops
     * it before createReply is called.
     */
    public static org.omg.CORBA.portable.OutputStream __get_value_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, org.omg.PortableServer.ThreadPolicyOperations obj)
    {
        org.omg.CORBA.portable.OutputStream out = null;

        org.omg.PortableServer.ThreadPolicyValue __result = null;
        __result = obj.value();
        out = rh.createReply();

	org.omg.PortableServer.ThreadPolicyValueHelper.write(out,__result);

        return out;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // This interface's id comes first, followed by the base CORBA Policy id.
        return new String[]{"IDL:omg.org/PortableServer/ThreadPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"};
    }

    public static void _ThreadPolicy_init_hash(HashMap hashtable)
    {
        Class _argTypes[] = new Class[3];
        _argTypes[0] = inputStreamClass == null ? inputStreamClass = class$("org.omg.CORBA.portable.InputStream") : inputStreamClass;
        _argTypes[1] = responseHandlerClass == null ? responseHandlerClass = class$("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass;
        _argTypes[2] = threadPolicyOperationsClass == null ? threadPolicyOperationsClass = class$("org.omg.PortableServer.ThreadPolicyOperations") : threadPolicyOperationsClass;
        try
        {
            // Registered under the wire name of the value getter. The lookup requires the exact
            // three-type signature, so a changed parameter list on __get_value_static leads to
            // BAD_OPERATION.
            hashtable.put("_get_value", (threadPolicyPOAClass == null ? threadPolicyPOAClass = class$("org.omg.PortableServer.ThreadPolicyPOA") : threadPolicyPOAClass).getDeclaredMethod("__get_value_static", _argTypes));
        }
        catch (NoSuchMethodException nsme)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    static
    {
        try
        {
            _ThreadPolicy_hashtable = new HashMap();
            // This interface's entry goes in before the Policy entries, so if both registered the
            // same name, the later Policy entry would replace it.
            _ThreadPolicy_init_hash(_ThreadPolicy_hashtable);
            org.omg.CORBA.PolicyPOA._Policy_init_hash(_ThreadPolicy_hashtable);
        }
        catch (Exception e)
        {
            // An initialization failure is only printed; the class still loads, and operations
            // missing from the map fail later in _invoke.
            e.printStackTrace();
        }
    }

    public abstract org.omg.PortableServer.ThreadPolicyValue value();

    public abstract void destroy();

    public abstract org.omg.CORBA.Policy copy();

    public abstract int policy_type();
}
