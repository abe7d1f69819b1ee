/*
 * Serves replication requests by turning each incoming operation into a call on a subclass. At
 * class load, a static table maps each of seven operation names to a static dispatch method, found
 * by reflection. _invoke looks up the requested name in that table and runs the matching dispatch
 * method. Each dispatch method unmarshals one argument struct with its Helper, calls the matching
 * abstract operation, and returns an empty reply stream. Subclasses supply the seven operations,
 * either directly or through a tie that forwards them.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class SlavePushPOA extends org.omg.PortableServer.Servant implements com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushOperations, org.omg.CORBA.portable.InvokeHandler
{
    // Maps each operation name to its static dispatch method
    private static java.util.HashMap _SlavePush_hashtable = new java.util.HashMap();
    static
    {
        try
        {
            _SlavePush_init_hash(_SlavePush_hashtable);
        }
        catch (Exception excep)
        {
            // A BAD_OPERATION or other Exception thrown while filling the table is printed and not
            // rethrown. The class still loads, keeping whatever entries were put before the
            // failure. Errors such as the NoClassDefFoundError from classForName are not caught
            // here.
            excep.printStackTrace();
        }
    }
    /**
     * Reads one AddLinkInfo from the request, hands it to AddLink on the servant, and then creates
     * the reply. The reply has no body because the operation returns nothing. If AddLink throws,
     * createReply is never reached and the exception travels back through _invoke.
     */
    public static OutputStream _AddLink_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AddLinkInfo link_info = AddLinkInfoHelper.read(_input);
        _obj.AddLink(link_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Same steps as _AddLink_static, with AddTypeInfo decoded and passed to AddType.
     */
    public static OutputStream _AddType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AddTypeInfo type_info = AddTypeInfoHelper.read(_input);
        _obj.AddType(type_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Same steps, with MaskTypeInfo decoded and passed to MaskType.
     */
    public static OutputStream _MaskType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        MaskTypeInfo type_info = MaskTypeInfoHelper.read(_input);
        _obj.MaskType(type_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Same steps, with AdminInfo decoded and passed to PushAdminInfo.
     */
    public static OutputStream _PushAdminInfo_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AdminInfo admin_info = AdminInfoHelper.read(_input);
        _obj.PushAdminInfo(admin_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Same steps, with RemoveLinkInfo decoded and passed to RemoveLink.
     */
    public static OutputStream _RemoveLink_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        RemoveLinkInfo link_info = RemoveLinkInfoHelper.read(_input);
        _obj.RemoveLink(link_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Same steps, with RemoveTypeInfo decoded and passed to RemoveType.
     */
    public static OutputStream _RemoveType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        RemoveTypeInfo type_info = RemoveTypeInfoHelper.read(_input);
        _obj.RemoveType(type_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * These Class objects are resolved on first use in _SlavePush_init_hash and then reused for
     * every later lookup.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class slavePushOperationsClass;
    static Class slavePushPOAClass;
    /**
     * Every dispatch method must take exactly (InputStream, ResponseHandler, SlavePushOperations).
     * A missing method turns NoSuchMethodException into BAD_OPERATION, which stops the remaining
     * registrations. A new operation needs both a static method with this signature and a put
     * here, or _invoke will reject its name.
     */
    public static void _SlavePush_init_hash(java.util.HashMap _hash)
    {
        // The parameter types are shared by every lookup, and their order must match the argument
        // array that _invoke builds.
        Class[] params =
        { (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (slavePushOperationsClass == null ? (slavePushOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushOperations")) : slavePushOperationsClass) };
        try
        {
            _hash.put("PushAdminInfo", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_PushAdminInfo_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put("AddLink", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_AddLink_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put("RemoveLink", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_RemoveLink_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put("AddType", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_AddType_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put("MaskType", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_MaskType_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            // getDeclaredMethod finds _UnmaskType_static by name and signature, even though it is
            // declared after this method.
            _hash.put("UnmaskType", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_UnmaskType_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put("RemoveType", (slavePushPOAClass == null ? (slavePushPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA")) : slavePushPOAClass).getDeclaredMethod("_RemoveType_static", params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

    }

    public static OutputStream _UnmaskType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        UnmaskTypeInfo type_info = UnmaskTypeInfoHelper.read(_input);
        _obj.UnmaskType(type_info);
        _output = handler.createReply();
        return _output;
    }

    public abstract void AddLink(AddLinkInfo link_info);

    public abstract void AddType(AddTypeInfo type_info);

    public abstract void MaskType(MaskTypeInfo type_info);

    public abstract void PushAdminInfo(AdminInfo admin_info);

    public abstract void RemoveLink(RemoveLinkInfo link_info);

    public abstract void RemoveType(RemoveTypeInfo type_info);

    public abstract void UnmaskType(UnmaskTypeInfo type_info);

    /**
     * Reports the same single repository id for any POA and object id, naming the one interface
     * this skeleton serves.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        String[] __ids =
        { "IDL:iona.com/IT_TraderReplication/SlavePush:1.0" };
        return __ids;
    }

    /**
     * The ORB passes the operation name from the request. For example, "MaskType" finds
     * _MaskType_static, which is invoked with (input, handler, this); the receiver given to
     * Method.invoke is ignored because the method is static. An unregistered name, such as "Ping",
     * looks up null and raises BAD_OPERATION.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        Object[] _params =
        { input, handler, this };
        Method _meth = (Method) _SlavePush_hashtable.get(opName);
        if (_meth == null)
        {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Unwraps the exception thrown inside the servant operation, so the ORB sees that
            // exception instead of the reflection wrapper.
            throw (RuntimeException) ite.getTargetException();
        }
        catch (IllegalAccessException e)
        {
            throw new BAD_OPERATION();
        }
        return (OutputStream) return_value;
    }

    /**
     * Gets an object reference for this servant from the Servant base class and narrows it to
     * SlavePush.
     */
    public SlavePush _this()
    {
        return SlavePushHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but the given ORB is passed to _this_object when the reference is built.
     */
    public SlavePush _this(ORB orb)
    {
        return SlavePushHelper.narrow(_this_object(orb));
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup can sit
     * inside expressions without a try block.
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
