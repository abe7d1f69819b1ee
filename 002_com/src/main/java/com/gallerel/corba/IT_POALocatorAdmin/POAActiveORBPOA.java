/*
 * Server-side skeleton for POAActiveORB. Incoming requests reach _invoke, which looks up the
 * operation name in a static table of reflected static methods. Each static method unmarshals its
 * arguments, calls the servant through POAActiveORBOperations and writes the reply. The table is
 * filled once, when the class loads: ActiveORBPOA's initializer runs first, then this class's own
 * two entries. Subclasses supply the operation bodies.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA;
import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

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

public abstract class POAActiveORBPOA extends Servant
    implements InvokeHandler, POAActiveORBOperations, ActiveORBOperations
{

    //  Methods
    public POAActiveORB _this()
    {
        return POAActiveORBHelper.narrow(_this_object());
    }

    public POAActiveORB _this(ORB orb)
    {
        return POAActiveORBHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(
        String method, InputStream input, ResponseHandler handler
    )
    {
        // The order input, handler, service has to match the Class array used in
        // _POAActiveORB_init_hash, or the reflective call fails.
        Object args[] = new Object[3];
        args[0] = input;
        args[1] = handler;
        args[2] = this;

        // Keys are wire operation names, for example the attribute getter "_get_poa_list" rather
        // than "poa_list".
        Method reflectMethod = (Method) _POAActiveORB_hashtable.get(method);

        if(reflectMethod == null)
            throw new BAD_OPERATION();

        OutputStream out = null;
        try {
            // All the registered methods are static, so the receiver passed here is ignored and
            // the servant reaches them as the third argument.
            out = (OutputStream) reflectMethod.invoke(this, args);
        } catch(InvocationTargetException e) {
            RuntimeException ex;
            // CORBA system exceptions are RuntimeExceptions, so they come through unchanged and
            // the ORB can report them to the caller.
            if(e.getTargetException() instanceof RuntimeException) {
                ex = (RuntimeException) e.getTargetException();
                throw ex;
            } else {
                // A checked exception is turned into a RuntimeException whose message carries the
                // full stack trace text.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch(IllegalAccessException e) {
            throw new BAD_OPERATION();
        }

        return out;
    }

    public static OutputStream __get_poa_list_static(
        InputStream input, ResponseHandler handler, POAActiveORBOperations theService
    )
    {
        OutputStream _ostream = null;
        ActivePOAEntry _result[];
        // The attribute takes no arguments, so the input stream is not read.
        _result = theService.poa_list();
        
        // The reply stream is created only after the service returns, so an exception from
        // poa_list leaves no reply started.
        _ostream = handler.createReply();
        ActivePOAListHelper.write(_ostream, _result);
            
        return _ostream;
    }
    
    public static OutputStream _remove_active_poa_static(
        InputStream input, ResponseHandler handler, POAActiveORBOperations theService
    )
    {
        OutputStream _ostream = null;
        
        // The name has to be read off the request before the call, since the stream holds the
        // request's only argument.
        String fqpn[] = FullyQualifiedNameHelper.read(input);
        theService.remove_active_poa(fqpn);
        // The reply carries no body because the operation returns void.
        _ostream = handler.createReply();
        return _ostream;
    }
    

    /**
     * Maps an operation name to its static dispatch Method. It is shared by every instance and
     * only written while the class loads.
     */
    private static HashMap _POAActiveORB_hashtable = new HashMap();

    static 
    {
        // An exception here is printed and otherwise ignored, so any operation that was not
        // registered later fails in _invoke with BAD_OPERATION.
        try {
            // inherited from: 'ActiveORB'     
            ActiveORBPOA._ActiveORB_init_hash(_POAActiveORB_hashtable);
     
            // interface itself
            _POAActiveORB_init_hash(_POAActiveORB_hashtable);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void _POAActiveORB_init_hash(HashMap hashTable) 
    {

        // getDeclaredMethod matches exact parameter types, so each static handler must declare
        // precisely these three.
        Class args[] = new Class[3];
        args[0] = org.omg.CORBA.portable.InputStream.class;
        args[1] = org.omg.CORBA.portable.ResponseHandler.class;
        args[2] = com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBOperations.class;
        
        // HashMap.put overwrites, so an entry added here replaces any inherited entry with the
        // same name, because this runs after the ActiveORB initializer.
        try { hashTable.put("_get_poa_list", POAActiveORBPOA.class.getDeclaredMethod("__get_poa_list_static", args));
        } catch(NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {hashTable.put("remove_active_poa", POAActiveORBPOA.class.getDeclaredMethod("_remove_active_poa_static", args));
        } catch(NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }

    }

    public String[] _all_interfaces(
        POA poa, byte[] objectId
    )
    { 
        // Most derived id first, then the inherited ActiveORB id.
        String ids[] = {
          "IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0","IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0"
        };     
        // Returns a copy, so callers cannot change the array.
        return ids.clone();
    }

}
