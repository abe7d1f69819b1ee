/*
 * Server skeleton base for sink endpoints: the ORB calls _invoke with an operation name, which is
 * looked up in a static table of reflective Methods and run with the request stream, response
 * handler and this servant, while a subclass implements the abstract operations. The table is
 * filled once during class initialization, by this class's init method and then EndpointPOA's.
 */
package com.gallerel.messaging.IT_MessagingBridge;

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

public abstract class SinkEndpointPOA extends Servant implements InvokeHandler, SinkEndpointOperations, EndpointOperations {
    /**
     * Narrows the reference that Servant._this_object yields for this servant into a typed
     * SinkEndpoint.
     */
    public SinkEndpoint _this () {
        return SinkEndpointHelper.narrow(_this_object());
    }

    public SinkEndpoint _this (ORB orb) {
        return SinkEndpointHelper.narrow(_this_object(orb));
    }

    /**
     * Maps operation names to skeleton Methods and is shared by all instances.
     */
    private static HashMap _SinkEndpoint_hashtable = new HashMap();
    /**
     * Cached by _SinkEndpoint_init_hash; a non-null inputStreamClass is taken to mean all three
     * are resolved.
     */
    static Class sinkEndpointOperationsClass;
    static Class responseHandlerClass;
    static Class inputStreamClass;
    static {

        try {

            _SinkEndpoint_init_hash(_SinkEndpoint_hashtable);

            EndpointPOA._Endpoint_init_hash(_SinkEndpoint_hashtable);

        } catch(Exception e) {

            // Exceptions are printed and swallowed, so the class still loads with whatever entries
            // were added; Errors such as NoClassDefFoundError escape.
            e.printStackTrace();

        }

    }
    public abstract Endpoint peer ();
    public abstract short type ();
    public abstract void connect (Endpoint endpoint_ref) throws InvalidEndpoint, EndpointAlreadyConnected;
    public abstract EndpointAdmin admin ();
    public abstract boolean connected ();
    public abstract void destroy ();
    public abstract java.lang.String name ();
    public abstract java.lang.String bridge_name ();
    
    
  public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {

            Object[] args = null;
            Object _result = null;
            OutputStream _output = null;

            // An unknown operation name yields BAD_OPERATION before any reflection happens.
            Method m = (Method) _SinkEndpoint_hashtable.get(method);

            if(m == null) {

                throw new BAD_OPERATION();

            }

            // The servant rides along as the third argument; a static skeleton ignores the
            // receiver given to invoke.
            args = new Object[ ]{_input, handler, this};

            try {

                _result = m.invoke(this, args);

            } catch(InvocationTargetException ite) {

                // Rethrows the skeleton's own unchecked exception rather than the reflection
                // wrapper.
                throw(RuntimeException)ite.getTargetException();

            } catch(IllegalAccessException  iae) {

                throw new BAD_OPERATION();

            }

            _output = (OutputStream) _result;

            return _output;

    }

    /**
     * Repository IDs, most derived first, that Servant._is_a checks against.
     */
    public String[ ] _all_interfaces(POA poa, byte[ ] objectId) {

            return new String[ ]{
                "IDL:iona.com/IT_MessagingBridge/SinkEndpoint:1.0",
                "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0",
            };
    }

    public static void _SinkEndpoint_init_hash(HashMap _mapTable) {

            Class[ ] argumentypes = null;

            if(inputStreamClass != null) {

                argumentypes= new Class[] {
                    inputStreamClass,
                    responseHandlerClass,
                    sinkEndpointOperationsClass,
            };

            } else {

                // The first call resolves and caches the three parameter types; later calls reuse
                // them for the same InputStream, ResponseHandler, operations-interface signature.
                inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");

                responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");

                sinkEndpointOperationsClass = classForName("com.gallerel.messaging.IT_MessagingBridge.SinkEndpointOperations");

                argumentypes= new Class[ ]{
                    inputStreamClass,
                    responseHandlerClass,
                    sinkEndpointOperationsClass,
                };

            }

    }

    /**
     * Reports a missing class as NoClassDefFoundError, an Error that the static initializer does
     * not catch.
     */
    static Class classForName(java.lang.String className){

            try {

                return Class.forName(className);
            
            } catch (ClassNotFoundException ex) {

                throw new NoClassDefFoundError(ex.getMessage());

            }

    }

}
