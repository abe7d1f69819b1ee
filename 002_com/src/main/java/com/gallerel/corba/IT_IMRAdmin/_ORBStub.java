/*
 * Client-side proxy for one ORB object: reading its name, reading and replacing its target
 * process, and destroying it. Each method chooses on every pass between a marshalled remote
 * request and a direct call on a co-located ORBOperations servant. It goes round again when the
 * ORB asks for a remarshal or declines the local call. The two accessors go on the wire under
 * _get_ and _set_ operation names, while the local path looks them up by the bare attribute name.
 * Only destroy declares a user exception, HasReferences, which is rebuilt from the reply by its
 * repository id.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.HasReferencesHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Has no instance fields and works only after its inherited delegate is set, since every method
 * goes through it.
 */
public class _ORBStub
       extends ObjectImpl
       implements ORB
{

//----------------------------------------------------------------------

    public String name ()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    // An attribute read travels as the _get_ form of the attribute name. The local
                    // branch below passes the plain name instead.
                    OutputStream _output = _request( "_get_name", true );
                    _input = _invoke (_output) ;
                    // The name is read as a CORBA string directly from the reply, with no helper
                    // involved.
                    String _result = _input.read_string() ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );                    
                    // Attribute accessors declare no user exceptions, so any id becomes UNKNOWN.
                    // This message text differs from the one destroy uses, which matters if logs
                    // are matched on it.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id ) ;
                }
                finally
                {
                    // Releases the reply on success, remarshal and exception alike, even when
                    // _input never got assigned.
                    _releaseReply (_input) ;
                }
            }
            else
            {
                // The local lookup uses the attribute name, not the wire name _get_name.
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("name", _opsClass);
                if (_so == null)
                    continue ;
                ORBOperations 
	                _self = (ORBOperations) _so.servant;
                try 
                {
                    return _self.name () ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public Process target_process ()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "_get_target_process", true );
                    _input = _invoke (_output) ;
                    // Decoded through ProcessHelper, the same encoding the setter below writes.
                    Process _result = ProcessHelper.read (_input) ;
                    return _result;
                }
                catch (RemarshalException _rx )
                {
                    // continue
                }
                catch( org.omg.CORBA.portable.ApplicationException _ax )
                {
                    String _id = _ax.getId( );                    
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("target_process", _opsClass);
                if (_so == null)
                    continue ;
                ORBOperations 
	                _self = (ORBOperations) _so.servant;
                try 
                {
                    return _self.target_process () ;
                } 
                finally 
                {
                    _servant_postinvoke (_so);
                }
            }            
        }
    }

//----------------------------------------------------------------------

    public void target_process (Process process)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    // The setter travels as _set_target_process, with the new value as its only
                    // argument. There is no result, but the call still waits for the reply before
                    // returning.
                    OutputStream _output = _request( "_set_target_process", true );
                    ProcessHelper.write (_output, process);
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
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                // Uses the same name as the getter's local lookup. The two are told apart only by
                // which Java overload is then called on the servant.
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("target_process", _opsClass);
                if (_so == null)
                    continue ;
                ORBOperations 
	                _self = (ORBOperations) _so.servant;
                try 
                {
                    // Replaces the value directly on the co-located servant.
                    _self.target_process (process) ;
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

    public void destroy (
            DestroyType adtype
        )
            throws HasReferences
    {
        for (;;)
        {
            if (!_is_local ())
            {
                Object            _cookie = null ;
                InputStream       _input  = null ;
                try            
                {
                    OutputStream _output = _request( "destroy", true );
                    // The destroy mode is the single argument, written via DestroyTypeHelper.
                    DestroyTypeHelper.write (_output, adtype);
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
                    // HasReferences is the one declared exception. It is read from the reply
                    // stream and thrown typed, and any other id becomes UNKNOWN.
                    if ( _id.equals( HasReferencesHelper.id () ) ) 
                        throw HasReferencesHelper.read (_ax.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id ) ;
                }
                finally
                {
                    _releaseReply (_input) ;
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject      _so = _servant_preinvoke ("destroy", _opsClass);
                if (_so == null)
                    continue ;
                ORBOperations 
	                _self = (ORBOperations) _so.servant;
                try 
                {
                    // A co-located servant can throw HasReferences straight to the caller.
                    _self.destroy (adtype) ;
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
    public final static Class _opsClass = ORBOperations.class;

/**
 * Get the OMG IDL interface repository id for the ORB Interface .
 * This has been overridden here so that it returns the correct 
 * repository id.
 * @return The repository id for this interface
 */    
    public String[] _ids() {  return _interfaces; }

    /**
     * The sole repository id that _ids reports for this interface. The array itself is returned,
     * not a copy.
     */
    public final static String[] _interfaces = 
	{ 
        "IDL:iona.com/IT_IMRAdmin/ORB:1.0" 
    };

} // class _ORBStub
