/*
 * Client-side proxy for an event channel factory reference, implementing both the extended and the
 * standard factory interfaces. Every operation runs the same retry loop. When the target is not
 * collocated, it marshals the arguments into a request, invokes it, reads the result and then any
 * out values, and maps user exceptions by repository id. When collocated, it obtains the servant
 * through _servant_preinvoke, calls it directly and then calls _servant_postinvoke. A
 * RemarshalException or a null ServantObject sends control back to the top of the loop, where
 * locality is checked again.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ChannelIDHelper;
import org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.ChannelNotFound;
import org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper;

/**
 * Holds no per-instance state of its own; _request, _invoke and the servant hooks all act through
 * the delegate inherited from ObjectImpl.
 */
public class _EventChannelFactoryStub extends ObjectImpl
    implements EventChannelFactory, org.omg.CosNotifyChannelAdmin.EventChannelFactory
{

    /**
     * Sends initial_qos and then initial_admin. The reply is read as the channel reference
     * followed by its id, which goes into the caller's IntHolder. id must be non-null, or the
     * assignment fails after the remote call has already succeeded.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_channel(Property initial_qos[], Property initial_admin[], IntHolder id)
        throws UnsupportedQoS, UnsupportedAdmin
    {
        // The loop exits only by return or throw; each pass re-evaluates _is_local, so a retry can
        // switch between the remote and the collocated path.
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The second argument asks for a reply, so _invoke waits for the response
                    // instead of sending one-way.
                    _output = _request("create_channel", true);
                    QoSPropertiesHelper.write(_output, initial_qos);
                    AdminPropertiesHelper.write(_output, initial_admin);
                    // If _invoke raises RemarshalException (caught below by an empty block),
                    // nothing is returned and the next pass rebuilds the whole request on a fresh
                    // output stream.
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    // The read order must match the server's write order: result first, then out
                    // parameters.
                    id.value = ChannelIDHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // The exception id is compared with each declared user exception's repository
                    // id in turn; a match is unmarshalled from the reply stream and rethrown as
                    // its typed exception.
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    // For example, a reply carrying UnsupportedAdmin's id is rethrown as
                    // UnsupportedAdmin; an id matching neither check becomes the system exception
                    // UNKNOWN with the id appended to its message.
                    if(_exception_id.equals(UnsupportedAdminHelper.id()))
                        throw UnsupportedAdminHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Runs on success, on a thrown exception and before a retry alike, handing the
                    // reply stream back; _input is still null if the failure came before _invoke
                    // returned.
                    _releaseReply(_input);
                }
            } else
            {
                // Returns null when no usable local servant is available for this operation;
                // continue then restarts the loop instead of failing.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_channel", _opsClass);
                if(_so == null) continue;
                // The cast relies on _opsClass, the operations interface, having been given to
                // _servant_preinvoke as the expected type.
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    // The caller's arrays and holder are passed straight to the servant, with no
                    // marshalling, so the servant itself fills id.value.
                    return _self.create_channel(initial_qos, initial_admin, id);
                }
                finally
                {
                    // Must follow every successful preinvoke, including when the servant throws,
                    // to release what preinvoke set up.
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Takes no arguments and returns the channel ids decoded as a ChannelIDSeq.
     */
    public int[] get_all_channels()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("get_all_channels", true);
                    _input = _invoke(_output);
                    int _result[] = ChannelIDSeqHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // No user exceptions are declared for this operation, so every
                    // ApplicationException becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_channels", _opsClass);
                // Same null-servant retry as in create_channel.
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.get_all_channels();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Looks up one channel by numeric id; the result carries no out parameters.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel get_event_channel(int id)
        throws ChannelNotFound
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("get_event_channel", true);
                    // The id is encoded through ChannelIDHelper, the same helper that decodes ids
                    // in the other replies.
                    ChannelIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // ChannelNotFound is the only user exception recognised here; any other id
                    // becomes UNKNOWN.
                    if(_exception_id.equals(ChannelNotFoundHelper.id()))
                        throw ChannelNotFoundHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_event_channel", _opsClass);
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.get_event_channel(id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reads the manager attribute.
     */
    public Manager manager()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // An attribute read goes on the wire as the _get_manager accessor, while the
                    // collocated path below passes the bare name manager to _servant_preinvoke.
                    _output = _request("_get_manager", true);
                    _input = _invoke(_output);
                    Manager _result = ManagerHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // Attribute accessors format their UNKNOWN message as "Unexpected
                    // UserException : " followed by the id.
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("manager", _opsClass);
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.manager();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Works like create_channel with one extra leading argument: the name is marshalled first,
     * then the QoS and admin properties, and the reply is read as the channel followed by its id.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_named_channel(String name, Property initial_qos[], Property initial_admin[], IntHolder id)
        throws ChannelAlreadyExists, UnsupportedQoS, UnsupportedAdmin
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("create_named_channel", true);
                    _output.write_string(name);
                    QoSPropertiesHelper.write(_output, initial_qos);
                    AdminPropertiesHelper.write(_output, initial_admin);
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    // id is assigned only after the channel reference has been read, so if that
                    // read fails the caller's holder keeps its previous value.
                    id.value = ChannelIDHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // Three user exceptions are recognised, checked in the order
                    // ChannelAlreadyExists, UnsupportedQoS, UnsupportedAdmin; the first id that
                    // matches decides which one is thrown.
                    if(_exception_id.equals(ChannelAlreadyExistsHelper.id()))
                        throw ChannelAlreadyExistsHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(UnsupportedAdminHelper.id()))
                        throw UnsupportedAdminHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_named_channel", _opsClass);
                // Same null-servant retry as the other operations.
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.create_named_channel(name, initial_qos, initial_admin, id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Resolves a channel by name and reports its numeric id through the IntHolder, which must be
     * non-null.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel(String name, IntHolder id)
        throws ChannelNotFound
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("find_channel", true);
                    // The name is the only argument; the reply carries the channel reference and
                    // then the id.
                    _output.write_string(name);
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    id.value = ChannelIDHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // ChannelNotFound is the only declared user exception; any other id is wrapped
                    // in UNKNOWN.
                    if(_exception_id.equals(ChannelNotFoundHelper.id()))
                        throw ChannelNotFoundHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_channel", _opsClass);
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.find_channel(name, id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reverses find_channel: it sends a numeric id and receives the channel plus its name.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel_by_id(int id, StringHolder name)
        throws ChannelNotFound
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("find_channel_by_id", true);
                    ChannelIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    // The name is read as a plain string after the channel reference and stored in
                    // the caller's StringHolder, which must be non-null.
                    name.value = _input.read_string();
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // As in find_channel, only ChannelNotFound is mapped to a typed exception.
                    if(_exception_id.equals(ChannelNotFoundHelper.id()))
                        throw ChannelNotFoundHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_channel_by_id", _opsClass);
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.find_channel_by_id(id, name);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Returns the EventChannelInfo entries decoded by EventChannelInfoListHelper, with no
     * arguments and no declared user exceptions.
     */
    public EventChannelInfo[] list_channels()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("list_channels", true);
                    _input = _invoke(_output);
                    // The whole sequence is decoded in one call before the reply stream is
                    // released in finally.
                    EventChannelInfo _result[] = EventChannelInfoListHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                // Same null-servant retry; on success the servant's array is returned directly,
                // without passing through a stream.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_channels", _opsClass);
                if(_so == null) continue;
                EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
                try
                {
                    return _self.list_channels();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Returns the shared static array of repository ids this stub answers to.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns a missing class into NoClassDefFoundError; since that is an Error, it leaves the
     * static initializer unchanged and the stub class fails to initialize.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Operations interface used to dispatch collocated (local) calls
    public static final Class _opsClass;
    /**
     * Holds the extended interface id first and the standard factory id second, matching the two
     * interfaces the class implements.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory:1.0", "IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0"
    };
    /**
     * Has no initializer, so it is still null when the static block runs, and the class is always
     * loaded there.
     */
    static Class _opsClassCache;

    static 
    {
        // Resolves the operations interface by name at class initialization; afterwards _opsClass
        // and the cache refer to the same Class.
        _opsClass = _opsClassCache == null ? (_opsClassCache = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryOperations")) : _opsClassCache;
    }
}
