/*
 * Dispatches incoming requests for the ActiveORBRegistry interface. _invoke looks the operation
 * name up in a static map of reflected handler methods, and each static handler unmarshals its
 * arguments from the request, calls the matching abstract operation on this servant and marshals
 * the result into a reply. Subclasses, such as the tie, supply the six operations.
 * unregister_observer is the only operation that can send a user exception reply.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper;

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

public abstract class ActiveORBRegistryPOA
    extends Servant
    implements InvokeHandler, ActiveORBRegistryOperations
{
    /**
     * Keyed by operation name; built once by the static block and afterwards only read, by every
     * _invoke call.
     */
    private static HashMap _ActiveORBRegistry_hashtable;
    static 
    {
        try {
            _ActiveORBRegistry_hashtable = new HashMap();
            _ActiveORBRegistry_init_hash(_ActiveORBRegistry_hashtable);
        } catch (Exception excep) { excep.printStackTrace(); }

    }

    /**
     * Maps each of the six operation names to its static handler, found by reflection with the
     * signature (InputStream, ResponseHandler, ActiveORBRegistryOperations); a handler that cannot
     * be found raises BAD_OPERATION, which stops registration of the rest.
     */
    public static void _ActiveORBRegistry_init_hash(HashMap _hash)
    {
        // Must stay in the same order as the argument array built in _invoke; each Class comes
        // from class$ once and is then cached in a static field.
        Class paramTypes[] = {(class$org$omg$CORBA$portable$InputStream != null ? class$org$omg$CORBA$portable$InputStream : (class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream"))), (class$org$omg$CORBA$portable$ResponseHandler != null ? class$org$omg$CORBA$portable$ResponseHandler : (class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler"))), (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryOperations != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryOperations : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryOperations = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations")))};
        try
        {
            _hash.put("register_observer", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_register_observer_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("unregister_observer", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_unregister_observer_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("find", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_find_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("number_of_entries", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_number_of_entries_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_list_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list_by_process", (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA != null ? class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA : (class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA = class$("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA"))).getDeclaredMethod("_list_by_process_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Reports the single repository ID this servant implements, whatever POA or object ID is
     * passed.
     */
    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        String ids[] = {
            "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0"
        };
        return ids;
    }

    /**
     * Unmarshals the single string argument, calls find, and marshals the returned reference with
     * ActiveORBHelper.
     */
    public static OutputStream _find_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        ActiveORB _result;
        String name = _input.read_string();
        _result = _obj.find(name);
        _output = handler.createReply();
        ActiveORBHelper.write(_output, _result);
        return _output;
    }

    /**
     * An unknown name raises BAD_OPERATION. Handlers are static, so Method.invoke ignores its
     * receiver and the servant reaches the handler as the third array element, typed as
     * ActiveORBRegistryOperations.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        Object _params[] = {
            input, handler, this
        };
        Method _meth = (Method)_ActiveORBRegistry_hashtable.get(opName);
        if(_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch(InvocationTargetException ite)
        {
            // Rethrows what the handler itself raised, so a CORBA system exception from an
            // operation reaches the ORB unchanged instead of wrapped.
            throw (RuntimeException)ite.getTargetException();
        }
        catch(IllegalAccessException e)
        {
            // Reflection refusing access to a handler is reported to the caller as BAD_OPERATION.
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    /**
     * Same shape as _list_static except that a process-name string is read first and passed to
     * list_by_process; both marshal the entry array with ActiveORBListHelper.
     */
    public static OutputStream _list_by_process_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        ActiveORBEntry _result[];
        String process_name = _input.read_string();
        _result = _obj.list_by_process(process_name);
        _output = handler.createReply();
        ActiveORBListHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _list_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        ActiveORBEntry _result[];
        _result = _obj.list();
        _output = handler.createReply();
        ActiveORBListHelper.write(_output, _result);
        return _output;
    }

    /**
     * The int count goes on the wire as an IDL unsigned long, so 3 entries arrive as 3, but a
     * receiver reading it unsigned would see a negative int as a value above 2147483647, for
     * example -1 as 4294967295.
     */
    public static OutputStream _number_of_entries_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        int _result;
        _result = _obj.number_of_entries();
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    /**
     * Reads the observer's object reference with ActiveORBObserverHelper and writes the int id
     * returned by register_observer through ObserverIdHelper; that id is what a caller later
     * passes to unregister_observer.
     */
    public static OutputStream _register_observer_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        int _result;
        ActiveORBObserver new_observer = ActiveORBObserverHelper.read(_input);
        _result = _obj.register_observer(new_observer);
        _output = handler.createReply();
        ObserverIdHelper.write(_output, _result);
        return _output;
    }

    public abstract ActiveORB find(String name);

    public abstract ActiveORBEntry[] list();

    public abstract ActiveORBEntry[] list_by_process(String process_name);

    public abstract int number_of_entries();

    public abstract int register_observer(ActiveORBObserver new_observer);

    /**
     * Gets this servant's object reference and narrows it to ActiveORBRegistry; the overload below
     * uses the given ORB, which in this file is org.omg.CORBA.ORB.
     */
    public ActiveORBRegistry _this()
    {
        return ActiveORBRegistryHelper.narrow(_this_object());
    }

    public ActiveORBRegistry _this(ORB orb)
    {
        return ActiveORBRegistryHelper.narrow(_this_object(orb));
    }

    /**
     * ObserverNotRegistered from the operation becomes an exception reply carrying that exception,
     * written with its helper, instead of a normal reply; any other exception, including one while
     * reading the id, leaves this method.
     */
    public static OutputStream _unregister_observer_static(InputStream _input, ResponseHandler handler, ActiveORBRegistryOperations _obj)
    {
        OutputStream _output = null;
        try
        {
            int id = ObserverIdHelper.read(_input);
            _obj.unregister_observer(id);
            _output = handler.createReply();
            return _output;
        }
        catch(ObserverNotRegistered _exception)
        {
            _output = handler.createExceptionReply();
            ObserverNotRegisteredHelper.write(_output, _exception);
            return _output;
        }
    }

    public abstract void unregister_observer(int id)
        throws ObserverNotRegistered;

    /**
     * Loads a class by name for the cached Class fields below, turning ClassNotFoundException into
     * NoClassDefFoundError.
     */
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
     * Declared without initializers, so the values the static block stores here through class$
     * stay set after class initialization finishes.
     */
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$portable$ResponseHandler;
    static Class class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryOperations;
    static Class class$com$iona$corba$IT_LocatorAdmin$ActiveORBRegistryPOA;
}
