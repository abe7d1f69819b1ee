/*
 * Client-side proxy for the Registration interface: each of its six operations either marshals a
 * request to a remote object or calls a colocated servant directly. Every method loops until it
 * finishes, and each pass first asks _is_local. The remote path writes the arguments in a fixed
 * order, invokes, reads the reply and releases it. The local path brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null servant object sends
 * the call round the loop again, and _opsClass sets the servant type that the local path casts to.
 */
package com.gallerel.management.IT_ManagementRegistration;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

public class _RegistrationStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.IT_ManagementRegistration.Registration
{

    /**
     * Fetches the event_listener attribute; on the wire this is the getter operation
     * _get_event_listener, and the reply body is one Listener reference read by ListenerHelper.
     */
    public Listener event_listener ()
    {
        // The loop exits only by return or throw; continue restarts the whole call, including the
        // local-or-remote choice.
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        // true asks for a reply, so _invoke hands back the reply stream for
                        // reading.
                        _output = this._request ("_get_event_listener", true);
                        _input = this._invoke (_output);
                        // The value is returned from inside try, so the finally block still
                        // releases the reply before the value reaches the caller.
                        Listener _result = com.gallerel.management.JMXRemote.ListenerHelper.read (_input);
                        return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        // This operation declares no user exceptions, so any ApplicationException
                        // reaches the caller as the system exception UNKNOWN, carrying its
                        // repository id.
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _exception_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // The ORB raises RemarshalException when the request has to be sent again,
                        // for example after a location forward; looping rebuilds the request from
                        // scratch.
                        continue;
                }
                finally
                {
                        // This runs after the result has been read in the try block, so the reply
                        // stream is freed only once unmarshalling is done; _input is still null if
                        // _invoke never returned.
                        this._releaseReply (_input);
                }
        }
        else
        {
                // Asks the ORB for the colocated servant, checked against _opsClass.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("event_listener", _opsClass);
                if (_so == null)
                {
                        // A null answer means the local call cannot go ahead now; looping re-tests
                        // _is_local and may take the remote path instead.
                        continue;
                }
                // The cast relies on preinvoke having been given _opsClass as the required servant
                // type.
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        return _self.event_listener();
                        
                }
                finally
                {
                        // Paired with every non-null _servant_preinvoke, even when the servant
                        // throws.
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    /**
     * Registers an agent under a name: the request body is the Agent, written by AgentHelper,
     * followed by the name string, and the servant side must read them in that same order.
     * ManagementException is the only user exception this call passes through.
     */
    public void register_agent (Agent agent, String primary_managed_orbname) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        _output = this._request ("register_agent", true);
                        AgentHelper.write (_output, agent);
                        _output.write_string (primary_managed_orbname);
                        _input = this._invoke (_output);
                        return;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        // A reply is decoded from the exception stream and rethrown as
                        // ManagementException only when its exception id matches; any other id
                        // becomes UNKNOWN.
                        if (_exception_id.equals (ManagementExceptionHelper.id ()))
                        {
                                throw ManagementExceptionHelper.read (_exception.getInputStream ());
                        }
                        else
                        {
                                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                        }
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // A retry marshals both arguments again into a new request.
                        continue;
                }
                finally
                {
                        this._releaseReply (_input);
                }
        }
        else
        {
                // The local path skips marshalling, so agent and primary_managed_orbname reach the
                // servant as the same Java objects.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("register_agent", _opsClass);
                if (_so == null)
                {
                        continue;
                }
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        _self.register_agent(agent, primary_managed_orbname);
                        return;
                }
                finally
                {
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    /**
     * Same pattern as register_agent, with a single string argument; ManagementException is
     * decoded and rethrown, and other user exceptions become UNKNOWN.
     */
    public void unregister_agent (String primary_managed_orbname) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        _output = this._request ("unregister_agent", true);
                        _output.write_string (primary_managed_orbname);
                        _input = this._invoke (_output);
                        return;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        if (_exception_id.equals (ManagementExceptionHelper.id ()))
                        {
                                throw ManagementExceptionHelper.read (_exception.getInputStream ());
                        }
                        else
                        {
                                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                        }
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        continue;
                }
                finally
                {
                        this._releaseReply (_input);
                }
        }
        else
        {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("unregister_agent", _opsClass);
                if (_so == null)
                {
                        continue;
                }
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        _self.unregister_agent(primary_managed_orbname);
                        return;
                }
                finally
                {
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    /**
     * Sends one string and reads a single boolean from the reply; no user exceptions are expected.
     */
    public boolean is_registered (String object_name)
    {
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        _output = this._request ("is_registered", true);
                        _output.write_string (object_name);
                        _input = this._invoke (_output);
                        boolean _result = _input.read_boolean();
                        return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        continue;
                }
                finally
                {
                        this._releaseReply (_input);
                }
        }
        else
        {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("is_registered", _opsClass);
                if (_so == null)
                {
                        continue;
                }
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        return _self.is_registered(object_name);
                        
                }
                finally
                {
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    /**
     * Sends the server name and returns the string carried in the reply.
     */
    public String create_server_mbean (String server_name)
    {
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        _output = this._request ("create_server_mbean", true);
                        _output.write_string (server_name);
                        _input = this._invoke (_output);
                        String _result = _input.read_string();
                        return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        continue;
                }
                finally
                {
                        this._releaseReply (_input);
                }
        }
        else
        {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("create_server_mbean", _opsClass);
                if (_so == null)
                {
                        continue;
                }
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        return _self.create_server_mbean(server_name);
                        
                }
                finally
                {
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    /**
     * Writes adaptor_id, then parent_name, then child_names as an ObjectNames sequence through
     * ObjectNamesHelper, and returns the boolean in the reply.
     */
    public boolean add_cascaded_objects (String adaptor_id, String parent_name, String child_names[])
    {
        while (true)
        {
        if (!_is_local())
        {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                        _output = this._request ("add_cascaded_objects", true);
                        _output.write_string (adaptor_id);
                        _output.write_string (parent_name);
                        ObjectNamesHelper.write (_output, child_names);
                        _input = this._invoke (_output);
                        boolean _result = _input.read_boolean();
                        return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        continue;
                }
                finally
                {
                        this._releaseReply (_input);
                }
        }
        else
        {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("add_cascaded_objects", _opsClass);
                if (_so == null)
                {
                        continue;
                }
                RegistrationOperations _self = (RegistrationOperations) _so.servant;
                try
                {
                        return _self.add_cascaded_objects(adaptor_id, parent_name, child_names);
                        
                }
                finally
                {
                        _servant_postinvoke (_so);
                }
        }
        } // end while
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = new String[] {
        "IDL:IT_ManagementRegistration/Registration:1.0"};

    /**
     * Returns the repository ids this proxy presents, the single Registration id in _interfaces;
     * the static array itself is returned.
     */
    public String[] _ids ()
    { 
        return _interfaces;
    }

    /**
     * Type passed to _servant_preinvoke on each local call; it is what lets the local branches
     * cast the servant to RegistrationOperations.
     */
    public static final Class _opsClass = com.gallerel.management.IT_ManagementRegistration.RegistrationOperations.class; 
} // class _RegistrationStub
