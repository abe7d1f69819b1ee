/*
 * Proxy that lets a client call a remote event channel factory, which also acts as a manager with
 * host and name attributes and a shutdown operation. Every method runs the same retry loop. When
 * the reference is not collocated, it writes the arguments into a request, invokes it, and reads
 * the result and any out value from the reply. A declared user exception is rethrown as its typed
 * form and any other becomes UNKNOWN. When collocated, it fetches the servant with
 * _servant_preinvoke and calls it directly, always pairing that with _servant_postinvoke.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;
import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

/**
 * Serves both the factory interface and the Manager interface, so one object reference answers
 * channel lookups and manager calls alike.
 */
public class _EventChannelFactoryStub extends ObjectImpl implements EventChannelFactory, Manager
{

    /**
     * Passed to _servant_preinvoke as the type a collocated servant must have, which matches the
     * cast to EventChannelFactoryOperations in each local branch.
     */
    public static final java.lang.Class _opsClass = EventChannelFactoryOperations.class;

    /**
     * Repository IDs this proxy reports, listing Manager first and the factory second.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_MessagingAdmin/Manager:1.0", "IDL:iona.com/IT_EventChannelAdmin/EventChannelFactory:1.0"
    };

    /**
     * Returns the shared static array itself, so a caller that changes an element changes it for
     * every instance.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Has no delegate of its own, and every call goes through ObjectImpl's delegate, so one must
     * be set with _set_delegate before any method is used.
     */
    public _EventChannelFactoryStub()
    {
        super();
    }

    /**
     * Creates a channel under the given name, returns its reference, and passes the new channel's
     * ID back through id.value.
     */
    public EventChannel create_channel(String name, IntHolder id) throws ChannelAlreadyExists{
        // The loop ends only on a return or a throw, so a RemarshalException or a null servant
        // object leads to a fresh attempt.
        do{
            // Chooses between marshalling a request over the ORB and a direct call on a servant in
            // the same process.
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    // The true flag asks for a response, so _invoke waits for the reply before the
                    // result is read.
                    _os = _request("create_channel", true);
                    _os.write_string(name);
                    // A user exception raised by the target arrives here as an
                    // ApplicationException rather than as a reply stream.
                    _is = _invoke(_os);
                    EventChannel _ret = EventChannelHelper.read(_is);
                    // The reply holds the channel reference first and the ID second, so these
                    // reads must stay in this order.
                    id.value = com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.read(_is);
                    return _ret;
                }
                catch(RemarshalException _exc){
                    // The ORB asked for the request to be sent again, so the loop starts over and
                    // builds a new request.
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    // The exception's repository ID is matched against the one user exception
                    // create_channel declares; any other ID is wrapped in UNKNOWN, with the ID in
                    // the message.
                    if(_userEx.equals(ChannelAlreadyExistsHelper.id()))
                        throw ChannelAlreadyExistsHelper.read(_ax.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _userEx);
                }
                finally{
                    // Runs on every exit, the successful return included, so the reply stream is
                    // handed back to the ORB.
                    _releaseReply(_is);
                }
            } else{
                // A null result means the servant cannot be used locally right now, so the loop
                // goes around and checks _is_local again.
                final ServantObject _so = _servant_preinvoke("create_channel", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        // The caller's holder goes straight to the servant, which fills id itself,
                        // with no marshalling.
                        EventChannel _ret = _self.create_channel(name, id);
                        return _ret;
                    }
                    finally{
                        // Must follow every successful _servant_preinvoke, even when the servant
                        // throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Looks up an existing channel by name and returns its ID through id.value, raising
     * ChannelNotFound instead of ChannelAlreadyExists.
     */
    public EventChannel find_channel(String name, IntHolder id) throws ChannelNotFound{
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("find_channel", true);
                    _os.write_string(name);
                    _is = _invoke(_os);
                    EventChannel _ret = EventChannelHelper.read(_is);
                    id.value = com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.read(_is);
                    return _ret;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    if(_userEx.equals(ChannelNotFoundHelper.id()))
                        throw ChannelNotFoundHelper.read(_ax.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("find_channel", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        EventChannel _ret = _self.find_channel(name, id);
                        return _ret;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Reverse lookup: takes a channel ID and returns the channel, with its name passed back
     * through name.value.
     */
    public EventChannel find_channel_by_id(int id, StringHolder name) throws ChannelNotFound{
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("find_channel_by_id", true);
                    // The ID is written through ChannelIDHelper, the same helper the other lookups
                    // use to read IDs.
                    com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.write(_os, id);
                    _is = _invoke(_os);
                    EventChannel _ret = EventChannelHelper.read(_is);
                    // The name follows the channel reference in the reply, so it is read second.
                    name.value = _is.read_string();
                    return _ret;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    if(_userEx.equals(ChannelNotFoundHelper.id()))
                        throw ChannelNotFoundHelper.read(_ax.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("find_channel_by_id", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        EventChannel _ret = _self.find_channel_by_id(id, name);
                        return _ret;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Reads the host attribute; the remote operation is named _get_host while the local path names
     * it host.
     */
    public String host()
    {
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("_get_host", true);
                    _is = _invoke(_os);
                    String _ret = _is.read_string();
                    return _ret;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    // The attribute declares no user exceptions, so any one that arrives becomes
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected UserException : " + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("host", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        // host is declared on Manager, so the servant must also implement
                        // ManagerOperations or this cast throws ClassCastException.
                        String _ret = ((ManagerOperations)_self).host();
                        return _ret;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Returns information about every channel the factory holds, as one array.
     */
    public EventChannelInfo[] list_channels()
    {
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("list_channels", true);
                    _is = _invoke(_os);
                    // The whole sequence is read in one step by the list helper.
                    EventChannelInfo _ret[] = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.read(_is);
                    return _ret;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("list_channels", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        EventChannelInfo _ret[] = _self.list_channels();
                        return _ret;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Reads the name attribute, sent remotely as _get_name in the same way host uses _get_host.
     */
    public String name()
    {
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("_get_name", true);
                    _is = _invoke(_os);
                    String _ret = _is.read_string();
                    return _ret;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("name", _opsClass);
                if(_so != null){
                    try{
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        // As with host, the servant must implement ManagerOperations for this call
                        // to succeed.
                        String _ret = ((ManagerOperations)_self).name();
                        return _ret;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Asks the factory to shut down; it takes no arguments and returns nothing.
     */
    public void shutdown()
    {
        do{
            if(!_is_local()){
                final OutputStream _os;
                InputStream _is = null;
                try{
                    _os = _request("shutdown", true);
                    // The reply carries nothing to read, yet the call still waits for it because a
                    // response was requested, and the finally block releases it.
                    _is = _invoke(_os);
                    return;
                }
                catch(RemarshalException _exc){
                    continue;
                }
                catch(ApplicationException _ax){
                    String _userEx = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _userEx);
                }
                finally{
                    _releaseReply(_is);
                }
            } else{
                final ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if(_so != null){
                    try{
                        // shutdown belongs to Manager, so the servant is reached through a
                        // ManagerOperations cast before the call.
                        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                        ((ManagerOperations)_self).shutdown();
                        return;
                    }
                    finally{
                        _servant_postinvoke(_so);
                    }
                }
            }
        }while(true);
    }

}
