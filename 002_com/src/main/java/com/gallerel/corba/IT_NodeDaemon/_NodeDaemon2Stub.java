/*
 * Client-side proxy for the NodeDaemon2 CORBA interface that also satisfies NodeDaemon. Attribute
 * reads, lifecycle calls such as ping and shutdown, and the replica lookup and process
 * registration operations all follow one loop. On the remote path a request is built and sent with
 * _request and _invoke, and the reply is released in finally. When _is_local reports a colocated
 * servant, the stub instead calls NodeDaemon2Operations directly between _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException or a null servant restarts the loop; a server user
 * exception becomes its declared Java type when its id matches a helper, otherwise CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

public class _NodeDaemon2Stub
    extends ObjectImpl
    implements NodeDaemon2, NodeDaemon
{

    /**
     * Reads the name attribute. On the wire the operation is _get_name, while the local path asks
     * preinvoke for name, the Java accessor; the same split holds for every attribute getter
     * below.
     */
    public String name()
    {
        // Loops only to retry after remarshalling or after preinvoke finds no servant; every
        // successful pass returns.
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_name", true);
                    a_is = _invoke(a_os);
                    // The reply body is a single string, which is read before finally releases the
                    // stream.
                    return a_is.read_string();
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    // No user exception is declared for an attribute read, so any that arrives is
                    // wrapped with its id in CORBA UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    // Also runs when _request fails before a reply exists, in which case a_is is
                    // still null.
                    _releaseReply(a_is);
                }
                // Reached only after RemarshalException; the next pass rebuilds the request and
                // may switch to the local path.
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("name", _opsClass);
            // A null ServantObject means the servant cannot be invoked locally at this moment, so
            // the loop tries again from the locality check.
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.name();
            } finally {
                // Paired with the preinvoke above and run even when the servant throws.
                _servant_postinvoke(a_so);
            }
        }
    }

    public String host()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    // Same pattern as name, with the host attribute sent as _get_host.
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_host", true);
                    a_is = _invoke(a_os);
                    return a_is.read_string();
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("host", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.host();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    public String user()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_user", true);
                    a_is = _invoke(a_os);
                    return a_is.read_string();
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("user", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.user();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * The group attribute read; like the other string attributes, its reply holds one string and
     * it declares no user exceptions.
     */
    public String group()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_group", true);
                    a_is = _invoke(a_os);
                    return a_is.read_string();
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("group", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.group();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    public String domain_name()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_domain_name", true);
                    a_is = _invoke(a_os);
                    return a_is.read_string();
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("domain_name", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.domain_name();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * The start_time attribute is a TimeBase TimeT, which maps to a Java long; TimeTHelper decodes
     * that 64-bit value from the reply.
     */
    public long start_time()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_start_time", true);
                    a_is = _invoke(a_os);
                    return org.omg.TimeBase.TimeTHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("start_time", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.start_time();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * Returns an object reference rather than a plain value; ProcessRegistryHelper reads it from
     * the reply as a ProcessRegistry.
     */
    public ProcessRegistry process_registry()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_process_registry", true);
                    a_is = _invoke(a_os);
                    return ProcessRegistryHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("process_registry", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.process_registry();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    public ORBStateRegistry orb_state_registry()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_orb_state_registry", true);
                    a_is = _invoke(a_os);
                    return ORBStateRegistryHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("orb_state_registry", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.orb_state_registry();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * The three registry getters differ only in the attribute name sent and the helper that
     * decodes the returned reference.
     */
    public EndpointRegistry endpoint_registry()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("_get_endpoint_registry", true);
                    a_is = _invoke(a_os);
                    return EndpointRegistryHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("endpoint_registry", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                return a_self.endpoint_registry();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * Takes no arguments and returns nothing; on the remote path a normal return means _invoke
     * received a reply without an exception.
     */
    public void ping()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("ping", true);
                    a_is = _invoke(a_os);
                    return;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("ping", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                a_self.ping();
            } finally {
                _servant_postinvoke(a_so);
            }
            // A void operation has no value to return inside the try, so it returns only after
            // postinvoke has run.
            return;
        }
    }

    /**
     * The flag is the only argument, written as a CORBA boolean before the request is sent; the
     * local path passes it straight to the servant.
     */
    public void shutdown(boolean flag)
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("shutdown", true);
                    a_os.write_boolean(flag);
                    a_is = _invoke(a_os);
                    return;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("shutdown", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                a_self.shutdown(flag);
            } finally {
                _servant_postinvoke(a_so);
            }
            return;
        }
    }

    /**
     * Follows the same void, argument-free pattern as ping under its own operation name.
     */
    public void shutdown_complete()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("shutdown_complete", true);
                    a_is = _invoke(a_os);
                    return;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("shutdown_complete", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                a_self.shutdown_complete();
            } finally {
                _servant_postinvoke(a_so);
            }
            return;
        }
    }

    /**
     * Sends a replica id together with name, start-up information and flag. The short result is
     * decoded by FindEndpointStatusHelper, and the found reference is delivered through the
     * address holder.
     */
    public short find_endpoint_replica(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id, String name, StartUpInformation startUpInformation, boolean flag, org.omg.CORBA.ObjectHolder address)
        throws CreateProcessFailed, StartProcessFailed
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("find_endpoint_replica", true);
                    // Arguments are marshalled in declaration order (id, name, startUpInformation,
                    // flag), and the server reads them in that same order.
                    com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write(a_os, id);
                    a_os.write_string(name);
                    com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(a_os, startUpInformation);
                    a_os.write_boolean(flag);
                    a_is = _invoke(a_os);
                    // The return value comes before the out parameter in the reply, so the status
                    // is read first and then the reference stored into address.value; reading in
                    // another order would misparse the stream.
                    short short_result = FindEndpointStatusHelper.read(a_is);
                    address.value = com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.read(a_is);
                    return short_result;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    // The two declared exceptions are checked by repository id:
                    // CreateProcessFailed first, then StartProcessFailed. Any other id becomes
                    // UNKNOWN.
                    if(a_id.equals(CreateProcessFailedHelper.id()))
                        throw CreateProcessFailedHelper.read(a_aex.getInputStream());
                    if(a_id.equals(StartProcessFailedHelper.id()))
                        throw StartProcessFailedHelper.read(a_aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("find_endpoint_replica", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                // Locally the caller's holder is passed to the servant itself, so whatever the
                // servant stores in address.value reaches the caller directly.
                return a_self.find_endpoint_replica(id, name, startUpInformation, flag, address);
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    /**
     * Registers a process under processName and orbName. Five holder parameters return results,
     * and only stringHolder1 also carries a value into the call.
     */
    public void register_process(String processName, String orbName, ProcessDynamicState state, short ushortValue, org.omg.CORBA.StringHolder stringHolder1, org.omg.CORBA.StringHolder stringHolder2, org.omg.CORBA.StringHolder stringHolder3, DynamicStateRegistryHolder registryHolder, org.omg.CORBA.ShortHolder shortHolder)
        throws OrbNameNotExist, ProcessNotExist, ProcessInWrongNodeDaemon, ProcessExist, OrbNameExist
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("register_process", true);
                    a_os.write_string(processName);
                    a_os.write_string(orbName);
                    ProcessDynamicStateHelper.write(a_os, state);
                    // Sent as a CORBA unsigned short although Java's short is signed: to send
                    // 40000 a caller passes (short) 40000, which Java holds as -25536 with the
                    // same bit pattern.
                    a_os.write_ushort(ushortValue);
                    // stringHolder1 is the only inout parameter: its current value goes into the
                    // request and is replaced by the reply's first string.
                    a_os.write_string(stringHolder1.value);
                    a_is = _invoke(a_os);
                    // Out values are read in the fixed reply order: three strings, the
                    // DynamicStateRegistry reference, then the unsigned short, which shows as
                    // negative in Java above 32767.
                    stringHolder1.value = a_is.read_string();
                    stringHolder2.value = a_is.read_string();
                    stringHolder3.value = a_is.read_string();
                    registryHolder.value = DynamicStateRegistryHelper.read(a_is);
                    shortHolder.value = a_is.read_ushort();
                    return;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    // The five declared exceptions are matched by repository id in this order; a
                    // match rethrows the typed exception read from the exception's stream, and an
                    // unmatched id becomes UNKNOWN.
                    if(a_id.equals(OrbNameNotExistHelper.id()))
                        throw OrbNameNotExistHelper.read(a_aex.getInputStream());
                    if(a_id.equals(ProcessNotExistHelper.id()))
                        throw ProcessNotExistHelper.read(a_aex.getInputStream());
                    if(a_id.equals(ProcessInWrongNodeDaemonHelper.id()))
                        throw ProcessInWrongNodeDaemonHelper.read(a_aex.getInputStream());
                    if(a_id.equals(ProcessExistHelper.id()))
                        throw ProcessExistHelper.read(a_aex.getInputStream());
                    if(a_id.equals(OrbNameExistHelper.id()))
                        throw OrbNameExistHelper.read(a_aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("register_process", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                // Locally every holder goes to the servant unchanged, so the servant reads
                // stringHolder1's input itself and fills every output.
                a_self.register_process(processName, orbName, state, ushortValue, stringHolder1, stringHolder2, stringHolder3, registryHolder, shortHolder);
            } finally {
                _servant_postinvoke(a_so);
            }
            return;
        }
    }

    /**
     * Works like ping but sends one string, written as the request's only argument.
     */
    public void ping_with_name(String name)
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("ping_with_name", true);
                    a_os.write_string(name);
                    a_is = _invoke(a_os);
                    return;
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("ping_with_name", _opsClass);
            if(a_so == null)
                continue;

            NodeDaemon2Operations a_self = (NodeDaemon2Operations) a_so.servant;

            try {
                a_self.ping_with_name(name);
            } finally {
                _servant_postinvoke(a_so);
            }
            return;
        }
    }

    /**
     * Lists two repository ids, NodeDaemon2 first and NodeDaemon second, so the reference can pass
     * type checks for either interface, matching the two Java interfaces the class implements.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Resolved by name when the class initializes and used by every local-path preinvoke to check
     * the servant's type; a missing NodeDaemon2Operations class raises NoClassDefFoundError.
     */
    public static final Class _opsClass = _NodeDaemon2Stub.nodeDaemon2OperationsClass != null ? _NodeDaemon2Stub.nodeDaemon2OperationsClass : (nodeDaemon2OperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations"));
    public static final String _interfaces[] = {
        "IDL:IT_NodeDaemon/NodeDaemon2:1.0", "IDL:IT_NodeDaemon/NodeDaemon:1.0"
    };
    static Class nodeDaemon2OperationsClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can run inside a static
     * field initializer.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
