/*
 * Client stub that forwards the three Observer notifications either to a remote object through ORB
 * request and reply streams or straight to a servant in the same process. Each method loops until
 * it returns or throws. The remote branch marshals the argument with a helper, invokes, and always
 * releases the reply; a remarshal request restarts the loop, and any user exception is turned into
 * UNKNOWN. The local branch borrows the servant through preinvoke, checked against the operations
 * class resolved once by the static initializer, and retries when none is given.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ObserverStub
    extends ObjectImpl
    implements Observer
{

    //  Documentation inherited
    public String[] _ids() {
        // Hands out the shared static array itself, so a caller that changes it changes the ids
        // seen by every stub.
        return _interfaces;
    }

    //
    // IDL:iona.com/IT_POAIMRAdmin/Observer/add_notify:1.0
    //
    
    public void add_notify(POA new_enrty)
    {
        // Only a return or a throw leaves this loop; a remarshal, or a null servant from
        // preinvoke, starts again and checks locality afresh.
        while(true) {
            if (!this._is_local( )) { 
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                            // The true flag asks for a response, so _invoke waits for the reply
                            // even though nothing is read from it.
                            _output = this._request("add_notify", true);
                            POAHelper.write(_output, new_enrty);
                            _input = this._invoke(_output);
                            return;
                    } catch (RemarshalException _exception) {
                        // The finally block still releases the reply before the next attempt.
                        continue; // reinvoke method
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                    // The repository id of the user exception follows the semicolon in the
                    // message.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    } finally {
                        // Runs on return, retry and throw alike; _input is still null if _invoke
                        // did not return a stream.
                        this._releaseReply(_input);
                    }
                } else {
                    // A null result means the servant cannot be called locally, and the loop tries
                    // again.
                    ServantObject _so = _servant_preinvoke( "add_notify", _opsClass);
                    if ( _so != null ) 
                    {
                        try 
                        {
                            // The cast holds because _opsClass was passed to preinvoke as the
                            // expected type.
                            ObserverOperations _self = (ObserverOperations) _so.servant;
                            _self.add_notify(new_enrty);
                            return;
                        } finally 
                        { 
                            // Every non-null preinvoke is paired with postinvoke here, even when
                            // the servant throws.
                            _servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
    
    //
    // IDL:iona.com/IT_POAIMRAdmin/Observer/modify_notify:1.0
    //
    
    public void modify_notify(POA new_info)
    {
        // Same retry and local-or-remote structure as add_notify, differing only in operation name
        // and argument.
        while(true) {
            if (!this._is_local( )) { 
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                            _output = this._request("modify_notify", true);
                            POAHelper.write(_output, new_info);
                            _input = this._invoke(_output);
                            return;
                    } catch (RemarshalException _exception) {
                        continue; // reinvoke method
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    } finally {
                        this._releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke( "modify_notify", _opsClass);
                    if ( _so != null ) 
                    {
                        try 
                        {
                            ObserverOperations _self = (ObserverOperations) _so.servant;
                            _self.modify_notify(new_info);
                            return;
                        } finally 
                        { 
                            _servant_postinvoke(_so);
                        }
                    }
                }
            }
        }
    
    //
    // IDL:iona.com/IT_POAIMRAdmin/Observer/remove_notify:1.0
    //
    
    public void remove_notify(String[] name)
    {
        // Same structure again, but the argument is a name array.
        while(true) {
            if (!this._is_local( )) { 
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                            _output = this._request("remove_notify", true);
                            // Marshaled with the FullyQualifiedName helper rather than POAHelper.
                            FullyQualifiedNameHelper.write(_output, name);
                            _input = this._invoke(_output);
                            return;
                    } catch (RemarshalException _exception) {
                        continue; // reinvoke method
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    } finally {
                        this._releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke( "remove_notify", _opsClass);
                    if ( _so != null ) 
                    {
                        try 
                        {
                            ObserverOperations _self = (ObserverOperations) _so.servant;
                            _self.remove_notify(name);
                            return;
                        } finally 
                        { 
                            _servant_postinvoke(_so);
                        }
                    }
                }
            }
        }

    //	All internals; nothing for user code...
    public static final Class  _opsClass;
    /**
     * Repository ids returned by _ids.
     */
    public static final String[]	_interfaces = {
        "IDL:iona.com/IT_POAIMRAdmin/Observer:1.0"
    };
    
    /**
     * Turns the checked lookup failure into an error so the static initializer can use it without
     * a throws clause.
     */
    static Class classForName( String s ) {
        try {
            return Class.forName( s );
        } 
        catch( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError( cnfe.getMessage( ) );
        }
    }

    /**
     * The static block is the only writer here, and it runs once per class load.
     */
    static Class _opsClassCache;
    
    static {
        // Since _opsClassCache is still null when this first runs, the class lookup always
        // happens; a missing operations class makes loading this stub fail.
        _opsClass = (_opsClassCache != null) 
            ? _opsClassCache 
            : (_opsClassCache = classForName( "com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations" ));
    }

}
