/*
 * Server-side skeleton for EndpointRegistry: incoming requests reach _invoke with an operation
 * name, which is looked up in a static table mapping names to static skeleton methods. Each of
 * these unmarshals arguments from the request stream, calls the matching
 * EndpointRegistryOperations method on the servant, and writes the result or a declared user
 * exception into a reply obtained from the ResponseHandler. The table is filled once by reflection
 * in the static initializer, so skeleton method names and parameter lists must match what
 * _EndpointRegistry_init_hash looks up.
 */
package com.gallerel.corba.IT_NodeDaemon;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;

abstract public class EndpointRegistryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
               EndpointRegistryOperations
{
    //
    //  Methods :
    //

    public EndpointRegistry _this()
    {
        // Obtains the servant's object reference via Servant._this_object and narrows it to
        // EndpointRegistry.
        return EndpointRegistryHelper.narrow( _this_object() );
    }

    public EndpointRegistry _this( org.omg.CORBA.ORB orb )
    {
        return EndpointRegistryHelper.narrow( _this_object( orb ) );
    }

    public org.omg.CORBA.portable.OutputStream _invoke
                                        ( String method,
                                          org.omg.CORBA.portable.InputStream in,
                                          org.omg.CORBA.portable.ResponseHandler rh )
    {
        // Argument order matches the skeleton signature (stream, handler, target); the servant
        // itself is passed as target because it implements EndpointRegistryOperations.
        Object[] args = new Object[] { in, rh, this };
        Method m = (Method)methodTable.get( method );
        if ( m == null )
        {
            // Operation names not in the table, for example any name other than list, list_ids or
            // find, are reported to the client as BAD_OPERATION.
            throw new BAD_OPERATION();
        }

        Object result = null;
        try
        {
            // The skeleton methods are static, so the receiver passed to invoke is ignored and
            // only args matter.
            result = m.invoke( this, args );
        }
        catch ( InvocationTargetException e )
        {
            // CORBA system exceptions are RuntimeExceptions and pass through unchanged; any other
            // throwable from the skeleton becomes a RuntimeException whose message is its stack
            // trace text.
            if ( e.getTargetException() instanceof RuntimeException )
            {
                throw (RuntimeException)e.getTargetException();
            }
            else
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter( sw );
                e.getTargetException().printStackTrace( pw );
                throw new RuntimeException( sw.toString() );
            }
        }
        catch ( IllegalAccessException e )
        {
            throw new BAD_OPERATION();
        }

        return (org.omg.CORBA.portable.OutputStream)result;
    } // _invoke()

    public static org.omg.CORBA.portable.OutputStream
           _list_static( org.omg.CORBA.portable.InputStream in,
                         org.omg.CORBA.portable.ResponseHandler rh,
                         EndpointRegistryOperations target )
    {
        com.gallerel.corba.IT_PersistentServer.EndpointReplica[] result;
        result = null;
        // list takes no arguments, so the input stream is not read before the call.
        result = target.list();
        org.omg.CORBA.portable.OutputStream out;
        out = rh.createReply();
        com.gallerel.corba.IT_PersistentServer.EndpointReplicaListHelper.write( out,
                                                                            result );
        return out;
    } // _list_static()

    public static org.omg.CORBA.portable.OutputStream
           _list_ids_static( org.omg.CORBA.portable.InputStream in,
                             org.omg.CORBA.portable.ResponseHandler rh,
                             EndpointRegistryOperations target )
    {
        byte[][] result;
        result = null;
        result = target.list_ids();
        org.omg.CORBA.portable.OutputStream out;
        out = rh.createReply();
        com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.write( out,
                                                                       result );
        return out;
    } // _list_ids_static()

    public static org.omg.CORBA.portable.OutputStream
           _find_static( org.omg.CORBA.portable.InputStream in,
                         org.omg.CORBA.portable.ResponseHandler rh,
                         EndpointRegistryOperations target )
    {
        org.omg.CORBA.Object result;
        result = null;
        com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id;
        id = null;
        // Unmarshals the single EndpointReplicaId argument before the call.
        id = com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.read( in );
        try
        {
            result = target.find( id );
            org.omg.CORBA.portable.OutputStream out;
            out = rh.createReply();
            com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.write( out,
                                                                         result );
            return out;
        }
        catch ( com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered endpointreplicanotregistered )
        {
            org.omg.CORBA.portable.OutputStream out;
            // The declared user exception is not propagated; it is marshalled into an exception
            // reply so the client side can rethrow EndpointReplicaNotRegistered.
            out = rh.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper.write( out,
                                                                                         endpointreplicanotregistered );
            return out;
        }
    } // _find_static()

    public String[] _all_interfaces( org.omg.PortableServer.POA poa,
                                     byte[] objectId )
    {
        // Lists only this interface's repository id, the same one EndpointRegistryHelper.id
        // returns.
        return new String[]{ "IDL:IT_NodeDaemon/EndpointRegistry:1.0" };
    } // _all_interfaces()

    //
    // Dispatch table: operation name -> static skeleton method
    //

    private static HashMap methodTable;

    static
    {
        try
        {
            methodTable = new HashMap();
            _EndpointRegistry_init_hash( methodTable );

        }
        catch ( Exception exception )
        {
            // A failure here is only printed; the class still loads, and operations that never
            // reached the table then fail at dispatch with BAD_OPERATION. A NoClassDefFoundError
            // from loadClass is an Error, is not caught, and fails class initialization.
            exception.printStackTrace();

        } // try
    } // static

    public static void _EndpointRegistry_init_hash( HashMap methodTable )
    {
        // Each Class is loaded at most once and cached in the static fields below; later calls
        // reuse the cached value.
        Class c0 = inputStreamClass == null
                   ? inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream" )
                   : inputStreamClass;
        Class c1 = responseHandlerClass == null
                   ? responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler" )
                   : responseHandlerClass;
        Class c2 = endpointRegistryOperationsClass == null
                   ? endpointRegistryOperationsClass = loadClass( "com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations" )
                   : endpointRegistryOperationsClass;
        // Parameter types every skeleton method must declare, in this order, for getDeclaredMethod
        // to find it.
        Class[] argc = { c0, c1, c2 };
        Class c3 = endpointRegistryPOAClass == null
                   ? endpointRegistryPOAClass = loadClass( "com.gallerel.corba.IT_NodeDaemon.EndpointRegistryPOA" )
                   : endpointRegistryPOAClass;

        try
        {
            // A missing method aborts the remaining registrations, so entries after it are absent
            // too; for example, if _list_static is missing, list_ids and find are never
            // registered.
            methodTable.put( "list", c3.getDeclaredMethod("_list_static", argc) );
        }
        catch ( NoSuchMethodException noSuchMethodException )
        {
            throw new BAD_OPERATION();
        }

        try
        {
            methodTable.put( "list_ids", c3.getDeclaredMethod("_list_ids_static", argc) );
        }
        catch ( NoSuchMethodException noSuchMethodException )
        {
            throw new BAD_OPERATION();
        }

        try
        {
            methodTable.put( "find", c3.getDeclaredMethod("_find_static", argc) );
        }
        catch ( NoSuchMethodException noSuchMethodException )
        {
            throw new BAD_OPERATION();
        }
    } // _EndpointRegistry_init_hash()


    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );

        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    } // loadClass()

    /**
     * Cache for loadClass results, filled lazily by _EndpointRegistry_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class endpointRegistryOperationsClass;
    static Class endpointRegistryPOAClass;

} // EndpointRegistryPOA
