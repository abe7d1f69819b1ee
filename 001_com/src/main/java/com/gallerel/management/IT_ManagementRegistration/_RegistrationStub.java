/*
 * Client-side proxy for the Registration CORBA interface. Each operation either marshals its
 * arguments into an ORB request, or calls the servant directly when the target object lives in the
 * same process. Every method runs the same retry loop: a remote call that raises
 * RemarshalException starts over, and a local call whose preinvoke yields no servant also loops
 * back, so the remote-or-local choice is made afresh on each pass. A declared ManagementException
 * is rebuilt from the reply; any other user exception id becomes CORBA UNKNOWN. The interface id
 * array and the cached operations class are static state shared by every instance.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.UNKNOWN;

public class _RegistrationStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.management.IT_ManagementRegistration.Registration
{

    /**
     * Hands the ORB the shared static _interfaces array, holding the single Registration
     * repository id, for type checks such as narrowing.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Reads the event_listener attribute. Remotely the request uses the getter name
     * _get_event_listener, while the local path passes the plain attribute name to preinvoke.
     */
    public com.gallerel.management.JMXRemote.Listener event_listener()
    {
                // The loop exists only for retries; each successful path returns from inside it.
                while(true) {
            if(!_is_local()) {
                // Declared outside the try so the finally block can release whatever reply
                // arrived, which is still null if _request or _invoke failed first.
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The second argument is true because a reply is expected and the result must
                    // be read back from it.
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_event_listener", true);
                    $in = _invoke($out);
                    com.gallerel.management.JMXRemote.Listener $result = com.gallerel.management.JMXRemote.ListenerHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    // RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward, so the request is rebuilt from scratch on the next
                    // pass.
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    // This operation declares no user exceptions, so any application exception id
                    // is turned into a CORBA UNKNOWN system exception carrying that id.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            // Local path: preinvoke returns a ServantObject whose servant is usable as
            // RegistrationOperations, checked against _opsClass.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("event_listener", _opsClass);
            // A null result means the servant cannot be used locally right now, so the loop starts
            // over and checks _is_local again.
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            com.gallerel.management.JMXRemote.Listener $result;
            try
            {
                $result = $self.event_listener();
            }
            finally
            {
                // Every successful preinvoke must be paired with postinvoke, so it sits in finally
                // and runs even if the servant throws.
                _servant_postinvoke($so);
            }
            return $result;
        }
    }

    /**
     * Registers an agent under an ORB name. The agent is written first and then the string, and
     * the receiving side must read them in that same order.
     */
    public void register_agent(com.gallerel.management.JMXRemote.Agent agent, String primary_managed_orbname)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
                while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("register_agent", true);
                    com.gallerel.management.JMXRemote.AgentHelper.write($out, agent);
                    $out.write_string(primary_managed_orbname);
                    $in = _invoke($out);
                    // A void operation carries no result in its reply, so the call returns as soon
                    // as _invoke succeeds, and finally still releases the reply.
                    return;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    // ManagementException is the only declared user exception, so its id is
                    // matched and the exception is unmarshalled from the reply stream and thrown;
                    // any other id becomes UNKNOWN.
                    if($_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("register_agent", _opsClass);
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            try
            {
                $self.register_agent(agent, primary_managed_orbname);
            }
            finally
            {
                _servant_postinvoke($so);
            }
            // break, not return, leaves the loop after the local call; a ManagementException
            // thrown by the servant passes out unchanged.
            break;
        }
    }

    /**
     * Same shape as register_agent, but only the ORB name string is marshalled.
     */
    public void unregister_agent(String primary_managed_orbname)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
                while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("unregister_agent", true);
                    $out.write_string(primary_managed_orbname);
                    $in = _invoke($out);
                    return;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    if($_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("unregister_agent", _opsClass);
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            try
            {
                $self.unregister_agent(primary_managed_orbname);
            }
            finally
            {
                _servant_postinvoke($so);
            }
            break;
        }
    }

    /**
     * Sends the object name and returns the boolean read from the reply, or the servant's own
     * result when the call is local.
     */
    public boolean is_registered(String object_name)
    {
                while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("is_registered", true);
                    $out.write_string(object_name);
                    $in = _invoke($out);
                    boolean $result = $in.read_boolean();
                    return $result;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("is_registered", _opsClass);
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            boolean $result;
            try
            {
                $result = $self.is_registered(object_name);
            }
            finally
            {
                _servant_postinvoke($so);
            }
            return $result;
        }
    }

    /**
     * Sends the server name and returns the string read back from the reply, or the servant's
     * return value on the local path.
     */
    public String create_server_mbean(String server_name)
    {
                while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("create_server_mbean", true);
                    $out.write_string(server_name);
                    $in = _invoke($out);
                    String $result = $in.read_string();
                    return $result;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("create_server_mbean", _opsClass);
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            String $result;
            try
            {
                $result = $self.create_server_mbean(server_name);
            }
            finally
            {
                _servant_postinvoke($so);
            }
            return $result;
        }
    }

    /**
     * Marshals adaptor_id, then parent_name, then the child_names array through ObjectNamesHelper,
     * and returns the boolean reply.
     */
    public boolean add_cascaded_objects(String adaptor_id, String parent_name, String child_names[])
    {
                while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("add_cascaded_objects", true);
                    $out.write_string(adaptor_id);
                    $out.write_string(parent_name);
                    com.gallerel.management.IT_ManagementRegistration.ObjectNamesHelper.write($out, child_names);
                    $in = _invoke($out);
                    boolean $result = $in.read_boolean();
                    return $result;
                } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String $_id = $ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append($_id).toString());
                } finally {
                    _releaseReply($in);
                }
            }
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("add_cascaded_objects", _opsClass);
            if($so == null)
                continue;
            com.gallerel.management.IT_ManagementRegistration.RegistrationOperations $self = (com.gallerel.management.IT_ManagementRegistration.RegistrationOperations)$so.servant;
            boolean $result;
            try
            {
                $result = $self.add_cascaded_objects(adaptor_id, parent_name, child_names);
            }
            finally
            {
                _servant_postinvoke($so);
            }
            return $result;
        }
    }

    /**
     * Static fields are initialised in textual order, so registrationOperationsClass is still null
     * at this point and the class is loaded through classForName. The assignment stores the result
     * in both fields.
     */
    public static final Class _opsClass = _RegistrationStub.registrationOperationsClass != null ? _RegistrationStub.registrationOperationsClass : (_RegistrationStub.registrationOperationsClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationOperations"));
    /**
     * Single repository id of the Registration interface, returned by _ids.
     */
    public static final String _interfaces[] = {
        "IDL:IT_ManagementRegistration/Registration:1.0"
    };
    static Class registrationOperationsClass; /* cached RegistrationOperations class */

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so the method can be
     * used in a static field initialiser. If the class is missing, initialising _RegistrationStub
     * fails with that error.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
