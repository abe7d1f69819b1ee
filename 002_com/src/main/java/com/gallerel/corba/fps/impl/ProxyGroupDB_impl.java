/*
 * Keeps the proxies of one ORB in memory, keyed by endpoint id, with a callback entry per
 * endpoint, and mirrors changes into a database log through the base class. create_proxy and
 * remove_proxy write a create, update or remove record when the log stream is open, then change
 * both maps. execute replays such records into the maps without logging, and update writes one
 * create record per live proxy. precompact pings each server callback and removes proxies whose
 * servers are gone. The overridden and public methods are synchronized on the instance, so the two
 * maps change together.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper;
import com.gallerel.corba.IT_FPS_Registration.CreateProxyAction;
import com.gallerel.corba.IT_FPS_Registration.CreateProxyActionHelper;
import com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction;
import com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction;
import com.gallerel.corba.IT_FPS_Registration.UpdateProxyActionHelper;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.util.ObjectHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.InvalidPolicies;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCode;
import org.omg.TimeBase.TimeTHelper;

final class ProxyGroupDB_impl extends AbstractDB_impl implements ProxyGroupDB
{
    /**
     * Number of consecutive failed pings an ephemeral proxy tolerates; the pass that finds this
     * count shuts the proxy down.
     */
    private static final int MAX_RETRIES = 10;

    private ORB m_orb;
    private String m_orb_name;
    private EventLog m_log;
    private ProxyFactory m_factory;
    /**
     * Endpoint-id key to Proxy; holds the same keys as m_callback_map, since every method that
     * adds or removes a proxy does the same to its callback entry.
     */
    private HashMap m_proxy_map;
    private HashMap m_callback_map;
    /**
     * When true, precompact shuts down proxies after MAX_RETRIES failed pings; otherwise only
     * OBJECT_NOT_EXIST removes them.
     */
    private boolean m_ephemeral;

    ProxyGroupDB_impl(ORB orb, ProxyFactory factory,
		      ProxyService service, boolean ephemeral)
    {
	super(orb, service);

	m_orb = orb;
	m_orb_name = ((ORBImpl)m_orb).it_orb_name();
	m_factory = factory;
	m_proxy_map = new HashMap(67);
	m_callback_map = new HashMap(67);
	m_log = service.event_log();
	m_ephemeral = ephemeral;

	// The database is opened under the configured store home with the ORB name before the instance
	// is handed to the database manager.
	initDatabase(service.configuration().proxy_store_db_home(),
		     m_orb_name);

	service.database_manager().add(this);
    }

    /**
     * Applies one logged record to the in-memory maps without writing the log. The record kind is
     * chosen by comparing the Any's TypeCode. A create record replaces any entry for its endpoint.
     * An update or remove record for an unknown endpoint, or a record of any other type, is
     * reported and raises PERSIST_STORE.
     */
    protected synchronized void execute(org.omg.CORBA.Any any)
    {
	TypeCode type = any.type();

	if (type.equal(
	        CreateProxyActionHelper.type())) {
	    CreateProxyAction action = 
		CreateProxyActionHelper.extract(any);

	    ByteArrayKey key = new ByteArrayKey(action.server_info.endpoint_id);

	    Proxy proxy = m_factory.create_proxy(action.server_info);

	    m_proxy_map.put(key, proxy);

	    // A new CallbackInfo starts its retry count at zero.
	    CallbackInfo value =
		(CallbackInfo)m_callback_map.put(key,
						 new CallbackInfo(action.server_callback));

	} else if (type.equal(UpdateProxyActionHelper.type())) {
	    // update existing proxy

	    UpdateProxyAction action = 
		UpdateProxyActionHelper.extract(any);

	    ByteArrayKey key = new ByteArrayKey(action.endpoint_id);

	    Proxy proxy = (Proxy)m_proxy_map.get(key);

	    if(proxy == null) {
		// log error and throw exception
		org.omg.CORBA.Any[] any_seq = { 
		    m_orb.create_any(), 
		    m_orb.create_any()
		};
		any_seq[0].insert_string("proxy");
	
		logger_.report_message(
		    "IT_FPS", 
		    90,
		    (short) 32,
		    EventMessages.FPS_DB_MISSING_RECORD,
		    any_seq
		);

		throw new PERSIST_STORE();
	    }

	    proxy.update(action.object_template);

	    // Replacing the CallbackInfo also resets the ping retry count for this endpoint.
	    CallbackInfo value =
		(CallbackInfo)m_callback_map.put(key,
						 new CallbackInfo(action.server_callback));
	} else if (type.equal(
		RemoveProxyActionHelper.type()) ) {
	    RemoveProxyAction action = 
		RemoveProxyActionHelper.extract(any);

	    ByteArrayKey key = new ByteArrayKey(action.endpoint_id);

	    Proxy proxy = (Proxy)m_proxy_map.remove(key);

	    if(proxy == null) {
		// log error and throw exception
		org.omg.CORBA.Any[] any_seq = { 
		    m_orb.create_any(), 
		    m_orb.create_any()
		};
		any_seq[0].insert_string("proxy");
	
		logger_.report_message(
		    "IT_FPS", 
		    90,
		    (short) 32,
		    EventMessages.FPS_DB_MISSING_RECORD,
		    any_seq
		);

		throw new PERSIST_STORE();
	    }
	    
	    // invoke unbind on proxy to release resources
	    proxy.unbind();
	    proxy = null;
	    
	    CallbackInfo value = (CallbackInfo)m_callback_map.remove(key);
	    value = null;
	} else {
	    // log error and throw exception
	    org.omg.CORBA.Any[] any_seq = { 
		m_orb.create_any()
	    };
	    any_seq[0].insert_string("proxy");
		
	    logger_.report_message(
		"IT_FPS", 
		90,
		(short) 32,
		EventMessages.FPS_DB_UNKNOWN_RECORD,
		any_seq
		);

	    throw new PERSIST_STORE();
	}
    }
    
    /**
     * Writes a snapshot of the current state as one create record per proxy, pairing each proxy's
     * server info with its stored callback; this relies on both maps having the same keys.
     */
    protected synchronized void update() throws IOException
    {
	for (Iterator it = m_proxy_map.keySet().iterator();
	     it.hasNext();) {

	    ByteArrayKey key = (ByteArrayKey)it.next();
	    Proxy proxy = (Proxy)m_proxy_map.get(key);
	    CallbackInfo callback_info = (CallbackInfo)m_callback_map.get(key);

	    CreateProxyAction action = new CreateProxyAction();
	    action.server_info = proxy.server_info();
	    action.server_callback = callback_info.callback();

	    org.omg.CORBA.Any any = m_orb.create_any();
	    CreateProxyActionHelper.insert(any, action);
	    writeLog(any);
	}
    }

    /**
     * Perform pre-compaction checks.  Ping server callbacks.  If ping fails
     * then shutdown proxy.
     */
    protected synchronized void precompact()
    {
	// The keys are copied into an array because shutting a proxy down calls remove_proxy, which
	// removes map entries during the loop.
	ByteArrayKey[] keys =
	    (ByteArrayKey[])m_callback_map.keySet().toArray(new ByteArrayKey[0]);

	for(int i =0; i < keys.length; i++) {
	    
	    // check if we've been preempted
	    if(preempt()) {
		// Returns early when the base class signals preemption, leaving the remaining callbacks
		// unchecked on this pass.
		return;
	    }

	    CallbackInfo info = (CallbackInfo)m_callback_map.get(keys[i]);
	    ServerCallback callback = info.callback();
	    try {
		// set timeout for 2 seconds
		long timeout = 20000000;
		// The TimeT value is in 100 ns units, so 20,000,000 gives the two seconds noted above.
		org.omg.CORBA.Any any = m_orb.create_any();
		TimeTHelper.insert(any, timeout);
		Policy[] policies = new Policy[1];
		// relative round-trip timeout policy type
		policies[0] = m_orb.create_policy(32, any);
		// If building or applying the policy fails, the exceptions below are swallowed and the
		// ping uses the callback without the timeout.
		callback =
		    ServerCallbackHelper.narrow(ObjectHelper.set_policy_overrides(callback, 
								     policies,
								     SetOverrideType.ADD_OVERRIDE));
	    } catch (PolicyError e) {
		// ignore; fall through
	    } catch (InvalidPolicies e) {
		// ignore; fall through
	    } catch (SystemException e) {
		// ignore; fall through
	    }

	    boolean shutdown = false;
	    
	    try {
		// A successful ping clears the retry count and skips the shutdown logic.
		callback.ping();
		
		// ping succeeded, reinitialize retry count for proxy
		info.reset_retry();
		continue;

	    } catch (OBJECT_NOT_EXIST e) {
		// The server object is gone, so the proxy is shut down regardless of retries;
		// communication failures and timeouts only count as a retry.
		shutdown = true;
		
	    } catch (COMM_FAILURE e) {
		// ignore    
	    } catch (TRANSIENT e) {
		// ignore
	    } catch (TIMEOUT e) {
		// ignore
	    }

	    if(!shutdown) {

		// Example: an ephemeral proxy whose pings fail on ten passes counts from 0 up to 10, and
		// the eleventh failing pass sees 10 and shuts it down. Non-ephemeral proxies keep counting
		// and are not shut down here.
		if (m_ephemeral && info.retry_count() == MAX_RETRIES) {
		    shutdown = true;
		    
		} else {
		    info.retry();
		}
	    }
	    
	    if(shutdown) {
		// shutdown the proxy
		Proxy proxy = remove_proxy(keys[i].getBytes());
		// remove_proxy logs the removal when the log is open and drops both map entries; unbind
		// then releases the proxy's resources.
		proxy.unbind();
		proxy = null;
		    
	    }
	}
    }

    /**
     * Creates a proxy for a new endpoint, or updates the template of the existing one, and returns
     * that proxy. The log record is written before the maps change, and only when os_ is set;
     * update_ is set to true with each written record.
     */
    public synchronized Proxy create_proxy(
	ServerInfo server_info,
	ServerCallback server_callback)
    {
	ByteArrayKey key = new ByteArrayKey(server_info.endpoint_id);

	Proxy proxy = (Proxy)m_proxy_map.get(key);

	if (proxy == null) {
	    // proxy doesn't exist -- create it
	    
	    proxy = m_factory.create_proxy(server_info);
	    if ( os_ != null) {
		CreateProxyAction action = new CreateProxyAction();
		action.server_info = server_info;
		action.server_callback = server_callback;
		    
		org.omg.CORBA.Any any = m_orb.create_any();
		CreateProxyActionHelper.insert(any, action);
		writeLog(any);
		update_ = true;
	    }

	    m_proxy_map.put(key, proxy);

	    CallbackInfo value = 
		    (CallbackInfo)m_callback_map.put(key,
						     new CallbackInfo(server_callback));
	} else {
	    // proxy exists -- update proxy

	    if ( os_ != null) {
		UpdateProxyAction action = new UpdateProxyAction();
		action.object_template = server_info.object_template;
		action.endpoint_id = server_info.endpoint_id;
		action.server_callback = server_callback;

		org.omg.CORBA.Any any = m_orb.create_any();
		UpdateProxyActionHelper.insert(any, action);
		writeLog(any);
		update_ = true;
	    }

	    proxy.update(server_info.object_template);

	    // The new callback replaces the old one and resets its retry count.
	    CallbackInfo value = (CallbackInfo)m_callback_map.put(key, new CallbackInfo(server_callback));

	}
	    
	return proxy;
    }

    /**
     * Logs a remove only when a proxy exists; returns null when none does.
     */
    public synchronized Proxy remove_proxy(byte[] endpoint_id)
    {
	// Both maps drop the endpoint even when nothing was logged; a null result means no proxy was
	// registered for it.
	ByteArrayKey key = new ByteArrayKey(endpoint_id);

	// record the removal in the database log
	if(os_ != null && m_proxy_map.containsKey(key)) {
	    RemoveProxyAction action = new RemoveProxyAction();
	    action.endpoint_id = endpoint_id;

	    org.omg.CORBA.Any any = m_orb.create_any();
	    RemoveProxyActionHelper.insert(any, action);
	    writeLog(any);
	    update_ = true;
	}

	Proxy proxy = (Proxy)m_proxy_map.remove(key);
	CallbackInfo value = (CallbackInfo)m_callback_map.remove(key);

	return proxy;
    }

    /**
     * Lookup only; returns null for an unknown endpoint and never writes the log.
     */
    public synchronized Proxy lookup_proxy(byte[] endpoint_id)
    {

	ByteArrayKey key = new ByteArrayKey(endpoint_id);
	return (Proxy)m_proxy_map.get(key);
    }

    /**
     * Returns a new array, empty when no proxies exist, so callers can iterate without holding the
     * lock.
     */
    public synchronized Proxy[] list_proxies()
    {
	Collection c = m_proxy_map.values();

	Proxy[] proxy_seq = new Proxy[0];
	if (c.size() > 0) {
	    proxy_seq = (Proxy[])c.toArray(new Proxy[0]);
	}
	return proxy_seq;
    }

    /**
     * Pairs a server callback with the count of consecutive failed pings that precompact uses to
     * decide shutdown.
     */
    private class CallbackInfo
    {
	private ServerCallback m_callback;
	private int m_retry_count;

	public CallbackInfo(ServerCallback callback)
	{
	    m_callback = callback;
	    m_retry_count = 0;
	}

	ServerCallback callback()
	{
	    return m_callback;
	}

	void retry()
	{
	    m_retry_count++;
	}

	int retry_count()
	{
	    return m_retry_count;
	}

	void reset_retry()
	{
	    m_retry_count = 0;
	}
    }
}
