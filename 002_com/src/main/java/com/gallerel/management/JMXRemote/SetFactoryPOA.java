/*
 * Server-side skeleton for SetFactory, in which a servant subclass implements create and incoming
 * requests are dispatched to it. At class load a static block fills a map from operation name to
 * the reflective Method for _create_static. _invoke looks the name up, calls that method with the
 * request stream, the response handler and this servant, and returns the reply stream it builds.
 * _create_static unmarshals the arguments, calls create, and writes either the Set result or a
 * ManagementException reply.
 */
package com.gallerel.management.JMXRemote;

import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class SetFactoryPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, SetFactoryOperations
{
    public SetFactory _this()
    {
        return SetFactoryHelper.narrow(_this_object());
    }

    public SetFactory _this(org.omg.CORBA.ORB orb)
    {
        return SetFactoryHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                    org.omg.CORBA.portable.InputStream  _in,
                                    org.omg.CORBA.portable.ResponseHandler  _rh)
    {
        // Argument order must match the parameter list of the registered static method.
        Object[] _invoke_args = {_in, _rh, this};
        java.lang.reflect.Method   _m = (java.lang.reflect.Method  ) _SetFactory_hashtable.get(opName);
        // Only "create" is registered, so any other operation name is refused with BAD_OPERATION,
        // and so is every name if the map failed to fill.
        if (_m == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        org.omg.CORBA.portable.OutputStream _rs = null;

        try
        {
            _rs = (org.omg.CORBA.portable.OutputStream) _m.invoke(this, _invoke_args);
        }
        catch (java.lang.reflect.InvocationTargetException _ex)
        {
            // Runtime exceptions from the operation propagate unchanged, and anything else thrown
            // is flattened into a RuntimeException whose message is the printed stack trace.
            if (_ex.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)_ex.getTargetException();
            java.io.StringWriter ostr = new java.io.StringWriter();
            java.io.PrintWriter pstr = new java.io.PrintWriter(ostr);
            _ex.getTargetException().printStackTrace(pstr);
            throw new RuntimeException(ostr.toString());
        }
        catch (java.lang.IllegalAccessException _ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return _rs;
    }

    static public OutputStream _create_static(InputStream _in,
                                              ResponseHandler _rh,
                                              SetFactoryOperations _crv_sfo_)
    {
        org.omg.CORBA.portable.OutputStream _rs = null;
        try
        {
            // Java evaluates arguments left to right, so the reads consume name, type, mbean and
            // parent in that wire order.
            Set _r = _crv_sfo_.create(_in.read_string(), _in.read_string(), MBeanHelper.read(_in), ConstructedAttributeTypeHelper.read(_in));


            _rs = _rh.createReply();
            SetHelper.write(_rs, _r);
        }
        catch (ManagementException ex)
        {
            // ManagementException becomes a user exception reply instead of escaping to _invoke.
            _rs = _rh.createExceptionReply();
            ManagementExceptionHelper.write(_rs, ex);
        }
        return _rs;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // A clone is returned so that callers cannot alter the shared id array.
        return __ids.clone();
    }

    private static String[] __ids =
    {
        "IDL:com.sun.javax.management/JMXRemote/SetFactory:1.0"
    };

    private static HashMap _SetFactory_hashtable = new HashMap();

    static
    {
        try
        {
            // A failure here is only printed, which leaves the map empty.
            _SetFactory_init_hash(_SetFactory_hashtable);
        }
        catch (Exception _ex)
        {
            _ex.printStackTrace();
        }
    }

    public static void _SetFactory_init_hash(HashMap hash_table)
    {
            // These parameter types must match _create_static exactly, or getDeclaredMethod throws
            // NoSuchMethodException, which is reported as BAD_OPERATION.
            Class[] argc =
            {
                (inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
                (responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
                (setFactoryOperationsClass == null ? (setFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.SetFactoryOperations")) : setFactoryOperationsClass)
            };

        try
        {
            hash_table.put("create", (setFactoryPOAClass == null ? (setFactoryPOAClass = loadClass("com.gallerel.management.JMXRemote.SetFactoryPOA")) : setFactoryPOAClass).getDeclaredMethod("_create_static", argc));
        }
        catch (java.lang.NoSuchMethodException _ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private static Class inputStreamClass;
    private static Class responseHandlerClass;
    private static Class setFactoryOperationsClass;
    private static Class setFactoryPOAClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError carrying the original message.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException _ex)
        {
            throw new java.lang.NoClassDefFoundError(_ex.getMessage());
        }
    }

}
