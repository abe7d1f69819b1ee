/*
 * Client-side proxy that sends three notifications about processes: one that a process was added,
 * one that it was removed by name, and one that it was modified. Each call is either a request
 * that waits for a reply or a direct call into a co-located ProcessObserverOperations servant. It
 * uses the same retry loop as the other stubs here, repeating on remarshal or when the local call
 * is declined. None of the operations declares a user exception, so any user exception reported by
 * the server becomes UNKNOWN.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Has no instance fields. It works only after its inherited delegate is set, since every call goes
 * through it.
 */
public class _ProcessObserverStub extends ObjectImpl implements ProcessObserver {
   
//----------------------------------------------------------------------

    public void add_notify (
            Process the_process
        )
    {
        for (;;)
        {
            // Checked again on each pass, so a retry may take a different path than the first
            // attempt.
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    // Expects a reply, so the caller is held until the receiving side has handled
                    // the notification or the call fails.
                    OutputStream _output = _request( "add_notify", true );
                    // The process reference is the only argument.
                    ProcessHelper.write (_output, the_process);
                    _input = _invoke (_output) ;
                    return;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );
                    // No user exception is declared, so any reported id becomes UNKNOWN with the
                    // id appended to the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    // Hands the reply stream back before returning or looping.
                    _releaseReply (_input) ;
                }
            }
            else
            {
                // Null means no direct call this time, and the loop tries again.
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("add_notify", _opsClass);
                if (_so == null)
                    continue ;
                ProcessObserverOperations 
	                _self = (ProcessObserverOperations) _so.servant;
                try 
                {
                    // Runs the notification in the caller's thread. Anything the servant throws
                    // reaches the caller after postinvoke.
                    _self.add_notify (the_process) ;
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

    public void remove_notify (
            String process_name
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
                    OutputStream _output = _request( "remove_notify", true );
                    // Removal is sent by process name as a CORBA string, not by the Process
                    // reference the other two notifications carry.
                    _output.write_string (process_name);
                    _input = _invoke (_output) ;
                    return;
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
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("remove_notify", _opsClass);
                // A null ServantObject restarts the loop, which may then take the remote branch.
                if (_so == null)
                    continue ;
                ProcessObserverOperations 
	                _self = (ProcessObserverOperations) _so.servant;
                try 
                {
                    // The name is passed to the servant unchanged.
                    _self.remove_notify (process_name) ;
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

    public void modify_notify(Process the_process)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "modify_notify", true );
                    // Sends the whole process reference again, encoded the same way as in
                    // add_notify.
                    ProcessHelper.write (_output, the_process);
                    _input = _invoke (_output) ;
                    return;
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
                // Local lookup under the same operation name used on the wire.
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("modify_notify", _opsClass);
                if (_so == null)
                    continue ;
                ProcessObserverOperations 
	                _self = (ProcessObserverOperations) _so.servant;
                try 
                {
                    // The co-located servant receives the same Process object the caller passed.
                    _self.modify_notify (the_process) ;
                    return;
                } 
                finally 
                {
                    // Paired with the preinvoke above, whether modify_notify returns or throws.
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------
    public final static Class _opsClass = ProcessObserverOperations.class;

/**
 * Get the OMG IDL interface repository id for the ProcessObserver Interface .
 * This has been overridden here so that it returns the correct 
 * repository id.
 * @return The repository id for this interface
 */    
    public String[] _ids() {  return _interfaces; }

    /**
     * The sole repository id that _ids reports for this interface, returned as this same array.
     */
    public final static String[] _interfaces = 
	{ 
        "IDL:iona.com/IT_IMRAdmin/ProcessObserver:1.0" 
    };


} // class _ProcessObserverStub
