/*
 * Acts as the client-side proxy for a channel factory object: each operation either marshals a
 * request to a remote server or, when the ORB reports a servant in this process, calls that
 * servant directly. Remote calls write arguments after _request and send them with _invoke. They
 * then read the return value and the out parameters, map declared user exceptions to their Java
 * types and any other to UNKNOWN, and release the reply in finally. Both paths start the same
 * method over after a RemarshalException or when _servant_preinvoke yields null.
 * TypedEventChannelFactoryHelper.narrow creates instances and gives them their delegate.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper;
import com.gallerel.corba.IT_MessagingAdmin.Manager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;

/**
 * Inherits ObjectImpl, so every call goes through the delegate that narrow installs; until one is
 * set, ObjectImpl throws BAD_OPERATION on use.
 */
public class _TypedEventChannelFactoryStub extends ObjectImpl implements TypedEventChannelFactory,Manager 
{
    /**
     * Leaves the delegate empty; narrow sets it right after construction.
     */
    public _TypedEventChannelFactoryStub() {}

    // Operations interface used for local (collocated) invocations
    public static final Class _opsClass = (_TypedEventChannelFactoryStub.typedEventChannelFactoryOperationsClass == null) ? (typedEventChannelFactoryOperationsClass = loadClass("com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelFactoryOperations")) : _TypedEventChannelFactoryStub.typedEventChannelFactoryOperationsClass;

    /**
     * Fetches the name attribute; an IDL attribute getter travels under the operation name
     * _get_name, and the reply holds a single string.
     */
    public String name()
    {
        // _is_local picks the branch: false sends a marshalled request, true calls a servant
        // living in this process.
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Passing true asks for a reply, so _invoke waits for the result or a reported
                // exception.
                _output = _request("_get_name", true);
                _input = _invoke(_output);
                String _result;
                _result = _input.read_string();
                return _result;
            }
            catch(RemarshalException _exception)
            {
                // The ORB wants the request sent again, for instance after a location forward, so
                // the whole call repeats recursively; this method sets no retry limit.
                return name();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The getter declares no user exceptions, so any reported one becomes the UNKNOWN
                // system exception carrying its repository id.
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                // Runs on every exit; _input is still null when the failure came before _invoke
                // returned.
                this._releaseReply(_input);
            }
        }

        else
        {
            // Requests the collocated servant, checked against the operations interface held in
            // _opsClass.
            ServantObject _so = _servant_preinvoke("name", _opsClass );
            // Null means no servant was handed out this time, so the call starts over and may then
            // take the remote branch.
            if ( _so == null )
            {
                // try again
                return name();
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                return _self.name();
            }
            finally
            {
                // Sits in finally so it pairs with the preinvoke above even when the servant
                // throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same flow as name, for the host attribute, sent as _get_host.
     */
    public String host()
    {
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_get_host", true);
                _input = _invoke(_output);
                String _result;
                _result = _input.read_string();
                return _result;
            }
            catch(RemarshalException _exception)
            {
                return host();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }

        else
        {
            ServantObject _so = _servant_preinvoke("host", _opsClass );
            if ( _so == null )
            {
                // try again
                return host();
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                return _self.host();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * On the remote path the reply is awaited only to learn of failures; nothing is read from it.
     */
    public void shutdown()
    {
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // No arguments are written and no result is read, since the operation has neither.
                _output = _request("shutdown", true);
                _input = _invoke(_output);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            catch(RemarshalException _exception)
            {
                // Retries recursively; the finally block still releases the reply of the failed
                // attempt.
                shutdown();
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("shutdown", _opsClass );
            if ( _so == null )
            {
                // try again
                shutdown();
                // Without this return the code would go on to read servant from the null _so.
                return;
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                _self.shutdown();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /*
     * Factory for typed channels.
     */
    public TypedEventChannel create_typed_channel(String channel_name, IntHolder channel_id)
            throws ChannelAlreadyExists
    {
        // Returns the channel reference and puts its id into channel_id; ChannelAlreadyExists is
        // the one declared failure.
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("create_typed_channel", true);
                // Only channel_name is sent; channel_id is an out parameter, so nothing is written
                // for it.
                _output.write_string(channel_name);
                _input = _invoke(_output);
                TypedEventChannel _result;
                // GIOP replies carry the return value before out parameters, so the reference must
                // be read before the id.
                _result = TypedEventChannelHelper.read(_input);
                // The holder is written here, so the caller must pass a non-null IntHolder.
                channel_id.value = ChannelIDHelper.read(_input);
                return _result;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // A matching repository id means the reply stream holds a ChannelAlreadyExists,
                // which is unmarshalled and thrown as the checked exception; any other id becomes
                // UNKNOWN.
                if(_exception_id.equals(ChannelAlreadyExistsHelper.id()))
                    throw ChannelAlreadyExistsHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            catch(RemarshalException _exception)
            {
                // The same arguments are sent again, so channel_id is set only by the attempt that
                // succeeds.
                return create_typed_channel(channel_name, channel_id);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("create_typed_channel", _opsClass );
            if ( _so == null )
            {
                // try again
                return create_typed_channel(channel_name,channel_id);
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                // The servant fills channel_id itself; nothing is marshalled on this path.
                return _self.create_typed_channel(channel_name,channel_id);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /*
     * Find an existing typed channel by name.
     */
    public TypedEventChannel find_typed_channel(String channel_name, IntHolder channel_id)
            throws ChannelNotFound
    {
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Uses the same wire layout as create_typed_channel: the name goes out, then the
                // reference and the id come back in that order.
                _output = _request("find_typed_channel", true);
                _output.write_string(channel_name);
                _input = _invoke(_output);
                TypedEventChannel _result;
                _result = TypedEventChannelHelper.read(_input);
                channel_id.value = ChannelIDHelper.read(_input);
                return _result;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // ChannelNotFound is the only declared user exception, so only that id is
                // unmarshalled into a typed exception.
                if(_exception_id.equals(ChannelNotFoundHelper.id()))
                    throw ChannelNotFoundHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            catch(RemarshalException _exception)
            {
                return find_typed_channel(channel_name, channel_id);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("find_typed_channel", _opsClass );
            if ( _so == null )
            {
                // try again
                return find_typed_channel(channel_name,channel_id);
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                return _self.find_typed_channel(channel_name,channel_id);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /*
     * Find an existing typed channel by id.
     */
    public TypedEventChannel find_typed_channel_by_id(int channel_id, StringHolder channel_name)
            throws ChannelNotFound
    {
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Roles swap compared with find_typed_channel: the id is sent through
                // ChannelIDHelper and the name comes back in the StringHolder.
                _output = _request("find_typed_channel_by_id", true);
                ChannelIDHelper.write(_output, channel_id);
                _input = _invoke(_output);
                TypedEventChannel _result;
                _result = TypedEventChannelHelper.read(_input);
                // Read after the reference, matching the reply's order of return value then out
                // parameters; the caller's StringHolder must not be null.
                channel_name.value = _input.read_string();
                return _result;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(ChannelNotFoundHelper.id()))
                    throw ChannelNotFoundHelper.read(_exception.getInputStream());
                else
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            catch(RemarshalException _exception)
            {
                return find_typed_channel_by_id(channel_id, channel_name);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("find_typed_channel_by_id", _opsClass );
            if ( _so == null )
            {
                // try again
                return find_typed_channel_by_id(channel_id,channel_name);
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                return _self.find_typed_channel_by_id(channel_id,channel_name);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /*
     * List all typed channels.
     */
    public TypedEventChannelInfo[] list_typed_channels()
    {
        if(!this._is_local())
        {
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Sends no arguments; the reply is one TypedEventChannelInfoList sequence.
                _output = _request("list_typed_channels", true);
                _input = _invoke(_output);
                TypedEventChannelInfo[] _result;
                // Reads a count and then that many records, so an empty list arrives as a
                // zero-length array.
                _result = TypedEventChannelInfoListHelper.read(_input);
                return _result;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The operation declares no user exceptions, so every reported one becomes
                // UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            catch(RemarshalException _exception)
            {
                return list_typed_channels();
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("list_typed_channels", _opsClass );
            if ( _so == null )
            {
                // try again
                return list_typed_channels();
            }
            TypedEventChannelFactoryOperations _self = (TypedEventChannelFactoryOperations) _so.servant;
            try
            {
                // The servant's array is returned directly, with no marshalling in between.
                return _self.list_typed_channels();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_TypedEventChannelAdmin/TypedEventChannelFactory:1.0",
        "IDL:iona.com/IT_MessagingAdmin/Manager:1.0"
    };

    /**
     * Lists the repository ids this stub claims: the factory interface first, then its Manager
     * base.
     */
    public String[] _ids()
    { return _interfaces; }

    //Class loader for loading the Operations interface
    static Class typedEventChannelFactoryOperationsClass;
    /**
     * Runs during static initialization of _opsClass: fields initialize in textual order, so the
     * cache field declared further down is still null there and loadClass runs once, storing the
     * Class it returns.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing operations interface surfaces as NoClassDefFoundError while the stub class
            // initializes, not as a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
