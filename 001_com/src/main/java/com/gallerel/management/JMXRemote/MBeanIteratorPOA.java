/*
 * Server-side skeleton for the MBeanIterator CORBA interface, built like the factory skeleton.
 * _invoke looks the request's operation name up in a static table of reflected static handlers and
 * calls the match, passing the servant itself as the operations argument. The table is filled once
 * by the static initializer. Both handlers, for get_next_n and destroy, unmarshal their input and
 * call the abstract operation a subclass implements. Each returns either a normal reply or a
 * ManagementException reply.
 */
package com.gallerel.management.JMXRemote;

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

public abstract class MBeanIteratorPOA extends Servant
        implements InvokeHandler, MBeanIteratorOperations
{

    /**
     * Operation name to static handler Method; written only in the static initializer.
     */
    private static HashMap _MBeanIterator_hashtable;

    /**
     * A BAD_OPERATION from _MBeanIterator_init_hash is caught and printed, so the class still
     * loads with whatever entries were put before the failure.
     */
    static
    {
        try
        {
            MBeanIteratorPOA._MBeanIterator_hashtable = new HashMap();
            MBeanIteratorPOA._MBeanIterator_init_hash(MBeanIteratorPOA._MBeanIterator_hashtable);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public com.gallerel.management.JMXRemote.MBeanIterator _this()
    {
        return MBeanIteratorHelper.narrow(_this_object());
    }

    public com.gallerel.management.JMXRemote.MBeanIterator _this(ORB orb)
    {
        return MBeanIteratorHelper.narrow(_this_object(orb));
    }

    /**
     * Unknown names raise BAD_OPERATION; the static handler ignores the receiver, and this fills
     * its MBeanIteratorOperations parameter.
     */
    public OutputStream _invoke(String method, InputStream _is, ResponseHandler handler)
    {
        Object[] parms = {_is, handler, this};
        OutputStream output = null;
        Method myMethod = (Method) MBeanIteratorPOA._MBeanIterator_hashtable.get(method);

        if (myMethod == null)
            throw new BAD_OPERATION();

        try
        {
            output = (OutputStream) myMethod.invoke(this, parms);
        }
        catch (InvocationTargetException e)
        {
            throw (RuntimeException) e.getTargetException();
        }
        catch (IllegalAccessException ex)
        {
            throw new BAD_OPERATION();
        }

        return output;
    } // _invoke

    /**
     * Reads the count as a CORBA unsigned long into an int and passes it to get_next_n. The
     * returned array is marshalled with MBeanListHelper, length first; a ManagementException is
     * sent back as an exception reply instead.
     */
    public static OutputStream _get_next_n_static(InputStream _is, ResponseHandler handler,
                                                  MBeanIteratorOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.MBean[] _result = null;
        int n;

        try
        {
            n = _is.read_ulong();
            _result = jmxremote.get_next_n(n);
            output = handler.createReply();
            MBeanListHelper.write(output, _result);
        }
        catch (ManagementException ex)
        {
            output = handler.createExceptionReply();
            ManagementExceptionHelper.write(output, ex);
        }

        return output;
    } // get_next_n

    /**
     * destroy returns nothing, so a successful reply carries no body; a ManagementException is
     * written into an exception reply.
     */
    public static OutputStream _destroy_static(InputStream _is, ResponseHandler handler,
                                               MBeanIteratorOperations jmxremote)
    {
        OutputStream output = null;

        try
        {
            jmxremote.destroy();
            output = handler.createReply();
        }
        catch (ManagementException ex)
        {
            output = handler.createExceptionReply();
            ManagementExceptionHelper.write(output, ex);
        }

        return output;
    } // destroy

    // Type-specific CORBA::Object operations
    private static String[] __ids =
            {"IDL:com.sun.javax.management/JMXRemote/MBeanIterator:1.0"};

    /**
     * Only the iterator's repository id; the clone keeps the static array out of callers' reach.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[]) __ids.clone();
    }

    /**
     * Registers both handlers under their IDL names, each found by name and the exact
     * (InputStream, ResponseHandler, MBeanIteratorOperations) signature. A mismatch throws
     * BAD_OPERATION, which the static block catches.
     */
    public static void _MBeanIterator_init_hash(HashMap table)
    {
        Class[] params =
                {
                (inputStreamClass == null)
                ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                : inputStreamClass,

                (responseHandlerClass == null)
                ? (responseHandlerClass =
                classForName("org.omg.CORBA.portable.ResponseHandler"))
                : responseHandlerClass,

                (mBeanIteratorOperationsClass == null)
                ? (mBeanIteratorOperationsClass =
                classForName("com.gallerel.management.JMXRemote.MBeanIteratorOperations"))
                : mBeanIteratorOperationsClass
            };

        try
        {
            table.put("get_next_n",
                      ((mBeanIteratorPOAClass == null)
                       ? (mBeanIteratorPOAClass =
                          classForName("com.gallerel.management.JMXRemote.MBeanIteratorPOA"))
                       : mBeanIteratorPOAClass)
                          .getDeclaredMethod("_get_next_n_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("destroy", ((mBeanIteratorPOAClass == null)
                                  ? (mBeanIteratorPOAClass =
                                     classForName("com.gallerel.management.JMXRemote.MBeanIteratorPOA"))
                                  : mBeanIteratorPOAClass)
                                     .getDeclaredMethod("_destroy_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    } // _MBeanIterator_init_hash

    public abstract void destroy() throws ManagementException;

    public abstract MBean[] get_next_n(int n) throws ManagementException;

    /**
     * Class caches with no initializer, so values set by the earlier static block survive.
     */
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class mBeanIteratorOperationsClass;

    static Class mBeanIteratorPOAClass;

    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError, which the static
     * block's catch of Exception does not trap.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

} // class MBeanIteratorPOA
