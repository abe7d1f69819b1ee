/*
 * Client-side proxy for the remote POARegistry interface, giving callers plain Java methods for
 * reading the root namespace, registering and removing observers, finding a POA by its full name,
 * and listing POAs or POA entries by process id or ORB name. Each method first asks the ORB
 * whether the target object lives in this process. If not, it marshals the arguments into a
 * request, sends it and decodes the reply with the matching helper class. If so, it calls the
 * servant directly through the POARegistryOperations type held in _opsClass, bracketed by the
 * ORB's pre- and post-invoke hooks.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

/**
 * Generated from IDL interface "POARegistry"
 */
public class _POARegistryStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_POAIMRAdmin.POARegistry
{
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/root_namespace:1.0
    //
    public com.gallerel.corba.IT_POAIMRAdmin.POA root_namespace ()
    {
        // The loop has no retry count and ends only by a return or a thrown exception; both the
        // remarshal catch and a null local servant fall through to try the call again.
        while ( true )
        {
            // _is_local is checked again on each pass, so a retry can switch between the remote
            // path and the direct servant path.
            if ( ! this._is_local() )
            {
                // Both streams start as null so the finally block can run even when _request or
                // _invoke throws before a reply stream exists.
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "_get_root_namespace";
                    // root_namespace is an IDL attribute, so reading it goes on the wire as the
                    // "_get_root_namespace" operation, while the local path below uses the plain
                    // name. The true argument asks for a reply.
                    _os = this._request( _opname, true );
          
                    // _invoke sends the request and blocks for the reply; a RemarshalException or
                    // ApplicationException from here is handled by the catches below.
                    _is = this._invoke( _os );
          
                    // read in result
                    com.gallerel.corba.IT_POAIMRAdmin.POA _result =
                        com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    // This operation declares no user exceptions, so any reply carrying one is
                    // turned into a CORBA UNKNOWN system exception that names the repository id.
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected UserException : " + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                // Asks the ORB for the in-process servant, checked against the operations
                // interface in _opsClass; the name passed here is the one given to the servant
                // hook.
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "root_namespace" ,
                                             _opsClass );
          
                // A null result means the servant cannot be used locally for this call, so the
                // loop starts over and checks locality again.
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                // The servant is cast to the operations interface rather than the full stub
                // interface, so only the business methods are called directly.
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // Calls the servant with no marshalling; the returned reference reaches the
                    // caller as is.
                    return _self.root_namespace (  );
                }
                finally
                {
                    // Runs whether the servant returns or throws, so every successful
                    // _servant_preinvoke is matched by exactly one post-invoke.
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/register_observer:1.0
    //
    public int register_observer (com.gallerel.corba.IT_POAIMRAdmin.Observer listener)
    {
        // Registering an observer follows the same remote-or-local pattern, with one argument
        // written before the call and an int observer id read back.
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "register_observer";
                    // The operation name must match the IDL operation exactly, because the remote
                    // side dispatches on this string.
                    _os = this._request( _opname, true );
          
                    // write argument
                    com.gallerel.corba.IT_POAIMRAdmin.ObserverHelper.write
                        ( _os, listener );
          
                    // The observer reference is already in the request body by this point, because
                    // arguments have to be written before _invoke sends the stream.
                    _is = this._invoke( _os );
          
                    // read in result
                    int _result =
                        com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.read
                        ( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    // No user exception is declared for register_observer, so any reply carrying
                    // one becomes UNKNOWN.
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "register_observer" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // The local servant receives the caller's observer object directly instead of
                    // a reference rebuilt from a stream.
                    return _self.register_observer ( listener );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/unregister_observer:1.0
    //
    public void unregister_observer (int listener_id)
        throws com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered
    {
        // Removing an observer returns nothing but can fail with ObserverNotRegistered, the only
        // operation in this stub that passes a user exception back to its caller.
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "unregister_observer";
                    // The int id written next is the value register_observer returned earlier for
                    // the same observer.
                    _os = this._request( _opname, true );
          
                    // write argument
                    com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.write
                        ( _os, listener_id );
          
                    _is = this._invoke( _os );
                      
                    // No result is read for a void operation; the reply stream stored in _is is
                    // still released by the finally block.
                    return;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    // The repository id on the reply decides what to throw: only
                    // ObserverNotRegistered's id is decoded into a typed exception.
                    if ( _id.equals
                         ( com.gallerel.corba.IT_POAIMRAdmin.
                           POARegistryPackage.ObserverNotRegisteredHelper.id() ) )
                    {
                        // The exception body is read from the ApplicationException's own stream
                        // and thrown as the checked exception declared on this method.
                        throw com.gallerel.corba.IT_POAIMRAdmin.
                            POARegistryPackage.ObserverNotRegisteredHelper.
                            read( _aex.getInputStream() );
                    }
                    else
                    {
                        // Any other user exception id is reported as UNKNOWN with that id in the
                        // message.
                        throw new org.omg.CORBA.UNKNOWN
                            ( "Unexpected User Exception;" + _id );
                    }
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "unregister_observer" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // A void servant call has nothing to return, so the explicit return ends the
                    // retry loop once the servant call has finished.
                    _self.unregister_observer ( listener_id );
                    return;
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/find:1.0
    //
    public com.gallerel.corba.IT_POAIMRAdmin.POA find (String[] fully_qualified_name)
    {
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "find";
                    // find sends the full name as one argument: the String array is written by
                    // FullyQualifiedNameHelper as an IDL sequence of path parts.
                    _os = this._request( _opname, true );
          
                    // write argument
                    com.gallerel.corba.IT_POAIMRAdmin.
                        FullyQualifiedNameHelper.write
                        ( _os, fully_qualified_name );
          
                    // The reply is decoded by POAHelper into a single POA reference, the same type
                    // root_namespace returns.
                    _is = this._invoke( _os );
          
                    // read in result
                    com.gallerel.corba.IT_POAIMRAdmin.POA _result =
                        com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "find" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // The local path hands the caller's array straight to the servant.
                    return _self.find ( fully_qualified_name );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/list_in_process:1.0
    //
    public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_process (String process_pid)
    {
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "list_in_process";
                    // The process id travels as a plain CORBA string written straight onto the
                    // stream, with no helper class.
                    _os = this._request( _opname, true );
          
                    // write argument
                    _os.write_string(process_pid);
          
                    // The reply holds a sequence of POAs, which POAListHelper decodes into a Java
                    // array.
                    _is = this._invoke( _os );
          
                    // read in result
                    com.gallerel.corba.IT_POAIMRAdmin.POA[] _result =
                        com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read
                        ( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "list_in_process" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // Lists POAs for one process id through the servant when the registry object
                    // is in this process.
                    return _self.list_in_process ( process_pid );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/list_entries_in_process:1.0
    //
    public POAEntry[] list_entries_in_process (String process_pid)
    {
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "list_entries_in_process";
                    // Differs from list_in_process only in operation name and result type: it
                    // returns POAEntry records read by POAEntryListHelper instead of POA
                    // references.
                    _os = this._request( _opname, true );
          
                    // write argument
                    _os.write_string(process_pid);
          
                    _is = this._invoke( _os );
          
                    // read in result
                    POAEntry[] _result =
                        POAEntryListHelper.read
                        ( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "list_entries_in_process" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // The local call returns the servant's POAEntry array as is.
                    return _self.list_entries_in_process ( process_pid );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/list_in_orb_name:1.0
    //
    public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_orb_name (String orb_name)
    {
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "list_in_orb_name";
                    // Lists POAs by ORB name, sending the name as a single CORBA string.
                    _os = this._request( _opname, true );
          
                    // write argument
                    _os.write_string( orb_name );
          
                    _is = this._invoke( _os );
          
                    // read in result
                    com.gallerel.corba.IT_POAIMRAdmin.POA[] _result =
                        com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read
                        ( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "list_in_orb_name" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // Direct servant call for the same ORB name lookup.
                    return _self.list_in_orb_name ( orb_name );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    //
    // IDL:iona.com/IT_POAIMRAdmin/POARegistry/list_entries_in_orb_name:1.0
    //
    public POAEntry[]
        list_entries_in_orb_name (String orb_name)
    {
        while ( true )
        {
            if ( ! this._is_local() )
            {
                org.omg.CORBA.portable.InputStream _is = null;
                org.omg.CORBA.portable.OutputStream _os = null;
                try
                {
                    // create CORBA request
                    String _opname = "list_entries_in_orb_name";
                    // ORB-name counterpart of list_entries_in_process, with the same argument
                    // encoding and the same result decoding.
                    _os = this._request( _opname, true );
          
                    // write argument
                    _os.write_string( orb_name );
          
                    _is = this._invoke( _os );
          
                    // read in result
                    POAEntry[] _result =
                        POAEntryListHelper.read
                        ( _is );
                      
                    return _result;
                }
                catch ( org.omg.CORBA.portable.RemarshalException _ex )
                {
                    // retry the request
                }
                catch ( org.omg.CORBA.portable.ApplicationException _aex )
                {
                    String _id = _aex.getId();
                    throw new org.omg.CORBA.UNKNOWN
                        ( "Unexpected User Exception;" + _id );
                }
                finally
                {
                    // release the reply stream
                    this._releaseReply( _is );
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so =
                    this._servant_preinvoke( "list_entries_in_orb_name" ,
                                             _opsClass );
          
                if ( _so == null )
                    // servant not available locally; retry
                    continue;
          
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self =
                    (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
          
                try
                {
                    // The servant's entry array goes to the caller as is.
                    return _self.list_entries_in_orb_name ( orb_name );
                }
                finally
                {
                    this._servant_postinvoke( _so );
                }
            }
        }
    }
  
    // 
    // IDL:omg.org/CORBA/Object/_ids:1.0
    // 
    public String[] _ids()
    {
        // Returns the shared static array of repository ids this stub reports as supported.
        return _interfaces;
    }
  
    /**
     * Holds the operations interface passed to every _servant_preinvoke call. While the class
     * initializes, poaRegistryOperationsClass is still null, so class$ loads the interface by name
     * and the result is stored both here and in that cache field.
     */
    public static final Class _opsClass =
        _POARegistryStub.poaRegistryOperationsClass == null ?
        ( _POARegistryStub.poaRegistryOperationsClass =
          class$( "com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations" ) ) :
        _POARegistryStub.poaRegistryOperationsClass;
  
    /**
     * A single repository id, the POARegistry interface; it is the only entry _ids reports.
     */
    public static final String[] _interfaces =
    {
        "IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0" 
    };

    /**
     * Cache field that the _opsClass initializer fills; it has no initializer of its own, so
     * giving it "= null" would reset it after _opsClass has already stored the loaded class.
     */
    static Class poaRegistryOperationsClass;
    /**
     * Loads a class by name for the static initializer above and turns a missing class into an
     * Error.
     */
    static Class class$( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException cnfe )
        {
            // Turning ClassNotFoundException into NoClassDefFoundError lets it escape a static
            // initializer without a throws clause, so a missing operations interface fails class
            // loading of this stub.
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }
}
