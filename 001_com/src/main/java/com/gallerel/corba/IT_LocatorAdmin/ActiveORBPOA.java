/*
 * Serves the ActiveORB interface as a CORBA skeleton. _invoke takes each incoming request by
 * operation name, looks up a static handler Method in a map built once when the class loads, and
 * calls it with the request stream, the response handler and this servant. Each handler calls one
 * abstract operation, which a subclass such as the tie supplies, and marshals the result into a
 * reply.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ActiveORBPOA
    extends Servant
    implements InvokeHandler, ActiveORBOperations
{
    /**
     * Maps wire operation names to handler Methods; shared by all instances and filled only by the
     * static block below.
     */
    private static HashMap _ActiveORB_hashtable;
    static 
    {
        try {
            _ActiveORB_hashtable = new HashMap();
            _ActiveORB_init_hash(_ActiveORB_hashtable);
        } catch (Exception excep) { excep.printStackTrace(); }

    }

    /**
     * Registers one handler per operation, each found by reflection with the exact (InputStream,
     * ResponseHandler, ActiveORBOperations) signature; a lookup that fails raises BAD_OPERATION,
     * which stops the remaining registrations and is caught and printed by the static block.
     */
    public static void _ActiveORB_init_hash(HashMap _hash)
    {
        // These types must stay in the same order as the argument array that _invoke builds.
        Class paramTypes[] = {(class$org$omg$CORBA$portable$InputStream != null ? class$org$omg$CORBA$portable$InputStream : (class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream"))), (class$org$omg$CORBA$portable$ResponseHandler != null ? class$org$omg$CORBA$portable$ResponseHandler : (class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler"))), (class$com$iona$corba$IT_LocatorAdmin$ActiveORBOperations != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBOperations : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBOperations = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations")))};
        try
        {
            // Attribute reads arrive as _get_ followed by the attribute name, so the key _get_name
            // maps to the handler __get_name_static.
            _hash.put("_get_name", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA"))).getDeclaredMethod("__get_name_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("_get_orb_info", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA"))).getDeclaredMethod("__get_orb_info_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("_get_process", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA"))).getDeclaredMethod("__get_process_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("destroy", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA"))).getDeclaredMethod("_destroy_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Reads no arguments, because an attribute read carries none; asks the servant for its name
     * and writes it as a string into a fresh reply.
     */
    public static OutputStream __get_name_static(InputStream _input, ResponseHandler handler, ActiveORBOperations _obj)
    {
        OutputStream _output = null;
        String _result;
        _result = _obj.name();
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    public static OutputStream __get_orb_info_static(InputStream _input, ResponseHandler handler, ActiveORBOperations _obj)
    {
        OutputStream _output = null;
        ORB _result;
        // ORB here is the IT_IMRAdmin type, not org.omg.CORBA.ORB, so ORBHelper from that package
        // marshals it.
        _result = _obj.orb_info();
        _output = handler.createReply();
        ORBHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream __get_process_static(InputStream _input, ResponseHandler handler, ActiveORBOperations _obj)
    {
        OutputStream _output = null;
        ActiveProcess _result;
        _result = _obj.process();
        _output = handler.createReply();
        ActiveProcessHelper.write(_output, _result);
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        String ids[] = {
            "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0"
        };
        return ids;
    }

    public abstract void destroy();

    /**
     * destroy has no result, so the reply is created with an empty body once the call returns; a
     * runtime exception from destroy leaves before any reply is created.
     */
    public static OutputStream _destroy_static(InputStream _input, ResponseHandler handler, ActiveORBOperations _obj)
    {
        OutputStream _output = null;
        _obj.destroy();
        _output = handler.createReply();
        return _output;
    }

    /**
     * An unknown operation name raises BAD_OPERATION. The handlers are static, so Method.invoke
     * ignores its receiver and this servant reaches the handler as the third argument instead.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        Object _params[] = {
            input, handler, this
        };
        Method _meth = (Method)_ActiveORB_hashtable.get(opName);
        if(_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch(InvocationTargetException ite)
        {
            // Unwraps what the handler raised, so the ORB sees the original runtime exception,
            // such as a CORBA system exception, and not the reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        }
        catch(IllegalAccessException e)
        {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public abstract String name();

    public abstract ORB orb_info();

    public abstract ActiveProcess process();

    /**
     * Obtains this servant's object reference from the Servant machinery and narrows it to
     * ActiveORB.
     */
    public ActiveORB _this()
    {
        return ActiveORBHelper.narrow(_this_object());
    }

    /**
     * Takes an org.omg.CORBA.ORB written out in full, because ORB in this file names the
     * IT_IMRAdmin type.
     */
    public ActiveORB _this(org.omg.CORBA.ORB orb)
    {
        return ActiveORBHelper.narrow(_this_object(orb));
    }

    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These cache fields have no initializers, so the values the static block stores in them
     * through class$ are kept and not reset to null.
     */
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$portable$ResponseHandler;
    static Class class$com$iona$corba$IT_LocatorAdmin$ActiveORBOperations;
    static Class class$com$iona$corba$IT_LocatorAdmin$ActiveORBPOA;
}
