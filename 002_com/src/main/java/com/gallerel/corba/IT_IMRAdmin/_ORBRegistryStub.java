/*
 * Client-side proxy for the ORB registry interface. Each method either marshals its arguments into
 * a request, sends it through the inherited ObjectImpl delegate and unmarshals the reply, or, when
 * the servant is co-located, calls its ORBRegistryOperations object directly. Every method runs
 * the same loop: a RemarshalException on the remote path, or a null ServantObject on the local
 * path, sends it round again, and the local or remote choice is made afresh on each pass. Declared
 * user exceptions are rebuilt from the reply by repository id, and any other user exception
 * becomes CORBA UNKNOWN. The stub has no instance fields; all per-call state lives in locals.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExistsHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegisteredHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * An instance can only be used once its ObjectImpl delegate has been set, because _is_local,
 * _request, _invoke, _releaseReply and the servant hooks all go through that delegate.
 */
public class _ORBRegistryStub
       extends ObjectImpl
       implements ORBRegistry
{
   
//----------------------------------------------------------------------

    public int register_observer (
            ORBObserver the_observer
        )
    {
        // Loops until a result is returned or an exception escapes. The only ways to go round
        // again are the RemarshalException catch and a null ServantObject on the local branch.
        for (;;)
        {
            // Asked again on every pass, so the path taken can change between attempts of the same
            // call.
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    // The string is the operation name the server dispatches on. True means a
                    // reply is expected, so _invoke below waits for one.
                    OutputStream _output = _request( "register_observer", true );
                    // Arguments are written in declaration order, and the receiving side reads
                    // them in that same order, so any change to the parameter list has to be made
                    // on both ends together.
                    ORBObserverHelper.write (_output, the_observer);
                    // Blocks until the reply arrives. A server-raised user exception comes back as
                    // ApplicationException. A request the ORB wants sent again comes back as
                    // RemarshalException.
                    _input = _invoke (_output) ;
                    // Decoded with ObserverIdHelper, the same helper unregister_observer uses to
                    // encode its argument.
                    int _result = ObserverIdHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    // register_observer declares no user exceptions, so every id that reaches here
                    // is turned into UNKNOWN, whose message is the fixed text followed directly by
                    // the id.
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    // Runs on every exit from the try, including the remarshal case that loops, so
                    // each attempt hands back its reply stream before the next one starts. _input
                    // is still null here if _request or _invoke threw.
                    _releaseReply (_input) ;
                }
            }
            else
            {
                // Asks the delegate for the co-located servant, expected to be an instance of
                // _opsClass. A null result means a direct call is not possible on this pass.
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("register_observer", _opsClass);
                // Looping instead of failing lets the next pass take the remote branch if
                // _is_local now answers false.
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // Calls the servant in the caller's thread with no marshalling. Anything the
                    // servant throws reaches the caller unchanged once the finally block has run.
                    return _self.register_observer (the_observer) ;
                } 
                finally 
                {
                    // Every non-null _servant_preinvoke must be paired with this call, whether the
                    // servant returns or throws.
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public void unregister_observer (
            int observer_id
        )
            throws ObserverNotRegistered
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "unregister_observer", true );
                    // The id goes out through ObserverIdHelper, the same encoding
                    // register_observer reads it back with.
                    ObserverIdHelper.write (_output, observer_id);
                    _input = _invoke (_output) ;
                    // Even though nothing is returned, the call waited for the reply, so a
                    // server-side ObserverNotRegistered is still seen.
                    return;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    // Matches the reported id against the one declared exception. On a match the
                    // exception body is read from the reply stream carried by the
                    // ApplicationException and thrown as a typed ObserverNotRegistered.
                    if ( _id.equals( ObserverNotRegisteredHelper.id () ) ) 
                        throw ObserverNotRegisteredHelper.read (_ax.getInputStream ());
                    // Any id other than ObserverNotRegistered's ends up here as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("unregister_observer", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // On the local path ObserverNotRegistered comes straight from the servant,
                    // with no repository id lookup.
                    _self.unregister_observer (observer_id) ;
                    return;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORB add (
            String orb_name, 
            Process o_proc
        )
            throws ORBAlreadyExists, ProcessNotExist
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    // Both arguments go into this one request, name first, then the process
                    // reference.
                    OutputStream _output = _request( "add", true );
                    _output.write_string (orb_name);
                    // ProcessHelper encodes the process reference. list_by_process and
                    // list_entries_by_process use the same encoding.
                    ProcessHelper.write (_output, o_proc);
                    _input = _invoke (_output) ;
                    // The reply carries an ORB object reference, read back through ORBHelper.
                    ORB _result = ORBHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    // Two user exceptions are declared, and each is tried by repository id in
                    // turn. Only an id matching neither falls through to UNKNOWN.
                    if ( _id.equals( ORBAlreadyExistsHelper.id () ) ) 
                        throw ORBAlreadyExistsHelper.read (_ax.getInputStream ());
                    if ( _id.equals( ProcessNotExistHelper.id () ) ) 
                        throw ProcessNotExistHelper.read (_ax.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("add", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // Locally, ORBAlreadyExists or ProcessNotExist propagates exactly as the
                    // servant throws it.
                    return _self.add (orb_name, o_proc) ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORB find (
            String orb_name
        )
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "find", true );
                    // The name is the only argument.
                    _output.write_string (orb_name);
                    _input = _invoke (_output) ;
                    ORB _result = ORBHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    // find declares no user exceptions, so a user exception raised on the server
                    // reaches the caller only as UNKNOWN.
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("find", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    return _self.find (orb_name) ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public int number_of_entries ()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "number_of_entries", true );
                    // There are no arguments to marshal, so the request is sent as soon as it is
                    // created.
                    _input = _invoke (_output) ;
                    // The count is an unsigned 32-bit value read into a signed Java int, so a
                    // count above 2147483647 comes back negative. For example, 3000000000 reads as
                    // 3000000000 - 4294967296 = -1294967296.
                    int _result = _input.read_ulong() ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("number_of_entries", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // The local path returns the servant's int as is, with no unsigned conversion.
                    return _self.number_of_entries () ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORB[] list ()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "list", true );
                    _input = _invoke (_output) ;
                    // ORBListHelper reads the whole sequence from the reply in one go. The array
                    // length is the count the reply carries, which may be zero.
                    ORB _result[] = ORBListHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("list", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // Locally the caller receives whatever array the servant returns.
                    return _self.list () ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORB[] list_by_process (
            Process o_proc
        )
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "list_by_process", true );
                    // The process reference is the only argument and selects which entries come
                    // back.
                    ProcessHelper.write (_output, o_proc);
                    _input = _invoke (_output) ;
                    // Decoded with the same list helper as list, so both methods return data in
                    // the same shape.
                    ORB _result[] = ORBListHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("list_by_process", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    return _self.list_by_process (o_proc) ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORBEntry[] list_entries ()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "list_entries", true );
                    _input = _invoke (_output) ;
                    // Reads ORBEntry values through ORBEntryListHelper, not the ORB references
                    // that list returns.
                    ORBEntry _result[] = ORBEntryListHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("list_entries", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    return _self.list_entries () ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public ORBEntry[] list_entries_by_process (
            Process o_proc
        )
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "list_entries_by_process", true );
                    // Same argument encoding as list_by_process, but the reply is decoded as
                    // entries.
                    ProcessHelper.write (_output, o_proc);
                    _input = _invoke (_output) ;
                    // An empty sequence in the reply gives a zero-length array, not null.
                    ORBEntry _result[] = ORBEntryListHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("list_entries_by_process", _opsClass);
                if (_so == null)
                    continue ;
                ORBRegistryOperations 
	                _self = (ORBRegistryOperations) _so.servant;
                try 
                {
                    // The servant's own list_entries_by_process supplies the result when the call
                    // is local.
                    return _self.list_entries_by_process (o_proc) ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------
    public final static Class _opsClass = ORBRegistryOperations.class;

/**
 * Get the OMG IDL interface repository id for the ORBRegistry Interface .
 * This has been overridden here so that it returns the correct 
 * repository id.
 * @return The repository id for this interface
 */    
    public String[] _ids() {  return _interfaces; }

    /**
     * The one repository id that _ids reports for this interface. _ids returns this array itself,
     * not a copy.
     */
    public final static String[] _interfaces = 
	{ 
        "IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0" 
    };


} // class _ORBRegistryStub
