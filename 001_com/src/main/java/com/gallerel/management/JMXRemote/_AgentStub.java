/*
 * A CORBA client stub for the Agent interface: each method runs the matching Agent operation
 * either on a remote object or on a servant in the same process. On the remote path a method
 * writes the operation name and its arguments to a request, invokes it, reads the typed result
 * from the reply, and maps a returned user exception to ManagementException or UNKNOWN. On the
 * local path it asks the ORB for the servant, checked against the AgentOperations class, calls it
 * directly and then releases it. The static block loads that class once, when the stub class is
 * initialised, and every method's local path depends on it.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, so the ORB delegate supplies every call used here (_request, _invoke,
 * _releaseReply, _is_local and the servant pre/post hooks); the methods only add the marshalling
 * and exception mapping for each Agent operation.
 */
public class _AgentStub extends ObjectImpl  implements Agent
{
    /**
     * Expected servant type for every _servant_preinvoke call; assigned once in the static block
     * before any instance method can run.
     */
    public static final Class _opsClass;
    
    /**
     * Reads the mbean_factory attribute; the operation declares no user exception, so any
     * ApplicationException from the server becomes UNKNOWN.
     */
    public MBeanFactory mbean_factory() {
        ServantObject _serv_obj;
        // The loop exits only by return, by throw, or by break once a local servant is obtained; a
        // RemarshalException or a null servant sends control back to the _is_local check, which
        // may choose the other path.
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    // Attribute reads go out as "_get_" plus the attribute name; true asks for a
                    // reply. A RemarshalException from here falls to the empty catch and the loop
                    // builds a fresh request.
                    _input = _invoke(_request("_get_mbean_factory", true));
                    return MBeanFactoryHelper.read(_input);
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    // The reply carried a user exception the operation does not declare, so its
                    // repository id is put into the message of a system exception.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                        "Unexpected UserException : " +
                        _exception_id);
                } finally {
                    // Runs after a return, after a throw, and before a retry, so each reply is
                    // released before the method leaves or loops. _input is still null if _invoke
                    // itself threw.
                    _releaseReply(_input);
                }
            } else {
                // The operation name and _opsClass let the ORB decide whether a servant of the
                // expected type can be used in process; a null result restarts the loop.
                _serv_obj = _servant_preinvoke("mbean_factory", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        // Reached only after break, so _serv_obj is non-null; the cast relies on the servant
        // matching _opsClass.
        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            // Each successful _servant_preinvoke must be paired with _servant_postinvoke; the
            // finally keeps that pairing even when the servant throws.
            return _action.mbean_factory();
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Reads the default_domain string attribute by the same remote/local pattern as mbean_factory,
     * with no declared user exception.
     */
    public String default_domain() {
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("_get_default_domain", true));
                    // The reply holds one IDL string, unmarshalled directly with no helper.
                    return _input.read_string();
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                        "Unexpected UserException : " +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("default_domain", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.default_domain();
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Reads the mbean_count attribute; the value travels as an IDL long, which is 32 bits and maps
     * to a Java int.
     */
    public int mbean_count() {
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("_get_mbean_count", true));
                    // read_long returns an int, matching the IDL long width, so the value is
                    // returned with no narrowing.
                    return _input.read_long();
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                        "Unexpected UserException : " +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("mbean_count", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.mbean_count();
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Sends the shutdown operation with a single boolean argument; a declared ManagementException
     * from the server is rethrown to the caller.
     */
    public void shutdown(boolean force) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("shutdown", true);
                    // Arguments must be written in the order the operation declares them; here
                    // there is only the boolean.
                    _output.write_boolean(force);
                    _input = _invoke(_output);
                    // The operation returns nothing, so the reply is not read; it is still
                    // released in the finally block.
                    return;
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The repository id tells which user exception the reply body holds; only
                    // ManagementException is declared, so only that id is unmarshalled from the
                    // exception's stream and thrown as the typed exception.
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    // Any other id becomes UNKNOWN carrying that id, since the caller's throws
                    // clause allows no other checked type.
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("shutdown", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            // In process the servant's own exceptions, including ManagementException, pass
            // straight through; only postinvoke runs on the way out.
            _action.shutdown(force);
            return;
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Creates a broadcaster for the given listener and filter array; both travel as request
     * arguments and the result is unmarshalled as an object reference through its helper.
     */
    public RemoteNotificationBroadcaster new_remote_notification_broadcaster(Listener pull_listener, RemoteNotificationFilter[] objectname_filters) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("new_remote_notification_broadcaster", true);
                    // The listener is written before the filter sequence; the order must match the
                    // operation's parameter order or the server will read the wrong types.
                    ListenerHelper.write(_output, pull_listener);
                    RemoteNotificationFilterListHelper.write(_output, objectname_filters);
                    _input = _invoke(_output);
                    return RemoteNotificationBroadcasterHelper.read(_input);
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("new_remote_notification_broadcaster", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.new_remote_notification_broadcaster(pull_listener, objectname_filters);
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * No arguments: the request is invoked as soon as it is built and the reply holds only the
     * Query reference.
     */
    public Query new_query_context() throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    // Unlike the attribute reads, this is a plain operation, so its name goes out
                    // without the "_get_" prefix.
                    _input = _invoke(_request("new_query_context", true));
                    return QueryHelper.read(_input);
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("new_query_context", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.new_query_context();
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Sends one object name string and returns the XML description string, unmarshalled through
     * XMLstringHelper rather than read_string.
     */
    public String get_XML_description(String objectname) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("get_XML_description", true);
                    _output.write_string(objectname);
                    _input = _invoke(_output);
                    return XMLstringHelper.read(_input);
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("get_XML_description", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.get_XML_description(objectname);
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Sends the object name and a LockTimeout and returns the string the server replies with; the
     * remote and local paths return the same value type.
     */
    public String get_read_lock(String object_name, LockTimeout timeout) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("get_read_lock", true);
                    _output.write_string(object_name);
                    // The timeout struct is marshalled by its helper straight after the name
                    // string, matching the parameter order.
                    LockTimeoutHelper.write(_output, timeout);
                    _input = _invoke(_output);
                    return _input.read_string();
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("get_read_lock", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.get_read_lock(object_name, timeout);
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Same request shape as get_read_lock (name, then timeout, reply a string), differing only in
     * the operation name.
     */
    public String get_write_lock(String object_name, LockTimeout timeout) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("get_write_lock", true);
                    _output.write_string(object_name);
                    LockTimeoutHelper.write(_output, timeout);
                    _input = _invoke(_output);
                    return _input.read_string();
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("get_write_lock", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.get_write_lock(object_name, timeout);
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Sends one key string; the operation has no result, so only the exception mapping and the
     * reply release apply.
     */
    public void renew_lock(String lock_key) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("renew_lock", true);
                    _output.write_string(lock_key);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("renew_lock", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            _action.renew_lock(lock_key);
            return;
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Same shape as renew_lock: one string argument, no result, with ManagementException as the
     * only declared user exception.
     */
    public void return_lock(String lock_key) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("return_lock", true);
                    _output.write_string(lock_key);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("return_lock", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            _action.return_lock(lock_key);
            return;
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * Sends an interface name and returns a generic CORBA object reference; callers must narrow it
     * themselves.
     */
    public org.omg.CORBA.Object get_named_interface(String name_of_interface) throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("get_named_interface", true);
                    _output.write_string(name_of_interface);
                    _input = _invoke(_output);
                    // read_Object returns an untyped reference; no helper is used because the
                    // result type is plain Object.
                    return _input.read_Object();
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("get_named_interface", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.get_named_interface(name_of_interface);
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


    /**
     * No arguments; the reply is a sequence of CascadedObjectPair, unmarshalled as an array by its
     * sequence helper.
     */
    public CascadedObjectPair[] get_cascaded_objects() throws ManagementException{
        ServantObject _serv_obj;
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("get_cascaded_objects", true));
                    // The sequence helper reads the element count and then each pair, so an empty
                    // sequence yields a zero-length array.
                    return CascadedObjectPairSeqHelper.read(_input);
                } catch (RemarshalException _exception) {
                    // Ignored, we continue.
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" +
                        _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _serv_obj = _servant_preinvoke("get_cascaded_objects", _opsClass);
                if (_serv_obj != null) {
                    break;
                }
            }
        }

        AgentOperations _action = (AgentOperations) _serv_obj.servant;

        try {
            return _action.get_cascaded_objects();
        } finally {
            _servant_postinvoke(_serv_obj);
        }
    }


/**
 * The single repository id this stub reports; it identifies the remote type to the ORB.
 */
public static final String _interfaces[] = { "IDL:com.sun.javax.management/JMXRemote/Agent:1.0" };
/**
 * Returns the static array itself, so every stub shares one instance of it.
 */
public String[] _ids () { return _interfaces; }

/**
 * Holds the loaded AgentOperations class; it is null until the static block fills it.
 */
static Class agentOperationsClass; 

/**
 * Wraps Class.forName so that a missing class surfaces as an Error, which a static initializer may
 * throw, instead of a checked exception.
 */
static Class classForName (String name)
{
  try
    {
      return java.lang.Class.forName (name);
    }
  catch (ClassNotFoundException ex)
    {
      // Only the message of the ClassNotFoundException is kept; the cause is not attached.
      throw new NoClassDefFoundError(ex.getMessage());
    }
}

/**
 * Runs once, when the class is initialised. agentOperationsClass is still null at that point, so
 * classForName loads AgentOperations and the result is stored in both fields.
 */
static
{
  // If loading fails, the NoClassDefFoundError makes class initialisation fail, and no stub method
  // can be reached afterwards.
  _opsClass = agentOperationsClass == null
    ? (agentOperationsClass = classForName ("com.gallerel.management.JMXRemote.AgentOperations"))
    : agentOperationsClass;
}            // ...end of static block



} // End class _AgentStub
