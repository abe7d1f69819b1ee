/*
 * Server-side skeleton for the SlavePush interface. Each incoming request names an operation, and
 * _invoke looks that name up in a static map that is built once when the class loads. It then
 * calls the matching static _X_static method by reflection. Each static method unmarshals one
 * struct argument through its Helper, passes it to the servant as a SlavePushOperations, and asks
 * the ResponseHandler for an empty reply. The map and the cached Class fields are shared static
 * state filled by the static initializer, so dispatch relies on that initializer having finished
 * first.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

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

public abstract class SlavePushPOA
    extends Servant
    implements InvokeHandler, SlavePushOperations
{
    /**
     * Returns a typed SlavePush reference for this servant by narrowing the generic reference that
     * the Servant base class produces.
     */
    public SlavePush _this()
    {
        return SlavePushHelper.narrow(_this_object());
    }

    /**
     * Same as the no-argument form, except that the base class obtains the reference through the
     * given ORB.
     */
    public SlavePush _this(ORB orb)
    {
        return SlavePushHelper.narrow(_this_object(orb));
    }

    /**
     * The ORB calls this for each request, and method holds the IDL operation name. For example,
     * "MaskType" resolves to _MaskType_static, which reads a MaskTypeInfo from _input and returns
     * the reply stream that this method hands back.
     */
    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler)
    {
        // The order input, handler, servant must match the parameter list registered in
        // _SlavePush_init_hash, because Method.invoke maps array entries to parameters by
        // position.
        Object argsBuffer[] = {
            _input, handler, this
        };
        Method _methodToInvoke = (Method)SlavePushPOA._SlavePush_hashtable.get(method);
        // Any name other than the seven registered operations is rejected with the standard CORBA
        // system exception.
        if(_methodToInvoke == null)
            throw new BAD_OPERATION();
        Object ret = null;
        try
        {
            // All targets are static, so the receiver argument is ignored; the servant reaches the
            // operation only as the third array entry.
            ret = _methodToInvoke.invoke(this, argsBuffer);
        }
        catch(InvocationTargetException invocationtargetexception)
        {
            // Unwrapping the reflection wrapper lets CORBA system exceptions, which are runtime
            // exceptions, reach the ORB unchanged.
            if(invocationtargetexception.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)invocationtargetexception.getTargetException();
            // Any checked exception or Error raised by the operation becomes a RuntimeException
            // whose message is the full stack trace text.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            invocationtargetexception.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            // A reflective access failure is reported the same way as an unknown operation.
            throw new BAD_OPERATION();
        }
        // Every registered method returns the stream from handler.createReply(), so this cast
        // holds.
        return (OutputStream)ret;
    }

    /**
     * Dispatch target for PushAdminInfo: it unmarshals an AdminInfo, runs the operation, then
     * creates the reply. If the operation throws, no reply is created here and _invoke handles the
     * exception. The six methods below follow the same three steps, each for its own struct type.
     */
    public static OutputStream _PushAdminInfo_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AdminInfo admin_info = AdminInfoHelper.read(_input);
        _obj.PushAdminInfo(admin_info);
        // The reply carries no return value or out parameters, so nothing is written into it
        // before it is returned.
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _AddLink_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AddLinkInfo link_info = AddLinkInfoHelper.read(_input);
        _obj.AddLink(link_info);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _RemoveLink_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        RemoveLinkInfo link_info = RemoveLinkInfoHelper.read(_input);
        _obj.RemoveLink(link_info);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _AddType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        AddTypeInfo type_info = AddTypeInfoHelper.read(_input);
        _obj.AddType(type_info);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _MaskType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        MaskTypeInfo type_info = MaskTypeInfoHelper.read(_input);
        _obj.MaskType(type_info);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _UnmaskType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        UnmaskTypeInfo type_info = UnmaskTypeInfoHelper.read(_input);
        _obj.UnmaskType(type_info);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _RemoveType_static(InputStream _input, ResponseHandler handler, SlavePushOperations _obj)
    {
        OutputStream _output = null;
        RemoveTypeInfo type_info = RemoveTypeInfoHelper.read(_input);
        _obj.RemoveType(type_info);
        _output = handler.createReply();
        return _output;
    }

    /**
     * Reports the one repository ID this servant supports, whatever POA and object ID are passed
     * in.
     */
    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        String s[] = {
            "IDL:iona.com/IT_TraderReplication/SlavePush:1.0"
        };
        return s;
    }

    public SlavePushPOA()
    {
    }

    /**
     * Fills the given map with one entry per operation, mapping a name to its static Method. Each
     * key must equal the IDL operation name that the ORB passes to _invoke, or that operation is
     * answered with BAD_OPERATION.
     */
    public static void _SlavePush_init_hash(HashMap _hash)
    {
        // Parameter types shared by every dispatch method. Each ternary loads its class only while
        // the cached static field is still null, so later calls reuse the loaded Class.
        Class argsBuffer[] = {
            SlavePushPOA.inputStreamClass != null ? SlavePushPOA.inputStreamClass : (SlavePushPOA.inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")), SlavePushPOA.responseHandlerClass != null ? SlavePushPOA.responseHandlerClass : (SlavePushPOA.responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")), SlavePushPOA.slavePushOperationsClass != null ? SlavePushPOA.slavePushOperationsClass : (SlavePushPOA.slavePushOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushOperations"))
        };
        try
        {
            // If a dispatch method is missing, registration stops here with BAD_OPERATION, and the
            // operations after it stay out of the map.
            _hash.put("PushAdminInfo", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_PushAdminInfo_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("AddLink", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_AddLink_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("RemoveLink", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_RemoveLink_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("AddType", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_AddType_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("MaskType", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_MaskType_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("UnmaskType", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_UnmaskType_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("RemoveType", (slavePushPOAClass != null ? slavePushPOAClass : (slavePushPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA"))).getDeclaredMethod("_RemoveType_static", argsBuffer));
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Converts the checked ClassNotFoundException from Class.forName into NoClassDefFoundError, so
     * the inline ternaries above can call this without a catch block.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Maps each operation name to its static dispatch Method. It is written only during class
     * initialization and read by every _invoke call.
     */
    private static HashMap _SlavePush_hashtable;
    /**
     * Lazily resolved parameter and owner classes, used only while the dispatch map is being
     * built.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class slavePushOperationsClass;
    static Class slavePushPOAClass;

    /**
     * Builds the dispatch map when the class is loaded, before any request can reach _invoke.
     * Exceptions are printed rather than rethrown.
     */
    static 
    {
        try
        {
            _SlavePush_hashtable = new HashMap();
            SlavePushPOA._SlavePush_init_hash(_SlavePush_hashtable);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
