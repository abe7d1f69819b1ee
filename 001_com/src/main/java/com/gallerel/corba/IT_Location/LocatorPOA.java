/*
 * Server-side skeleton for the Locator interface. The ORB hands each request to _invoke with its
 * operation name, which is looked up in a static table built once at class load and mapped to one
 * of the static per-operation dispatchers. Each dispatcher reads any arguments from the request
 * stream, calls the matching abstract method on the servant, then asks the response handler for a
 * reply stream and marshals the result into it. The table and the cached Class fields are static,
 * so all servant instances share them; subclasses supply the abstract methods, directly or through
 * LocatorPOATie.
 */
package com.gallerel.corba.IT_Location;

public abstract class LocatorPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, LocatorOperations
{
    /**
     * Narrowing goes through LocatorHelper.narrow, so the result is the reference itself when it
     * already is a Locator, or a new _LocatorStub sharing its delegate.
     */
    public Locator _this()
    {
        return LocatorHelper.narrow(_this_object());
    }
  
    /**
     * Same as _this(), but passes the given ORB to _this_object.
     */
    public Locator _this(org.omg.CORBA.ORB orb)
    {
        return LocatorHelper.narrow(_this_object(orb));
    }
   /**
    * Operation name to java.lang.reflect.Method table consulted by _invoke on every request;
    * filled by the static block below, and _invoke only reads it.
    */
   private static java.util.HashMap _Locator_hashtable = new java.util.HashMap();
    /**
     * Runs at class load, before any request can reach _invoke. A BAD_OPERATION from a missing
     * dispatcher is caught and printed here, leaving only the entries added before it, so requests
     * for the rest fail later in _invoke with BAD_OPERATION.
     */
    static
    {
        try {
            _Locator_init_hash(_Locator_hashtable);
        } catch(Exception excep) {
            excep.printStackTrace();
        }

    }
    // maps each operation name to the static method that dispatches it
    public static void _Locator_init_hash(java.util.HashMap _hash) {
        // Parameter types each dispatcher must declare, in this order; getDeclaredMethod matches
        // on name and exactly these types. Each Class is loaded only while its cached field is
        // still null.
        final Class[] _params = { ( inputStreamClass != null ? inputStreamClass :
                                    ( inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") ) ),
                                  ( responseHandlerClass != null ? responseHandlerClass :
                                    ( responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") ) ),
                                  ( locatorOperationsClass != null ? locatorOperationsClass :
                                    ( locatorOperationsClass = loadClass("com.gallerel.corba.IT_Location.LocatorOperations") ) ) };
        // Keys are operation names as they arrive in requests, attribute reads carrying the _get_
        // prefix; values are the LocatorPOA dispatchers, e.g. _get_domain_name maps to
        // __get_domain_name_static.
        try
        { 
            _hash.put("_get_domain_name", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_domain_name_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          // BAD_OPERATION is a runtime exception, so it escapes this method and no later entries
          // are added.
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("_get_name", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_name_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("_get_host", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_host_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            // list_services, resolve_service, shutdown_complete and heartbeat_daemons are
            // operations, so their keys carry no _get_ prefix and their dispatchers one leading
            // underscore.
            _hash.put("list_services", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("_list_services_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("resolve_service", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("_resolve_service_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("shutdown_complete", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("_shutdown_complete_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("heartbeat_daemons", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("_heartbeat_daemons_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("_get_is_master", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_is_master_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("_get_last_sync_time", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_last_sync_time_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

        try
        { 
            _hash.put("_get_start_time", 
                     (locatorPOAClass != null ? locatorPOAClass :
                       ( locatorPOAClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA") ) )
                      .getDeclaredMethod("__get_start_time_static", _params ));
        } catch ( NoSuchMethodException evt ) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
        }

    }

    /**
     * No arguments are read because the attribute read carries none. The servant is called before
     * the reply is created, so an exception it throws leaves no normal reply started; the other
     * attribute dispatchers differ only in the getter called and how the result is written.
     */
    public static org.omg.CORBA.portable.OutputStream __get_domain_name_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        String _result = _obj.domain_name();
        _output = handler.createReply();
        _output.write_string( _result );
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream __get_host_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        String _result = _obj.host();
        _output = handler.createReply();
        _output.write_string( _result );
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream __get_is_master_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        boolean _result = _obj.is_master();
        _output = handler.createReply();
        _output.write_boolean( _result );
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream __get_last_sync_time_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        long _result = _obj.last_sync_time();
        _output = handler.createReply();
        // The value goes out through the TimeBase TimeT helper rather than write_long, so it is
        // marshalled as the TimeT type declared for this attribute; start_time below does the
        // same.
        org.omg.TimeBase.TimeTHelper.write( _output, _result );
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream __get_name_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        String _result = _obj.name();
        _output = handler.createReply();
        _output.write_string( _result );
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream __get_start_time_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        long _result = _obj.start_time();
        _output = handler.createReply();
        org.omg.TimeBase.TimeTHelper.write( _output, _result );
        return _output;
    }


    /**
     * Reports the single repository id this servant supports, the same string as
     * LocatorHelper.id(); the POA and object id arguments are not used.
     */
    public String[] _all_interfaces
        (final org.omg.PortableServer.POA poa, final byte[] objectId )
    {
        String __ids[] = {
             "IDL:iona.com/IT_Location/Locator:1.0"
        };
        return __ids;
    }
    /**
     * heartbeat_daemons takes no arguments and returns nothing, so after the call the reply is
     * created and returned with no body.
     */
    public static org.omg.CORBA.portable.OutputStream _heartbeat_daemons_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
                    
        _obj.heartbeat_daemons();
        _output = handler.createReply();
        return _output;
    }


    /**
     * Entry point for every request on this servant. It calls the static dispatcher reflectively,
     * passing this servant as the LocatorOperations argument so the dispatcher reaches the
     * subclass's implementation. For example, a request for _get_host runs
     * __get_host_static(input, handler, this), which calls host() and returns the reply stream.
     */
    public org.omg.CORBA.portable.OutputStream _invoke
                ( final String opName,
                  final org.omg.CORBA.portable.InputStream input,
                  final org.omg.CORBA.portable.ResponseHandler handler )
    {
        final Object[] _params = { input, handler, this };
        final java.lang.reflect.Method _meth =
                        (java.lang.reflect.Method)_Locator_hashtable.get(opName);
        // Unknown operation names are rejected with BAD_OPERATION before any argument is read.
        if(_meth == null)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // Method.invoke ignores the receiver for static methods; what matters is the argument
            // array, whose order matches the types registered in _Locator_init_hash.
            return_value = _meth.invoke(this, _params);
        } catch( final java.lang.reflect.InvocationTargetException ite )
        {
            // Unwraps the exception raised inside the dispatcher or servant, so CORBA system
            // exceptions reach the ORB as themselves instead of as a reflection wrapper.
            throw (RuntimeException) ite.getTargetException();
        } catch (final IllegalAccessException e )
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;    
    }

    public static org.omg.CORBA.portable.OutputStream _list_services_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
                    
        String[] _result = _obj.list_services();
        _output = handler.createReply();
        // The array is marshalled through ServiceNameListHelper as the ServiceNameList type, not
        // element by element here.
        com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.write( _output, _result );
        return _output;
    }


    /**
     * The only dispatcher that handles a user exception. The identifier is read as a ServiceName
     * and resolved; on success a normal reply carries the object reference, while an InvalidName
     * from the servant produces an exception reply instead. Any other exception propagates out to
     * _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _resolve_service_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
                    
        try {
            final String identifier = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read( _input );
            org.omg.CORBA.Object _result = _obj.resolve_service( identifier );
            // Created only after resolve_service returns, so an InvalidName never leaves a
            // half-built normal reply.
            _output = handler.createReply();
            _output.write_Object( _result );
        }
        catch( final com.gallerel.corba.IT_Location.LocatorPackage.InvalidName ex ) {
            // The exception reply lets the client rebuild InvalidName from the body
            // InvalidNameHelper writes.
            _output = handler.createExceptionReply();
            com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.write(_output, ex);
        }
        return _output;
    }


    public static org.omg.CORBA.portable.OutputStream _shutdown_complete_static
            (final org.omg.CORBA.portable.InputStream _input,
                final org.omg.CORBA.portable.ResponseHandler handler,
                  final LocatorOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The single boolean argument must be read from the request before the servant is called.
        final boolean domain_shutdown = _input.read_boolean();
                    
        _obj.shutdown_complete( domain_shutdown );
        _output = handler.createReply();
        return _output;
    }


//  methods to call when this is operation invoked.
    public abstract String domain_name()
        ;
    public abstract void heartbeat_daemons()
        ;
    public abstract String host()
        ;
    public abstract boolean is_master()
        ;
    public abstract long last_sync_time()
        ;
    public abstract String[] list_services()
        ;
    public abstract String name()
        ;
    /**
     * Implementations signal an unknown identifier by throwing InvalidName, which
     * _resolve_service_static turns into an exception reply.
     */
    public abstract org.omg.CORBA.Object resolve_service( final String identifier )
        throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;
    public abstract void shutdown_complete( final boolean domain_shutdown )
        ;
    public abstract long start_time()
        ;
 
     
    // classes needed for dispatch, cached on first use via loadClass
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class locatorOperationsClass;
    static java.lang.Class locatorPOAClass;

    /**
     * A missing class becomes NoClassDefFoundError with the original message; being an Error, it
     * is not caught by the static block's catch(Exception).
     */
    static Class loadClass( final String className ) {
        try {
            return Class.forName(className);
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
