/*
 * Keeps the live proxies and the server callbacks of one ORB's firewall proxy database in two maps
 * keyed by endpoint id, and persists every change as a logged action record. create_proxy and
 * remove_proxy change both maps and, when os_ is non-null, write a create, update or remove record
 * and set update_. execute replays those records to rebuild the maps, update writes one create
 * record per current entry, and precompact pings each callback and drops entries whose servers are
 * gone. Every method that touches the maps is synchronized on the instance.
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
    private ORB m_orb;
    private String m_orb_name;
    private EventLog m_log;
    private ProxyFactory m_factory;
    /**
     * Every change in this class puts or removes the same key in both maps, so update() and
     * precompact() can take keys from one map and look them up in the other.
     */
    private HashMap m_proxy_map;
    private HashMap m_callback_map;

    ProxyGroupDB_impl(ORB orb, ProxyFactory factory,
		      ProxyService service)
    {
        super(orb, service);
        m_orb = orb;
        // The cast requires the ORB to be an ORBImpl; the name it returns also names this database
        // in initDatabase below.
        m_orb_name = ((ORBImpl)m_orb).it_orb_name();
        m_factory = factory;
        m_proxy_map = new HashMap(67);
        m_callback_map = new HashMap(67);
	m_log = service.event_log();
        Configuration config = service.configuration();
        // The database is initialised before the object is handed to the DB manager, so the
        // manager only ever sees an initialised database.
        super.initDatabase(config.proxy_store_db_home(), m_orb_name);
        DBManager db_manager = service.database_manager();
        db_manager.add(this);
    }

    public synchronized Proxy create_proxy(ServerInfo server_info,
        ServerCallback server_callback)
    {
        ByteArrayKey key = new ByteArrayKey(server_info.endpoint_id);
        Proxy proxy = (Proxy)m_proxy_map.get(key);
        // Unknown endpoint: a new proxy is built from the full server info, and the create record
        // carries everything execute needs to rebuild it.
        if (proxy == null)
        {
            proxy = m_factory.create_proxy(server_info);
            // The record is written before the maps change, and only when os_ is non-null; update_
            // marks that the log has changed.
            if (os_ != null)
            {
                CreateProxyAction cpa = new CreateProxyAction();
                cpa.server_info = server_info;
                cpa.server_callback = server_callback;

                Any any = m_orb.create_any();
                CreateProxyActionHelper.insert(any, cpa);
                writeLog(any);
                update_ = true;
            }

            m_proxy_map.put(key, proxy);
            ServerCallback callback = 
                (ServerCallback)m_callback_map.put(key, server_callback);
        }
        else
        {
            // Known endpoint: the update record holds only the template, endpoint id and callback,
            // so replaying it needs the earlier create record for that endpoint.
            if (os_ != null)
            {
                UpdateProxyAction mpa = new UpdateProxyAction();
                mpa.object_template = server_info.object_template;
                mpa.endpoint_id = server_info.endpoint_id;
                mpa.server_callback = server_callback;

                Any any = m_orb.create_any();
                UpdateProxyActionHelper.insert(any, mpa);
                writeLog(any);
                update_ = true;
            }

            // The existing proxy object is kept and only its template is replaced; the put
            // overwrites the old callback.
            proxy.update(server_info.object_template);
            ServerCallback callback = 
                (ServerCallback)m_callback_map.put(key, server_callback);
        }
        return proxy;
    }

    /**
     * Rebuilds the maps from one logged record and writes nothing back to the log, so replaying
     * records does not duplicate them.
     */
    protected synchronized void execute(Any any)
    {
        TypeCode tc = any.type();
        if (tc.equal(CreateProxyActionHelper.type()))
        {
            CreateProxyAction cpa = CreateProxyActionHelper.extract(any);
            ByteArrayKey key = new ByteArrayKey(cpa.server_info.endpoint_id);
            // A replayed create always builds a fresh proxy and overwrites any entry already held
            // for that endpoint id.
            Proxy proxy = m_factory.create_proxy(cpa.server_info);
            m_proxy_map.put(key, proxy);
            ServerCallback callback = 
                (ServerCallback)m_callback_map.put(key, cpa.server_callback);
        }
        else if (tc.equal(UpdateProxyActionHelper.type()))
        {
            UpdateProxyAction upa = UpdateProxyActionHelper.extract(any);
            ByteArrayKey key = new ByteArrayKey(upa.endpoint_id);
            Proxy proxy = (Proxy)m_proxy_map.get(key);
            // An update with no earlier create is reported as a missing record, with "proxy" as
            // the first parameter and the second left empty, and then PERSIST_STORE aborts the
            // replay.
            if (proxy == null)
            {
                Any[] params = new Any[] {
                    m_orb.create_any(), m_orb.create_any()
                };
                params[0].insert_string("proxy");
                logger_.report_message("IT_FPS",
                    90, (short)32, EventMessages.FPS_DB_MISSING_RECORD, params);
                throw new PERSIST_STORE();
            }
            proxy.update(upa.object_template);
            ServerCallback callback = 
                (ServerCallback)m_callback_map.put(key, upa.server_callback);
        }
        else if (tc.equal(RemoveProxyActionHelper.type()))
        {
            RemoveProxyAction rpa = RemoveProxyActionHelper.extract(any);
            ByteArrayKey key = new ByteArrayKey(rpa.endpoint_id);
            // The entry leaves the proxy map before the null check, so a missing record is
            // reported without touching the callback map.
            Proxy proxy = (Proxy)m_proxy_map.remove(key);
            if (proxy == null)
            {
                Any[] params = new Any[] {
                    m_orb.create_any(), m_orb.create_any()
                };
                params[0].insert_string("proxy");
                logger_.report_message("IT_FPS",
                    90, (short)32, EventMessages.FPS_DB_MISSING_RECORD, params);
                throw new PERSIST_STORE();
            }
            proxy.unbind();
            proxy = null;
            ServerCallback callback = 
                (ServerCallback)m_callback_map.remove(key);
        }
        else
        {
            // A record of any other type is reported as unknown and aborts the replay with
            // PERSIST_STORE.
            Any[] params = new Any[] {
                m_orb.create_any()
            };
            params[0].insert_string("proxy");
            logger_.report_message("IT_FPS",
                90, (short)32, EventMessages.FPS_DB_UNKNOWN_RECORD, params);
            throw new PERSIST_STORE();
        }
    }

    /**
     * Always returns a new array, and a zero-length one when no proxies are held, never null.
     */
    public synchronized Proxy[] list_proxies()
    {
        Collection proxies = m_proxy_map.values();

        Proxy[] ret_proxies = new Proxy[0];
        if (proxies.size() > 0)
        {
            ret_proxies = (Proxy[])(proxies.toArray(new Proxy[0]));
        }
        return ret_proxies;
    }

    public synchronized Proxy lookup_proxy(byte[] endpoint_id)
    {
        ByteArrayKey key = new ByteArrayKey(endpoint_id);
        // Returns null when the endpoint id is not registered.
        Proxy proxy = (Proxy)m_proxy_map.get(key);
        return proxy;
    }

    /**
     * Checks each registered callback and removes proxies whose servers can no longer be reached,
     * stopping early whenever preempt() says so.
     */
    protected synchronized void precompact()
    {
        // The keys are copied into an array first because remove_proxy changes the map inside the
        // loop.
        ByteArrayKey[] eids = 
            (ByteArrayKey[])(m_callback_map.keySet().toArray(new ByteArrayKey[0]));
        for (int i=0; i<eids.length; i++)
        {
            if (preempt()) return;
            ServerCallback callback = (ServerCallback)m_callback_map.get(eids[i]);
            // A round-trip timeout override is added to the callback before the ping; if any of
            // these calls fails, the exception is swallowed and the unmodified callback is pinged
            // instead.
            try
            {
                long relative_expiry = 20000000L;
                Any relative_roundtrip_timeout_value = m_orb.create_any();
                TimeTHelper.insert(relative_roundtrip_timeout_value, relative_expiry);
                Policy[] policies = new Policy[1];
                policies[0] = m_orb.create_policy(32, relative_roundtrip_timeout_value);
                org.omg.CORBA.Object obj = ObjectHelper.set_policy_overrides(callback, policies, SetOverrideType.ADD_OVERRIDE);
                callback = ServerCallbackHelper.narrow(obj);
            }
            catch (PolicyError e)
            {
            }
            catch (InvalidPolicies e)
            {
            }
            catch (SystemException e)
            {
            }
            // A successful ping keeps the entry. TRANSIENT or TIMEOUT also keep it, as the server
            // may come back. COMM_FAILURE or OBJECT_NOT_EXIST remove it. Any other SystemException
            // from ping leaves precompact.
            boolean remove = true;
            try
            {
                callback.ping();
                continue;
            }
            catch (COMM_FAILURE e) { }
            catch (TRANSIENT e) { remove = false; }
            catch (TIMEOUT e) { remove = false; }
            catch (OBJECT_NOT_EXIST e) { }
            if (remove)
            {
                // Going through remove_proxy logs a remove record, so the removal is persisted as
                // well as applied in memory.
                Proxy proxy = remove_proxy(eids[i].getBytes());
                proxy.unbind();
                proxy = null;
            }

        }

    }

    /**
     * Returns null when the endpoint id is not registered; no remove record is logged in that
     * case.
     */
    public synchronized Proxy remove_proxy(byte[] endpoint_id)
    {
        ByteArrayKey key = new ByteArrayKey(endpoint_id);
        if (os_ != null && m_proxy_map.containsKey(key))
        {
            RemoveProxyAction rpa = new RemoveProxyAction();
            rpa.endpoint_id = endpoint_id;

            Any any = m_orb.create_any();
            RemoveProxyActionHelper.insert(any, rpa);
            writeLog(any);
            update_ = true;
        }
        // The callback entry is removed together with the proxy so both maps keep the same keys.
        Proxy proxy = (Proxy)m_proxy_map.remove(key);
        ServerCallback callback = (ServerCallback)m_callback_map.remove(key);
        return proxy;
    }

    /**
     * Writes one create record per current entry so that replaying them alone rebuilds both maps;
     * unlike the mutators, it does not set update_.
     */
    protected synchronized void update() throws IOException
    {
        Iterator i = m_proxy_map.keySet().iterator();
        while (i.hasNext())
        {
            ByteArrayKey key = (ByteArrayKey)(i.next());
            Proxy proxy = (Proxy)m_proxy_map.get(key);
            ServerCallback callback = (ServerCallback)m_callback_map.get(key);

            CreateProxyAction cpa = new CreateProxyAction();
            // The server info comes from the proxy itself, so the record carries the latest
            // template set by any update.
            cpa.server_info = proxy.server_info();
            cpa.server_callback = callback;

            Any any = m_orb.create_any();
            CreateProxyActionHelper.insert(any, cpa);
            writeLog(any);
        }
    }
}
