/*
 * Server-side skeleton for the MBeanFactory CORBA interface: the ORB hands each incoming request
 * to _invoke, which looks the operation name up in a static table of reflected static handler
 * methods and calls the match. Each handler reads its arguments from the request stream and calls
 * the abstract operation that a concrete subclass implements. It then writes either a normal reply
 * or a ManagementException reply. The table is filled once by the static initializer, first with
 * this class's entries and then through MBeanPOA._MBean_init_hash, so one lookup also covers
 * whatever entries that call adds.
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

public abstract class MBeanFactoryPOA extends Servant
        implements InvokeHandler, MBeanFactoryOperations, MBeanOperations
{

    /**
     * Maps an operation name as it arrives in a request to the static Method that handles it;
     * shared by every instance and written only during class initialization.
     */
    private static HashMap _MBeanFactory_hashtable;

    /**
     * Runs before any instance exists. A BAD_OPERATION from a missing handler is caught and
     * printed, leaving the table with only the entries put before the failure. An Error such as
     * the NoClassDefFoundError from classForName is not an Exception and escapes as an initializer
     * failure.
     */
    static
    {
        try
        {
            MBeanFactoryPOA._MBeanFactory_hashtable = new HashMap();
            MBeanFactoryPOA._MBeanFactory_init_hash(MBeanFactoryPOA._MBeanFactory_hashtable);

            // Adding to the same table lets the single lookup in _invoke serve operations
            // inherited from MBeanOperations as well.
            MBeanPOA._MBean_init_hash(MBeanFactoryPOA._MBeanFactory_hashtable);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Narrows the servant's generic object reference to a typed MBeanFactory through the helper;
     * the overload below takes the ORB to use when obtaining that reference.
     */
    public com.gallerel.management.JMXRemote.MBeanFactory _this()
    {
        return MBeanFactoryHelper.narrow(_this_object());
    }

    public com.gallerel.management.JMXRemote.MBeanFactory _this(ORB orb)
    {
        return MBeanFactoryHelper.narrow(_this_object(orb));
    }

    /**
     * The servant itself goes in as the third argument, filling the MBeanFactoryOperations
     * parameter every handler declares; the receiver given to Method.invoke is ignored because the
     * handlers are static. For example, a request named "create" finds _create_static, whose reply
     * stream is returned here.
     */
    public OutputStream _invoke(String method, InputStream _is, ResponseHandler handler)
    {
        Object[] parms = {_is, handler, this};
        OutputStream output = null;
        Method myMethod = (Method) MBeanFactoryPOA._MBeanFactory_hashtable.get(method);

        // Any name absent from the table becomes a CORBA BAD_OPERATION system exception for the
        // caller.
        if (myMethod == null)
            throw new BAD_OPERATION();

        try
        {
            output = (OutputStream) myMethod.invoke(this, parms);
        }
        catch (InvocationTargetException e)
        {
            // Rethrows the exception raised inside the handler, so the ORB sees it rather than the
            // reflection wrapper.
            throw (RuntimeException) e.getTargetException();
        }
        catch (IllegalAccessException ex)
        {
            throw new BAD_OPERATION();
        }

        return output;
    } // _invoke

    /**
     * Handler for reading the ref_factory attribute. The request carries no arguments, so _is is
     * not read; the reply is created only after the getter returns, and the result is marshalled
     * with RefFactoryHelper. The four getters that follow work the same way with their own
     * helpers.
     */
    public static OutputStream __get_ref_factory_static(InputStream _is, ResponseHandler handler,
                                                        MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.RefFactory _result = jmxremote.ref_factory();
        output = handler.createReply();
        RefFactoryHelper.write(output, _result);
        return output;
    } // __get_ref_factory

    public static OutputStream __get_map_factory_static(InputStream _is, ResponseHandler handler,
                                                        MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.MapFactory _result = jmxremote.map_factory();
        output = handler.createReply();
        MapFactoryHelper.write(output, _result);
        return output;
    } // __get_map_factory

    public static OutputStream __get_set_factory_static(InputStream _is, ResponseHandler handler,
                                                        MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.SetFactory _result = jmxremote.set_factory();
        output = handler.createReply();
        SetFactoryHelper.write(output, _result);
        return output;
    } // __get_set_factory

    public static OutputStream __get_enum_factory_static(InputStream _is, ResponseHandler handler,
                                                         MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.EnumeratedFactory _result = jmxremote.enum_factory();
        output = handler.createReply();
        EnumeratedFactoryHelper.write(output, _result);
        return output;
    } // __get_enum_factory

    public static OutputStream __get_list_factory_static(InputStream _is, ResponseHandler handler,
                                                         MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.ListFactory _result = jmxremote.list_factory();
        output = handler.createReply();
        ListFactoryHelper.write(output, _result);
        return output;
    } // __get_list_factory

    /**
     * Reads the arguments in wire order: class name, domain name, identity, then the
     * name/attribute-value list. Java evaluates arguments left to right, so the three string reads
     * land in class_name, domain_name and identity in that order. A ManagementException becomes an
     * exception reply carrying it; any other exception leaves this method uncaught.
     */
    public static OutputStream _create_static(InputStream _is, ResponseHandler handler,
                                              MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.MBean bean = null;

        try
        {
            bean = jmxremote.create(_is.read_string(),
                                    _is.read_string(),
                                    _is.read_string(),
                                    NAVListHelper.read(_is));

            output = handler.createReply();
            MBeanHelper.write(output, bean);
        }
        catch (ManagementException ex)
        {
            output = handler.createExceptionReply();
            ManagementExceptionHelper.write(output, ex);
        }
        return output;
    } // _create

    /**
     * Same pattern as _create_static, with a fourth string read after identity that fills
     * loader_identity.
     */
    public static OutputStream _create_from_loader_static(InputStream _is,
                                                          ResponseHandler handler,
                                                          MBeanFactoryOperations jmxremote)
    {
        OutputStream output = null;
        com.gallerel.management.JMXRemote.MBean bean = null;

        try
        {
            bean = jmxremote.create_from_loader(_is.read_string(),
                                                _is.read_string(),
                                                _is.read_string(),
                                                _is.read_string(),
                                                NAVListHelper.read(_is));
            output = handler.createReply();
            MBeanHelper.write(output, bean);
        }
        catch (ManagementException ex)
        {
            output = handler.createExceptionReply();
            ManagementExceptionHelper.write(output, ex);
        }

        return output;
    } // _create_from_loader

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
            "IDL:com.sun.javax.management/JMXRemote/MBeanFactory:1.0",
            "IDL:com.sun.javax.management/JMXRemote/MBean:1.0"
    };

    /**
     * Lists the factory repository id first, then the MBean id; a clone is returned so callers
     * cannot alter the shared static array.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[]) __ids.clone();
    }

    /**
     * Puts seven entries in table. Each handler is found by name and the exact (InputStream,
     * ResponseHandler, MBeanFactoryOperations) parameter types held in params, so a handler with
     * any other signature is not found and BAD_OPERATION is thrown. The Class objects are cached
     * in the static fields on first use.
     */
    public static void _MBeanFactory_init_hash(HashMap table)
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

                (mBeanFactoryOperationsClass == null)
                ? (mBeanFactoryOperationsClass =
                classForName("com.gallerel.management.JMXRemote.MBeanFactoryOperations"))
                : mBeanFactoryOperationsClass
            };

        try
        {
            // Attribute readers are keyed as _get_ plus the attribute name, the IDL operation name
            // for reading an attribute.
            table.put("_get_ref_factory",
                      ((mBeanFactoryPOAClass == null)
                       ? (mBeanFactoryPOAClass =
                          classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                       : mBeanFactoryPOAClass)
                          .getDeclaredMethod("__get_ref_factory_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("_get_map_factory",
                      ((mBeanFactoryPOAClass == null)
                       ? (mBeanFactoryPOAClass =
                          classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                       : mBeanFactoryPOAClass)
                          .getDeclaredMethod("__get_map_factory_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("_get_set_factory", ((mBeanFactoryPOAClass == null)
                                           ? (mBeanFactoryPOAClass =
                                              classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                                           : mBeanFactoryPOAClass)
                                              .getDeclaredMethod("__get_set_factory_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("_get_enum_factory", ((mBeanFactoryPOAClass == null)
                                            ? (mBeanFactoryPOAClass =
                                               classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                                            : mBeanFactoryPOAClass)
                                               .getDeclaredMethod("__get_enum_factory_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("_get_list_factory", ((mBeanFactoryPOAClass == null)
                                            ? (mBeanFactoryPOAClass =
                                               classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                                            : mBeanFactoryPOAClass)
                                               .getDeclaredMethod("__get_list_factory_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            // Ordinary operations are keyed by their IDL names unchanged.
            table.put("create", ((mBeanFactoryPOAClass == null)
                                 ? (mBeanFactoryPOAClass =
                                    classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                                 : mBeanFactoryPOAClass)
                                    .getDeclaredMethod("_create_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            table.put("create_from_loader", ((mBeanFactoryPOAClass == null)
                                              ? (mBeanFactoryPOAClass =
                                                 classForName("com.gallerel.management.JMXRemote.MBeanFactoryPOA"))
                                              : mBeanFactoryPOAClass)
                                                 .getDeclaredMethod("_create_from_loader_static",
                                                                    params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    } // _MBeanFactory_init_hash

    /**
     * Implemented by a concrete servant; the static handlers reach these through the
     * MBeanFactoryOperations argument, which _invoke sets to this servant.
     */
    public abstract ListFactory list_factory();

    public abstract EnumeratedFactory enum_factory();

    public abstract SetFactory set_factory();

    public abstract MapFactory map_factory();

    public abstract RefFactory ref_factory();

    public abstract org.omg.CORBA.Object get_named_interface(String intf_name)
            throws ManagementException;

    public abstract AttributeType invoke_method(String name, NameAttrValue[] params,
                                                NAVListHolder outnvl)
            throws ManagementException;

    public abstract NameAttrValue[] get_attribute_properties(String name)
            throws ManagementException;

    public abstract void set_managed_attribute(String name, AttributeType val)
            throws ManagementException;

    public abstract AttributeType get_managed_attribute(String name)
            throws ManagementException;

    public abstract NameAttrValue[] managed_attributes();

    public abstract String[] attribute_list();

    public abstract String get_XML_description() throws ManagementException;

    public abstract boolean _equals(MBean another) throws ManagementException;

    public abstract void destroy() throws ManagementException;

    public abstract MBean create_from_loader(String class_name, String domain_name,
                                             String identity, String loader_identity, NameAttrValue[] attrs)
            throws ManagementException;

    public abstract MBean create(String class_name, String domain_name,
                                 String identity, NameAttrValue[] attrs)
            throws ManagementException;

    /**
     * Class caches with no initializer, so values stored during the static block, which runs
     * earlier in textual order, are not reset to null when these declarations are reached.
     */
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class mBeanFactoryOperationsClass;

    static Class mBeanFactoryPOAClass;

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the ternary
     * expressions can call this without a throws clause.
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

    public abstract NotificationListener listener();

    public abstract NotificationBroadcaster broadcaster();

    public abstract NotificationFilter filter();

    public abstract String class_name();

    public abstract String domain();

    public abstract String identity();

} // class MBeanFactoryPOA
