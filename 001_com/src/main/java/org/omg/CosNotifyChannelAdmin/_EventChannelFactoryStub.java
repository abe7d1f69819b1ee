/*
 * Client-side proxy for a remote event channel factory that can create channels, list their
 * numeric ids and look one up by id. Each operation has two paths. If the target is not local, it
 * marshals the arguments into a request, invokes it and unmarshals the reply. If it is local, it
 * calls the servant directly between _servant_preinvoke and _servant_postinvoke. A
 * RemarshalException or a null ServantObject sends control back to the top of the loop, which
 * picks a path again.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;

public class _EventChannelFactoryStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements EventChannelFactory
{
    /**
     * At class initialisation the backing field is still null, so loadClass runs and also stores
     * the class in that field. The result is the operations type handed to _servant_preinvoke to
     * check the local servant.
     */
    public static final java.lang.Class _opsClass = (_EventChannelFactoryStub.eventChannelFactoryOperationsClass != null) ? _EventChannelFactoryStub.eventChannelFactoryOperationsClass : (eventChannelFactoryOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations"));
    /**
     * Repository ids this stub claims to support. _ids returns this same array, not a copy.
     */
    public static final java.lang.String _interfaces[] = {
        "IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0"
    };

    public java.lang.String[] _ids()
    {
        return _interfaces;
    }

    static java.lang.Class eventChannelFactoryOperationsClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so the method can be called from a
     * static field initializer.
     */
    static java.lang.Class loadClass(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The reply holds the channel reference first and the channel id second. The id reaches the
     * caller through the IntHolder's value. On the local path the servant fills the holder itself.
     */
    public EventChannel create_channel(org.omg.CosNotification.Property initial_qos[], org.omg.CosNotification.Property initial_admin[], org.omg.CORBA.IntHolder id)
        throws org.omg.CosNotification.UnsupportedQoS, org.omg.CosNotification.UnsupportedAdmin
    {
        // Retried after a remarshal request or while no local servant is available.
        do
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    // The true flag marks the request as expecting a response, so _invoke blocks
                    // until the reply arrives.
                    _output = _request("create_channel", true);
                    // QoS properties are written before admin properties, and the receiving side
                    // must read them in the same order.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, initial_qos);
                    org.omg.CosNotification.AdminPropertiesHelper.write(_output, initial_admin);
                    _input = _invoke(_output);
                    EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    // The out parameter follows the return value in the reply, so it must be read
                    // after the channel reference.
                    id.value = org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(_input);
                    EventChannel channel = _result;
                    return channel;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // A user exception in the reply is matched by repository id against the two
                    // declared exceptions. Any other id becomes UNKNOWN with that id in its
                    // message.
                    java.lang.String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedAdminHelper.id()))
                        throw org.omg.CosNotification.UnsupportedAdminHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Runs on success, on a thrown exception and on remarshal. After a remarshal
                    // _input can still be null.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException, because success returns and the other
                // handler throws. The next pass rebuilds the request from scratch.
                continue;
            }
            // A null ServantObject means the local servant can't take this call now. The loop then
            // retries and checks _is_local again.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_channel", _opsClass);
            if(_so == null)
                continue;
            EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
            try
            {
                EventChannel channel = _self.create_channel(initial_qos, initial_admin, id);
                EventChannel result = channel;
                return result;
            }
            finally
            {
                // Paired with the preinvoke above, so it runs whether the servant returns or
                // throws.
                _servant_postinvoke(_so);
            }
        } while(true);
    }

    /**
     * Takes no arguments and declares no user exceptions, so every ApplicationException in the
     * reply becomes UNKNOWN. The result is a sequence of channel ids.
     */
    public int[] get_all_channels()
    {
        do
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = _request("get_all_channels", true);
                    _input = _invoke(_output);
                    int _result[] = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read(_input);
                    int channels[] = _result;
                    return channels;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_channels", _opsClass);
            if(_so == null)
                continue;
            EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
            try
            {
                int channels[] = _self.get_all_channels();
                int result[] = channels;
                return result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while(true);
    }

    /**
     * The id is marshalled as a channel id. A ChannelNotFound in the reply is rethrown as a typed
     * exception rather than UNKNOWN.
     */
    public EventChannel get_event_channel(int id)
        throws ChannelNotFound
    {
        do
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = _request("get_event_channel", true);
                    org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    EventChannel _result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
                    EventChannel channel = _result;
                    return channel;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id()))
                        throw org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_event_channel", _opsClass);
            if(_so == null)
                continue;
            EventChannelFactoryOperations _self = (EventChannelFactoryOperations)_so.servant;
            try
            {
                EventChannel channel = _self.get_event_channel(id);
                EventChannel result = channel;
                return result;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while(true);
    }
}
