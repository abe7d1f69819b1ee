/*
 * Client-side CORBA stub for a log factory. Each operation either marshals its arguments into an
 * ORB request and unmarshals the reply, or, when the target servant is collocated, calls that
 * servant directly through the operations interface. All six operations share one retry loop: a
 * RemarshalException or a null ServantObject from preinvoke starts the call again, so the loop
 * ends only by returning or throwing. Declared user exceptions are matched by repository id and
 * rethrown as typed exceptions, and any other id becomes UNKNOWN.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;
import com.gallerel.corba.IT_MessagingAdmin.ManagerHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.DsLogAdmin.BasicLog;
import org.omg.DsLogAdmin.BasicLogHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidLogFullActionHelper;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdAlreadyExists;
import org.omg.DsLogAdmin.LogIdAlreadyExistsHelper;
import org.omg.DsLogAdmin.LogIdHelper;
import org.omg.DsLogAdmin.LogIdListHelper;
import org.omg.DsLogAdmin.LogListHelper;

/**
 * Implements both the vendor interface and the standard DsLogAdmin factory interface, so one
 * reference can be used through either type.
 */
public class _BasicLogFactoryStub extends ObjectImpl implements BasicLogFactory, org.omg.DsLogAdmin.BasicLogFactory
{
    /**
     * Returns the shared static id array itself, not a copy. The ORB uses these ids when checking
     * whether this reference supports a requested type.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * The id holder is an out parameter. On the remote path it is filled from the reply, and on
     * the local path the servant fills it.
     */
    public BasicLog create(short full_action, long max_size, IntHolder id)
        throws InvalidLogFullAction
    {
        // Loops until a reply or an exception ends the call, because either branch may ask for the
        // whole invocation to be rebuilt.
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // The true flag means a reply is expected, so _invoke blocks until the reply
                    // or an exception arrives.
                    _output = _request("create", true);
                    LogFullActionTypeHelper.write(_output, full_action);
                    // max_size goes out as an unsigned 64-bit value, so a negative Java long is
                    // seen as a large unsigned number; for example, -1 arrives as 2^64-1.
                    _output.write_ulonglong(max_size);
                    _input = _invoke(_output);
                    BasicLog _result = BasicLogHelper.read(_input);
                    // Reply values are read in wire order: the return value comes first, then the
                    // out parameter. Swapping the two reads would corrupt both.
                    id.value = LogIdHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    // The ORB signals that the request must be marshalled again, for example after
                    // a location forward. continue rebuilds it from the start.
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    // Only this declared exception is decoded from the exception's own stream. Any
                    // other user exception id falls through to UNKNOWN.
                    if (_id.equals(InvalidLogFullActionHelper.id()))
                        throw InvalidLogFullActionHelper.read(_ax.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    // Runs on success and on every exception path, so the reply stream is handed
                    // back to the ORB before the method leaves.
                    _releaseReply(_input);
                }
            }
            else
            {
                // For a collocated servant, preinvoke checks that the servant implements
                // _opsClass. A null result sends the loop back to the top, where _is_local is
                // tested again.
                ServantObject _so = _servant_preinvoke("create", _opsClass);
                if (_so == null)
                    continue;
                // This cast relies on _opsClass naming the same operations interface.
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.create(full_action, max_size, id);
                }
                finally
                {
                    // Pairs with the preinvoke above. It runs even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The caller chooses the id here, so the id is marshalled before the full action and the size,
     * and a duplicate id can be rejected.
     */
    public BasicLog create_with_id(int id, short full_action, long max_size)
        throws LogIdAlreadyExists, InvalidLogFullAction
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("create_with_id", true);
                    LogIdHelper.write(_output, id);
                    LogFullActionTypeHelper.write(_output, full_action);
                    _output.write_ulonglong(max_size);
                    _input = _invoke(_output);
                    BasicLog _result = BasicLogHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    // The two declared exceptions are tested in turn by repository id. Each typed
                    // exception is read from the exception's own input stream.
                    if (_id.equals(LogIdAlreadyExistsHelper.id()))
                        throw LogIdAlreadyExistsHelper.read(_ax.getInputStream());
                    if (_id.equals(InvalidLogFullActionHelper.id()))
                        throw InvalidLogFullActionHelper.read(_ax.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("create_with_id", _opsClass);
                if (_so == null)
                    continue;
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.create_with_id(id, full_action, max_size);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * No user exceptions are declared for this lookup, so any ApplicationException reply is turned
     * into UNKNOWN carrying its id.
     */
    public Log find_log(int id)
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("find_log", true);
                    LogIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    // The reply holds a single object reference, which is unmarshalled as a Log.
                    Log _result = LogHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("find_log", _opsClass);
                if (_so == null)
                    continue;
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.find_log(id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the full log sequence read by the list helper, whose length is set by the reply.
     */
    public Log[] list_logs()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("list_logs", true);
                    _input = _invoke(_output);
                    // The sequence helper reads the element count and then that many Log
                    // references.
                    Log[] _result = LogListHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("list_logs", _opsClass);
                if (_so == null)
                    continue;
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.list_logs();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same pattern as list_logs, but the reply is a sequence of numeric log ids.
     */
    public int[] list_logs_by_id()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("list_logs_by_id", true);
                    _input = _invoke(_output);
                    int[] _result = LogIdListHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("list_logs_by_id", _opsClass);
                if (_so == null)
                    continue;
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.list_logs_by_id();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads an IDL attribute. On the wire the operation is named _get_manager, while the local
     * preinvoke uses the plain name manager.
     */
    public Manager manager()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_manager", true);
                    _input = _invoke(_output);
                    Manager _result = ManagerHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _rm)
                {
                    continue;
                }
                catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    // The message text here differs from the other operations; only the appended
                    // id identifies the unexpected exception.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                // The operation name given to preinvoke differs from the remote one, because a
                // collocated call goes straight to the Java method.
                ServantObject _so = _servant_preinvoke("manager", _opsClass);
                if (_so == null)
                    continue;
                BasicLogFactoryOperations _self = (BasicLogFactoryOperations) _so.servant;
                try
                {
                    return _self.manager();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    // Operations class used for collocated (local servant) calls.
    public static final Class _opsClass = _BasicLogFactoryStub.basicLogFactoryOperationsClass != null ?  _BasicLogFactoryStub.basicLogFactoryOperationsClass : (_BasicLogFactoryStub.basicLogFactoryOperationsClass = classForName("com.gallerel.corba.IT_BasicLogAdmin.BasicLogFactoryOperations"));

    /**
     * Repository ids returned by _ids(): the standard factory, its LogMgr base and the
     * vendor-specific factory.
     */
    public static final String[] _interfaces =
        {
            "IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0",
            "IDL:omg.org/DsLogAdmin/LogMgr:1.0",
            "IDL:iona.com/IT_BasicLogAdmin/BasicLogFactory:1.0",
        };

    /**
     * Class lookup runs during static initialization, where a checked exception cannot be thrown,
     * so a missing class becomes NoClassDefFoundError.
     */
    static Class classForName(String cname)
    {
        try
        {
            // Loads by name through Class.forName, so the operations class must be visible to the
            // class loader that loaded this stub.
            return Class.forName(cname);
        } catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Cache for the loaded operations class. It has no initializer, so it is still null when
     * _opsClass is computed, and classForName performs the lookup at that point.
     */
    static Class basicLogFactoryOperationsClass;

}
