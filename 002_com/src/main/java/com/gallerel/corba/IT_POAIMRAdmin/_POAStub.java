/*
 * Client proxy for the IDL interface "IDL:iona.com/IT_POAIMRAdmin/POA:1.0": every read, write or
 * operation on a POA reference becomes either a GIOP request or a direct call on a servant in the
 * same process. Each method loops until one path succeeds. If _is_local() is false, it marshals
 * its arguments with _request, sends them with _invoke and unmarshals the reply, retrying after a
 * RemarshalException. Otherwise it asks _servant_preinvoke for a servant of type _opsClass, calls
 * the matching POAOperations method and releases it with _servant_postinvoke. The only shared
 * state is the static _opsClass and _interfaces, set when the class is initialised.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Holds no per-instance fields, so every call's state lives in locals; the target reference and
 * its connection are held by the ObjectImpl delegate. Because it implements the POA interface,
 * callers cannot tell a remote reference from a collocated one.
 */
public class _POAStub extends ObjectImpl implements com.gallerel.corba.IT_POAIMRAdmin.POA {
       
    /**
     * Reads the id attribute; the reply body is decoded by POAIdHelper into a byte array.
     */
    public byte[] id()
    {
        // The "_get_" prefix is the GIOP operation name for reading an IDL attribute; the
        // collocated path below uses the bare attribute name "id" instead.
        final String _opName = "_get_id" ;

        // Declared outside the loops so the finally block can see it; it stays null unless _invoke
        // returned normally.
        InputStream _is = null ;
        ServantObject _so;

        // The outer loop switches paths: the inner loop runs while the reference is remote, and a
        // failed collocated attempt comes back here to test _is_local() again.
        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    // The second argument true marks the request as two-way, so _invoke blocks until the
		    // server sends a reply or an exception.
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // The return from inside try still runs the finally block before the value
                    // reaches the caller.
                    return com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.read( _is );
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    // An ApplicationException carries a user exception's repository id; this
                    // attribute declares none, so any id is reported as a CORBA UNKNOWN system
                    // exception with the id appended to the message.
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    // Runs after a return, a throw or a remarshal retry, so each attempt's reply
                    // stream is handed back to the ORB; on the throw and retry paths _is is still
                    // null.
                    this._releaseReply( _is );
                }
            }
                
            // Reached only once _is_local() is true; _opsClass tells the ORB which type the
            // servant must implement. A null result means the local call cannot be made right now.
            _so = _servant_preinvoke( "id", _opsClass );
            // On null the outer loop repeats, and if the reference is no longer local the next
            // attempt goes over the wire.
            if( _so != null )
                break;
        }
        // The cast relies on the servant implementing POAOperations, the type passed as _opsClass.
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            // Exceptions thrown by the servant reach the caller unchanged, without the UNKNOWN
            // wrapping used on the remote path.
            return _self.id();
        }
        finally {
            // Must pair with the successful _servant_preinvoke; placing it in finally keeps that
            // pairing when the servant throws.
            _servant_postinvoke( _so );
        }
    }
    
    /**
     * Reads the name attribute; it follows the same remote-then-local pattern as id, with a CDR
     * string as the reply.
     */
    public java.lang.String name()
    {
        final String _opName = "_get_name" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    // Nothing is written after the header because an attribute read takes no arguments.
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
		    // Parse return value
                    java.lang.String _ret = _is.read_string();
		
                    // The CDR string arrives as a length that counts the terminating null, then
                    // the characters, so "abc" is sent as length 4.
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    // No user exceptions are declared for name, so any ApplicationException
                    // becomes UNKNOWN.
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // Both paths must name the same attribute: "_get_name" on the wire and "name" locally.
            _so = _servant_preinvoke( "name", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.name();
        }
        finally {
            _servant_postinvoke( _so );
        }
    }
    
    /**
     * Reads full_name; the reply is a sequence of strings decoded by FullyQualifiedNameHelper into
     * a String array.
     */
    public String[] full_name()
    {
        final String _opName = "_get_full_name" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // The helper reads a count-prefixed sequence, so a reply whose count is 3
                    // yields three strings in sent order.
                    return FullyQualifiedNameHelper.read( _is );
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // The collocated servant returns its own array, which is not re-marshalled, so the
            // caller gets whatever array the servant hands back.
            _so = _servant_preinvoke( "full_name", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.full_name();
        }
        finally {
            _servant_postinvoke( _so );
        }
    }
    
    /**
     * Reads the persistent attribute as a single CDR boolean.
     */
    public boolean persistent()
    {
        final String _opName = "_get_persistent" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
		    // Parse return value
                    boolean _ret = _is.read_boolean();
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // Like every getter here, the local path asks for the attribute name without the
            // "_get_" prefix.
            _so = _servant_preinvoke( "persistent", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.persistent();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }
    
    /**
     * Getter half of the read-write attribute allow_dynamic_registration; the setter below shares
     * its local operation name.
     */
    public boolean allow_dynamic_registration()
    {
        final String _opName = "_get_allow_dynamic_registration" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    // The remote name "_get_allow_dynamic_registration" distinguishes this read from the
		    // "_set_" write on the wire.
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
		    // Parse return value
                    boolean _ret = _is.read_boolean();
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // Locally, getter and setter both pass "allow_dynamic_registration" to
            // _servant_preinvoke; which one runs is decided by the Java overload called below.
            _so = _servant_preinvoke( "allow_dynamic_registration", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.allow_dynamic_registration();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }
    
    /**
     * Writes the allow_dynamic_registration attribute; the value is marshalled after the request
     * header and before _invoke.
     */
    public void allow_dynamic_registration( boolean value )
    {
        final String _opName = "_set_allow_dynamic_registration" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_boolean( value );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // The reply of an attribute write has no body, so nothing is read; the stream
                    // is still released in finally.
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
        
            _so = _servant_preinvoke( "allow_dynamic_registration", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            // On the collocated path the value goes straight to the servant without being
            // marshalled.
            _self.allow_dynamic_registration( value );
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }
    
  /**
   * Getter for allow_dynamic_replicas, decoded as one CDR boolean.
   */
  public boolean allow_dynamic_replicas()
  {
        final String _opName = "_get_allow_dynamic_replicas" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
		    // Parse return value
                    boolean _ret = _is.read_boolean();
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // A null from _servant_preinvoke sends control back to the _is_local() test rather
            // than calling a servant.
            _so = _servant_preinvoke( "allow_dynamic_replicas", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.allow_dynamic_replicas();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
 /**
  * Setter for allow_dynamic_replicas; the remote name is "_set_allow_dynamic_replicas", while the
  * local name is shared with the getter.
  */
 public void allow_dynamic_replicas( boolean value )
 {
        final String _opName = "_set_allow_dynamic_replicas" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_boolean( value );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Returning here means the server acknowledged the write, because the request
                    // was sent as two-way.
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
        
            _so = _servant_preinvoke( "allow_dynamic_replicas", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            _self.allow_dynamic_replicas( value );
        }
        finally {
            _servant_postinvoke( _so );
        }
        
 }
    
 /**
  * Getter for the load_balancer attribute, returned as a CDR string.
  */
 public String load_balancer()
 {
        final String _opName = "_get_load_balancer" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
                    _os = _request( _opName, true );
		
		    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    java.lang.String _ret = _is.read_string();
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            _so = _servant_preinvoke( "load_balancer", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.load_balancer();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
 /**
  * Setter for load_balancer; the string is marshalled as a length plus characters before the
  * request is sent.
  */
 public void load_balancer( String value )
 {
        final String _opName = "_set_load_balancer" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( value );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
        
            _so = _servant_preinvoke( "load_balancer", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            // The collocated servant receives the same String object the caller passed in.
            _self.load_balancer( value );
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * parent is an IDL operation, not an attribute, so its wire name has no "_get_" prefix and
   * matches the local name.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA parent()
  {
        final String _opName = "parent" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA _ret = POAHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    // This message uses the text "Unexpected User Exception;", unlike the
                    // attribute methods above; only the message text differs.
                    throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            _so = _servant_preinvoke( "parent", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.parent();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * Operation that lists child POAs; the reply is a sequence of object references.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA[] children()
  {
        final String _opName = "children" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA[] _ret = POAListHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // Locally the servant builds the array itself, and no marshalling takes place.
            _so = _servant_preinvoke( "children", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.children();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * Operation that looks up a POA by name; the single in-argument obj_name is the only data in the
   * request body.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA lookup( java.lang.String obj_name )
  {
        final String _opName = "lookup" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( obj_name );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA _ret = POAHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
            _so = _servant_preinvoke( "lookup", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
          // Locally, obj_name is passed through unchanged and the servant's result is returned
          // as-is.
          return _self.lookup( obj_name );
        }
        finally {
          _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * Operation that creates a transient child; unlike the methods above, it declares the user
   * exception POAAlreadyRegistered.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA add_transient_child( java.lang.String child_name,
                                                                boolean allow_dynamic_registration )
           throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
  {
        final String _opName = "add_transient_child" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( child_name );
                    _os.write_boolean( allow_dynamic_registration );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA _ret = POAHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    // A reply whose repository id matches POAAlreadyRegistered is rebuilt as the
                    // checked Java exception; any other id becomes UNKNOWN.
                    if( _exception_id.equals( POAAlreadyRegisteredHelper.id() ) ) {
    		
                      // Read the user exception from the stream
                      throw POAAlreadyRegisteredHelper.read( _aex.getInputStream() );
                    }
                    else
                      throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                  // Still runs after the throw, which ends the call without a retry.
                  this._releaseReply( _is );
                }
            }
            // On the local path a POAAlreadyRegistered thrown by the servant reaches the caller
            // directly, with no id comparison.
            _so = _servant_preinvoke( "add_transient_child", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
          return _self.add_transient_child( child_name, allow_dynamic_registration );
        }
        finally {
          _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * Operation that creates a persistent child; it sends five arguments and can report
   * POAAlreadyRegistered.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA add_persistent_child( java.lang.String child_name,
                                                                 boolean allow_dynamic_registration,
                                                                 boolean allow_dynamic_replicas,
                                                                 java.lang.String[] replicas,
                                                                 java.lang.String load_balancer )
           throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
  {
        final String _opName = "add_persistent_child" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( child_name );
                    _os.write_boolean( allow_dynamic_registration );
                    _os.write_boolean( allow_dynamic_replicas );
                    // Writes a count followed by each string, so {"a","b"} becomes count 2, then
                    // "a" and "b", each with length 2 counting the null terminator.
                    StringSeqHelper.write( _os, replicas );
                    _os.write_string( load_balancer );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA _ret = POAHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    // The exception mapping matches add_transient_child: only the
                    // POAAlreadyRegistered id is turned back into a typed exception.
                    if( _exception_id.equals( POAAlreadyRegisteredHelper.id() ) ) {
    		
                      // Read the user exception from the stream
                      throw POAAlreadyRegisteredHelper.read( _aex.getInputStream() );
                    }
                    else
                      throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                  this._releaseReply( _is );
                }
            }
            _so = _servant_preinvoke( "add_persistent_child", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
          // All five arguments are handed to the servant unmarshalled, the replicas array
          // included.
          return _self.add_persistent_child( child_name,
                                             allow_dynamic_registration,
                                             allow_dynamic_replicas,
                                             replicas,
                                             load_balancer );
        }
        finally {
          _servant_postinvoke( _so );
        }
        
  }
  
 /**
  * Getter for the replicas attribute, decoded as a count-prefixed string sequence.
  */
 public String[] replicas()
 {
        final String _opName = "_get_replicas" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    java.lang.String[] _ret = StringSeqHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            _so = _servant_preinvoke( "replicas", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.replicas();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
 /**
  * Setter for replicas; the whole array is marshalled in one sequence before sending.
  */
 public void replicas( String[] value )
 {
        final String _opName = "_set_replicas" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    StringSeqHelper.write( _os , value );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
        
            // The local operation name is "replicas" for both the getter and the setter.
            _so = _servant_preinvoke( "replicas", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            _self.replicas( value );
        }
        finally {
            _servant_postinvoke( _so );
        }
        
  }
  
  /**
   * Operation that adds a child; it takes four arguments, which are the same as
   * add_persistent_child without the replicas sequence.
   */
  public POA add( String child_name, 
                         boolean allow_dynamic_registration,
                         boolean allow_dynamic_replicas,
                         String load_balancer ) 
           throws POAAlreadyRegistered
  {
        final String _opName = "add" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( child_name );
                    _os.write_boolean( allow_dynamic_registration );
                    _os.write_boolean( allow_dynamic_replicas );
                    _os.write_string( load_balancer );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // Parse return value
                    com.gallerel.corba.IT_POAIMRAdmin.POA _ret = POAHelper.read( _is );
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    // Maps a POAAlreadyRegistered reply to the typed exception, as in the other
                    // add operations.
                    if( _exception_id.equals( POAAlreadyRegisteredHelper.id() ) ) {
    		
                      // Read the user exception from the stream
                      throw POAAlreadyRegisteredHelper.read( _aex.getInputStream() );
                    }
                    else
                      throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                  this._releaseReply( _is );
                }
            }
            _so = _servant_preinvoke( "add", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
          // The collocated call passes the same four arguments in the same order.
          return _self.add( child_name,
                            allow_dynamic_registration,
                            allow_dynamic_replicas,
                            load_balancer );
        }
        finally {
          _servant_postinvoke( _so );
        }
        
  }

    /**
     * Getter for the orb_name attribute, read as a CDR string.
     */
    public java.lang.String orb_name()
    {
        final String _opName = "_get_orb_name" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
		    // Parse return value
                    java.lang.String _ret = _is.read_string();
		
                    return _ret;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            // As with the other getters, the local name drops the "_get_" prefix.
            _so = _servant_preinvoke( "orb_name", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            return _self.orb_name();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }
    
/**
 * Setter for orb_name; it marshals one string and expects an empty reply.
 */
public void orb_name( String value )
{
        final String _opName = "_set_orb_name" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {
		    _os = _request( _opName, true );

		    // Write in arguments
                    _os.write_string( value );
		
                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // No reply body is read for an attribute write.
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected UserException : " + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
        
            _so = _servant_preinvoke( "orb_name", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            _self.orb_name( value );
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }

    /**
     * Operation that takes no arguments and returns nothing; it is still sent as two-way, so the
     * call returns only after the server replies.
     */
    public void destroy()
    {
        final String _opName = "destroy" ;

        InputStream _is = null ;
        ServantObject _so;

        while ( true ) {
            // Call remotely unless collocated; a RemarshalException retries the call
            while ( !_is_local() ) {
                OutputStream _os = null;

                try {

		    // The request carries only its header, because destroy has no in-arguments.
		    _os = _request( _opName, true );

                    // Invoke the remote operation and acquire a reply
                    _is = _invoke( _os );
		
                    // An empty reply means the server finished the operation without raising an
                    // exception.
                    return;
                } catch( RemarshalException _remarshalException ) {
                } catch ( ApplicationException _aex ) {
                    String _exception_id = _aex.getId() ;
                    throw new UNKNOWN( "Unexpected User Exception;" + _exception_id );
                } finally {
                    this._releaseReply( _is );
                }
            }
                
            _so = _servant_preinvoke( "destroy", _opsClass );
            if( _so != null )
                break;
        }
        POAOperations _self = ( POAOperations ) _so.servant;
        try {
            // The collocated servant's destroy runs inside the preinvoke/postinvoke pair like
            // every other local call.
            _self.destroy();
        }
        finally {
            _servant_postinvoke( _so );
        }
        
    }
    
    
    // Type-specific CORBA::Object operations
    
    public static final String[] _interfaces = { "IDL:iona.com/IT_POAIMRAdmin/POA:1.0" };
    
    /**
     * Returns the static _interfaces array itself, whose single entry is the repository id this
     * stub supports.
     */
    public String[] _ids() { return _interfaces; }
    
    /**
     * Holds the class for POAOperations once the static initializer below has run.
     */
    static Class poaOperationsClass;
    /**
     * Static fields start out null, so during class initialisation the conditional always takes
     * its first branch, stores the loaded class in poaOperationsClass and yields it as _opsClass.
     */
    public static final Class _opsClass =
    poaOperationsClass == null ?
      poaOperationsClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POAOperations") :
      poaOperationsClass;
    
    
    
    /**
     * Loads a class by fully qualified name through Class.forName.
     */
    static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // Turns the checked ClassNotFoundException into an Error; because NoClassDefFoundError is
        // an Error, the JVM does not wrap it in ExceptionInInitializerError, and _POAStub fails to
        // initialise.
        throw new NoClassDefFoundError(e.getMessage());
    }
  }


 
} // class _POAStub
