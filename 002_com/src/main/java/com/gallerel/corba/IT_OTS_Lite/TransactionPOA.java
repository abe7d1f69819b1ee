/*
 * Server skeleton for Transaction. The operation name of an incoming request is looked up in a
 * shared static table of reflective Method objects. The matching static dispatcher reads the
 * arguments from the request stream, calls the servant, and writes the reply. The table is filled
 * once, when the class loads, from four CosTransactions skeletons and this class's own three
 * operations. Subclasses such as TransactionPOATie supply the operation bodies.
 */
package com.gallerel.corba.IT_OTS_Lite;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTransactions.ControlOperations;
import org.omg.CosTransactions.ControlPOA;
import org.omg.CosTransactions.CoordinatorOperations;
import org.omg.CosTransactions.CoordinatorPOA;
import org.omg.CosTransactions.RecoveryCoordinatorOperations;
import org.omg.CosTransactions.RecoveryCoordinatorPOA;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.TerminatorOperations;
import org.omg.CosTransactions.TerminatorPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class TransactionPOA extends Servant
    implements InvokeHandler, TransactionOperations, ControlOperations, CoordinatorOperations, TerminatorOperations, RecoveryCoordinatorOperations
{

    public Transaction _this()
    {
        // Narrows the reference from _this_object through TransactionHelper, which yields a
        // Transaction stub for it.
        return TransactionHelper.narrow(_this_object());
    }

    public Transaction _this(ORB orb)
    {
        return TransactionHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream _in, ResponseHandler handler)
    {
        // Argument order matches the parameter types registered in _Transaction_init_hash: the
        // stream, the handler, then this servant as the target. The dispatchers are static, so the
        // receiver passed to invoke is ignored.
        Object args[] = {
            _in, handler, this
        };
        OutputStream result = null;
        Method method = (Method)_Transaction_hashtable.get(opName);
        // Names missing from the table raise BAD_OPERATION, and so do names whose registration
        // never ran because class loading stopped early.
        if (method == null)
            throw new BAD_OPERATION();
        try
        {
            result = (OutputStream)method.invoke(this, args);
        }
        catch(InvocationTargetException ex)
        {
            // Runtime exceptions, which include CORBA system exceptions, pass through unchanged so
            // the ORB can report them. Checked exceptions are wrapped in a RuntimeException whose
            // message is the printed stack trace.
            if (ex.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)ex.getTargetException();
            StringWriter buffer = new StringWriter();
            PrintWriter pstrm = new PrintWriter(buffer);
            ex.getTargetException().printStackTrace(pstrm);
            throw new RuntimeException(buffer.toString());
        }
        catch(IllegalAccessException illegal)
        {
            throw new BAD_OPERATION();
        }
        return result;
    }

    // Maps operation names to the static dispatch methods that handle them
    private static HashMap _Transaction_hashtable = new HashMap();

    /**
     * If two registration calls put the same name, HashMap keeps the later entry. Any Exception,
     * such as BAD_OPERATION from _Transaction_init_hash, is printed and swallowed. The table then
     * keeps only the entries added before the failure.
     */
    static
    {
        try
        {
            CoordinatorPOA._Coordinator_init_hash(_Transaction_hashtable);
            RecoveryCoordinatorPOA._RecoveryCoordinator_init_hash(_Transaction_hashtable);

            _Transaction_init_hash(_Transaction_hashtable);

            ControlPOA._Control_init_hash(_Transaction_hashtable);
            TerminatorPOA._Terminator_init_hash(_Transaction_hashtable);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    public static OutputStream _get_timeout_static(InputStream _in, ResponseHandler handler, TransactionOperations target)
    {
        // get_timeout takes no arguments, so _in is not read, and the int result is written as an
        // IDL unsigned long.
        int result = target.get_timeout();
        OutputStream _out = handler.createReply();
        _out.write_ulong(result);
        return _out;
    }

    public static OutputStream _get_resource_info_static(InputStream _in, ResponseHandler handler, TransactionOperations target)
    {
	
        // Both out parameters start empty and the servant fills them. The reply carries the
        // Resource reference first and the status second, and the client must read them in that
        // order.
        ResourceHolder resource = new ResourceHolder();
        IntHolder status = new IntHolder();
        target.get_resource_info(resource, status);
        OutputStream _out = handler.createReply();
        ResourceHelper.write(_out, resource.value);
        _out.write_ulong(status.value);
        return _out;
    }

    public static OutputStream _remove_resource_static(InputStream _in, ResponseHandler handler, TransactionOperations target)
    {
        // Reads the single Resource argument from the request before calling the servant, then
        // replies with its boolean result.
        boolean result = target.remove_resource(ResourceHelper.read(_in));
        OutputStream _out = handler.createReply();
        _out.write_boolean(result);
        return _out;
    }

    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        // Repository IDs this servant supports, with the most derived interface first.
        return (new String[] {
            "IDL:iona.com/IT_OTS_Lite/Transaction:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", "IDL:omg.org/CosTransactions/Control:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0"
        });
    }

    /**
     * Class objects that loadClass resolves lazily on first use and that are reused afterwards.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class transactionOperationsClass;
    static Class transactionPOAClass;

    public static void _Transaction_init_hash(HashMap table)
    {
        // Every dispatcher shares this signature, and getDeclaredMethod below finds each one by
        // its name and these exact parameter types.
        Class parmType[] = {
            inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")), responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")), transactionOperationsClass != null ? transactionOperationsClass : (transactionOperationsClass = loadClass("com.gallerel.corba.IT_OTS_Lite.TransactionOperations"))
        };
        try
        {
            table.put("get_timeout", (transactionPOAClass != null ? transactionPOAClass : (transactionPOAClass = loadClass("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod("_get_timeout_static", parmType));
        }
        catch(NoSuchMethodException ex)
        {
            // A dispatcher with a different name or signature shows up as BAD_OPERATION, which the
            // static initializer catches.
            throw new BAD_OPERATION();
        }
        try
        {
            table.put("get_resource_info", (transactionPOAClass != null ? transactionPOAClass : (transactionPOAClass = loadClass("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod("_get_resource_info_static", parmType));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            table.put("remove_resource", (transactionPOAClass != null ? transactionPOAClass : (transactionPOAClass = loadClass("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod("_remove_resource_static", parmType));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            // Turns a missing class into an Error, which the static initializer's catch of
            // Exception does not intercept.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
