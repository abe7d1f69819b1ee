/*
 * Turns a deployment descriptor and the deployer's install, platform and property settings into a
 * table of XML entity names and values, which gather_entities renders as a block of entity
 * declarations. The constructor reads an optional supplementary entities file, seeds the table
 * with every accepted key set to an empty string, then runs init to fill values from the
 * descriptor's service entries. Later, update is called per descriptor entry: for a service entry
 * it records that entry as current and recomputes the host and per-service values that depend on
 * it, optionally persisting the parser's output. Ports, object keys and corbaloc strings are all
 * derived from the same ServiceEntry lookups.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.DomainEntryFactory;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class DDEntityAdapter
{
    /**
     * Raw text of the supplementary entities file with its line breaks removed; stays null when
     * the file is not requested, cannot be found or cannot be read.
     */
    private StringBuffer             supplementary_entities = null;
    /**
     * Entity name to value table; its key set is fixed in the constructor and put only overwrites
     * existing keys, except for the proxy-group port keys that init_fps_entities adds directly.
     */
    private Hashtable             entities = null;
    private DeploymentDescriptor     dd = null;
    private BaseDeployer        deployer = null;
    /**
     * The service entry most recently passed to update; null during construction, so the init
     * methods fall back to node-local or descriptor-wide entries.
     */
    private ServiceEntry current_service_entry = null;
       
    /**
     * Returns the current value for the name, an empty string for a seeded key not yet filled, or
     * null for a name never added to the table.
     */
    public Object resolveEntity(String name)
    {
        return (String)entities.get(name);
    }

    /**
     * Order matters here: the table must be seeded before init runs, because put rejects any key
     * not already present.
     */
    DDEntityAdapter(DeploymentDescriptor dd, BaseDeployer deployer) throws DeployerException
    {
        this.dd = dd;
        this.deployer = deployer;
        this.current_service_entry = null;
        init_supplementary_entities();
        // Every key below starts as an empty string, so a non-null lookup in put means the key is
        // known; to add a new entity its key must be seeded here first.
        entities = new Hashtable();

        /************** Super set of all entities ************/
        entities.put("admin.bin.dir", "");
        entities.put("basic_log.instance_sfx", "");
        entities.put("basic_log.bin.dir", "");
        entities.put("basic_log.direct_persistence", "");
        entities.put("basic_log.managed", "");
        entities.put("basic_log.mode", "");
        entities.put("basic_log.orbProcessName", "");
        entities.put("basic_log.orbname", "");
        entities.put("basic_log.port", "");
        entities.put("basic_log.tls.port", "");
        entities.put("cfr.addr_list", "");
        entities.put("cfr.is_master", "");
        entities.put("cfr.instance_sfx", "");
        entities.put("cfr.managed", "");
        entities.put("cfr.master.ior", "");
        entities.put("cfr.orbname", "");
        entities.put("cfr.port", "");
        entities.put("cfr.replica_list", "");
        entities.put("cfr.tls.addr_list", "");
        entities.put("cfr.tls.port", "");
        entities.put("config.bin.dir", "");
        entities.put("config.daemon.install", "");
        entities.put("config.domain.name", "");
        entities.put("config.domain.owner", "");
        entities.put("config.domain.secure", "");
        entities.put("config.domain.type", "");
        entities.put("config.domains.dir", "");
        entities.put("config.domains.dir_uri", "");
        entities.put("config.domains.dir_uri_with_space", "");
        entities.put("config_rep.bin.dir", "");
        entities.put("domain.data.db.dir", "");
        entities.put("domain.data.log.dir", "");
        entities.put("escaped.domain.data.log.dir", "");
        entities.put("event.bin.dir", "");
        entities.put("event.instance_sfx", "");
        entities.put("event.direct_persistence", "");
        entities.put("event.managed", "");
        entities.put("event.mode", "");
        entities.put("event.orbProcessName", "");
        entities.put("event.orbname", "");
        entities.put("event.port", "");
        entities.put("event.tls.port", "");
        entities.put("event_log.instance_sfx", "");
        entities.put("event_log.bin.dir", "");
        entities.put("event_log.direct_persistence", "");
        entities.put("event_log.event.port", "");
        entities.put("event_log.event.tls.port", "");
        entities.put("event_log.managed", "");
        entities.put("event_log.mode", "");
        entities.put("event_log.orbProcessName", "");
        entities.put("event_log.orbname", "");
        entities.put("event_log.port", "");
        entities.put("event_log.tls.port", "");
        entities.put("export_config.orbacus", "");
        entities.put("fps.instance_sfx", "");
        entities.put("fps.bin.dir", "");
        entities.put("fps.managed", "");
        entities.put("fps.max_proxies", "");
        entities.put("fps.orbname", "");
        entities.put("fps.port", "");
        entities.put("fps.proxy_group.subscope_count", "");
        entities.put("fps.proxy_group.subscope_prefix", "");
        entities.put("fps.proxy_reaper.interval", "");
        entities.put("host.hostname_for_iors", "");
        entities.put("ifr.instance_sfx", "");
        entities.put("ifr.bin.dir", "");
        entities.put("ifr.direct_persistence", "");
        entities.put("ifr.managed", "");
        entities.put("ifr.mode", "");
        entities.put("ifr.orbProcessName", "");
        entities.put("ifr.orbname", "");
        entities.put("ifr.port", "");
        entities.put("ifr.tls.port", "");
        entities.put("iona_services.config_rep.replicated.ior", "");
        entities.put("jms.instance_sfx", "");
        entities.put("jms.bin.dir", "");
        entities.put("jms.direct_persistence", "");
        entities.put("jms.managed", "");
        entities.put("jms.mode", "");
        entities.put("jms.orbProcessName", "");
        entities.put("jms.orbname", "");
        entities.put("jms.port", "");
        entities.put("jms.tls.port", "");
        entities.put("location_domain_name", "");
        entities.put("locator.addr_list", "");
        entities.put("locator.bin.dir", "");
        entities.put("locator.is_master", "");
        entities.put("locator.instance_sfx", "");
        entities.put("locator.managed", "");
        entities.put("locator.master.ior", "");
        entities.put("locator.orbname", "");
        entities.put("locator.port", "");
        entities.put("locator.replica_list", "");
        entities.put("locator.tls.addr_list", "");
        entities.put("locator.tls.port", "");
        entities.put("management.instance_sfx", "");
        entities.put("management.bin.dir", "");
        entities.put("management.classloader.dir", "");
        entities.put("management.direct_persistence", "");
        entities.put("management.mode", "");
        entities.put("management.orbProcessName", "");
        entities.put("management.orbname", "");
        entities.put("management.port", "");
        entities.put("management.resources.dir", "");
        entities.put("management.snmpv1_port", "");
        entities.put("management.snmpv2_port", "");
        entities.put("management.tls.port", "");
        entities.put("management.tls.web_server.port", "");
        entities.put("management.web_server.port", "");
        entities.put("management.webapp.dir", "");
        entities.put("naming.addr_list", "");
        entities.put("naming.bin.dir", "");
        entities.put("naming.direct_persistence", "");
        entities.put("naming.is_master", "");
        entities.put("naming.instance_sfx", "");
        entities.put("naming.managed", "");
        entities.put("naming.mode", "");
        entities.put("naming.orbProcessName", "");
        entities.put("naming.orbname", "");
        entities.put("naming.port", "");
        entities.put("naming.tls.addr_list", "");
        entities.put("naming.tls.port", "");
        entities.put("node_daemon.bin.dir", "");
        entities.put("node_daemon.instance_sfx", "");
        entities.put("node_daemon.managed", "");
        entities.put("node_daemon.orbname", "");
        entities.put("node_daemon.port", "");
        entities.put("node_daemon.tls.port", "");
        entities.put("notify.instance_sfx", "");
        entities.put("notify.bin.dir", "");
        entities.put("notify.direct_persistence", "");
        entities.put("notify.managed", "");
        entities.put("notify.mode", "");
        entities.put("notify.orbProcessName", "");
        entities.put("notify.orbname", "");
        entities.put("notify.port", "");
        entities.put("notify.tls.port", "");
        entities.put("notify_log.instance_sfx", "");
        entities.put("notify_log.bin.dir", "");
        entities.put("notify_log.direct_persistence", "");
        entities.put("notify_log.managed", "");
        entities.put("notify_log.mode", "");
        entities.put("notify_log.notify.port", "");
        entities.put("notify_log.notify.tls.port", "");
        entities.put("notify_log.orbProcessName", "");
        entities.put("notify_log.orbname", "");
        entities.put("notify_log.port", "");
        entities.put("notify_log.tls.port", "");
        entities.put("o2k.bin.dir", "");
        entities.put("o2k.cert.dir", "");
        entities.put("o2k.data.root", "");
        entities.put("o2k.install.dir", "");
        entities.put("otstm.instance_sfx", "");
        entities.put("otstm.bin.dir", "");
        entities.put("otstm.direct_persistence", "");
        entities.put("otstm.initial_disk_size", "");
        entities.put("otstm.managed", "");
        entities.put("otstm.mode", "");
        entities.put("otstm.orbProcessName", "");
        entities.put("otstm.orbname", "");
        entities.put("otstm.port", "");
        entities.put("otstm.tls.port", "");
        entities.put("security.instance_sfx", "");
        entities.put("security.bin.dir", "");
        entities.put("security.orbname", "");
        entities.put("security.port", "");
        entities.put("security.resources.dir", "");
        entities.put("security.tls.port", "");
        entities.put("security.tls.web_server.port", "");
        entities.put("security.web_server.port", "");
        entities.put("security.webapp.dir", "");
        entities.put("login_server.port", "");
        entities.put("login_server.tls.port", "");
        entities.put("login_server.orbname", "");
        entities.put("trader.instance_sfx", "");
        entities.put("trader.allow_nil_refs", "");
        entities.put("trader.bin.dir", "");
        entities.put("trader.database_timeout", "");
        entities.put("trader.direct_persistence", "");
        entities.put("trader.managed", "");
        entities.put("trader.mode", "");
        entities.put("trader.orbProcessName", "");
        entities.put("trader.orbname", "");
        entities.put("trader.port", "");
        entities.put("trader.tls.port", "");
        entities.put("trader.use_ifr", "");
        entities.put("webservctr.instance_sfx", "");
        entities.put("webservctr.bin.dir", "");
        entities.put("webservctr.port", "");
        entities.put("webservctr.tls.port", "");
        entities.put("webservctr.web_server.port", "");
        entities.put("webservctr.tls.web_server.port", "");
        entities.put("webservctr.webapp.dir", "");

        // Fills the seeded keys from the descriptor; keys whose service is not deployed keep their
        // empty value.
        init();

    }

    /**
     * Builds the text given to the parser: the supplementary file content first, then one entity
     * declaration per table entry, separated by the platform line separator.
     */
    Reader gather_entities()
    {
        StringBuffer        buf = new StringBuffer();
        String      line_sep = System.getProperty("line.separator");
        StringBuffer sbuf = null;
        String    key = null;
     

        // Supplementary text is appended verbatim with no separator after it, so the file's own
        // content must end in a complete declaration.
        if(supplementary_entities!=null && supplementary_entities.length()>0)
            buf.append(supplementary_entities.toString());    

        // Hashtable iteration order is unspecified, so declaration order can differ between runs;
        // each key appears exactly once.
        for(Iterator it = entities.keySet().iterator(); it.hasNext();)
        {
            key = (String) it.next();           
            sbuf = new StringBuffer();
            sbuf.append("<!ENTITY ");
            sbuf.append(key);
            sbuf.append(" \"");
            // The value is inserted between double quotes as is, with no escaping, so a value
            // containing a double quote would end the literal early.
            sbuf.append((String)entities.get(key));
            sbuf.append("\">");
            sbuf.append(line_sep);
            buf.append(sbuf.toString());
        }
        // A fresh StringReader over a snapshot of the table, so later updates do not affect a
        // Reader already returned.
        return (Reader)new StringReader(buf.toString());
    }

    /**
     * Central setter: null keys are ignored, null values are logged and skipped, leaving the
     * previous value in place.
     */
    private void put(String key, String value)
    {
        if( key == null )
            return;
        if( value == null )
        {
            logger.warn("no value for entity: "+key);
            return;
        }
        // Only keys seeded in the constructor are accepted; any other key is logged as unknown and
        // dropped.
        if( entities.get(key) != null )
        {
            entities.put(key, value);
            logger.debug("entity "+key+": " +value);            
        }
        else
        {
            logger.warn("unknown entity: "+key);
        }
    }

    /**
     * Fixed fill sequence run once from the constructor; later setters overwrite earlier ones for
     * shared keys, e.g. the common service step writes per-service port and orb name values after
     * the replication lists are built.
     */
    private void init()
    {
        init_config_entities();
        init_link_entities();
        init_misc_entities();
        init_port_entities();
        // cfr replication lists are only built when the domain itself is of type cfr; locator and
        // naming are attempted for every domain and return early when not deployed.
        if(dd.getDomainType().equals("cfr"))
        {
            init_replication_entities("cfr");
        }
        init_replication_entities("locator");
        init_replication_entities("naming");
        init_common_service_entities();
        init_logging_entities();
        init_management_entities();
        init_webservctr_entities();
        init_security_entities();
        init_trader_entities();
        init_port_entities();
        init_otstm_entities();
        init_fps_entities();
    }

    /**
     * Per-entry refresh: non-service entries are ignored; for a service entry the host used in
     * IORs and the common values of multi-instance services are recomputed from that entry.
     */
    public void update(DDEntry entry)
    {
        logger.debug("Updating entities, current entry : "+entry.getName());
        // The cast assumes every entry passed here is a DomainEntry; any other DDEntry type raises
        // ClassCastException.
        if(!((DomainEntry)entry).isService())
            return;
        ServiceEntry se = (ServiceEntry)entry;
        logger.debug("Updating entities for service "+se.getName());
        current_service_entry = se;
        // current_service_entry must be set before these calls, because both read it to pick which
        // instance's values to publish.
        update_misc_entities();
        update_common_service_entities();    
        // When the persist property is on, the parser output is written after each service update;
        // a failure is only logged at info level and the update still counts as done.
        if(deployer.getProperties().persist())
        {
            try
            {
                deployer.getParser().serializeABDriver(); 
            }
            catch(DeployerException e)
            {
                logger.info("Failed to persists ABDriver.dtd: "+e.getMessage());
            }
        }
    }

    /**
     * Loads the supplementary file named by the deployer properties, only when supplementary
     * entities are enabled and compatible mode is off.
     */
    private void init_supplementary_entities()
    {
        StringBuffer sbuf = null;
        if(deployer.getProperties().supplementaryEntities()&&!deployer.getProperties().compatible())
        {
            sbuf = new StringBuffer();
            logger.info("Reading supplementary entitities");
            try
            {
                InputStreamReader isr = new FileReader(deployer.getProperties().entitiesFilename());
                BufferedReader br = new BufferedReader(isr);
                String line = null;

                // readLine strips line terminators, so the file's lines are joined with nothing
                // between them.
                while((line=br.readLine())!=null)
                    sbuf.append(line);
                br.close();
                isr.close(); 
                // Assigned only after a full read, so a failed read leaves the field null and
                // gather_entities skips it.
                supplementary_entities = sbuf;
            }
            catch(FileNotFoundException fne)
            {                
                logger.error("Could not find supplementary entities file"+fne.getMessage());
            }
            catch(IOException ioe)
            {
                logger.error("Could not read supplementary entities"+ioe.getMessage());
            }
        }

    }

    /**
     * A link domain, or a cfr domain whose cfr service is not deployed on this node, points at the
     * descriptor's cfr entry through a corbaloc string with the fixed object key ConfigRepository.
     */
    private void init_link_entities()
    {
        if (dd.getDomainType().equals("link")
                || ( dd.getDomainType().equals("cfr")
                    && !dd.isServiceDeployed("cfr", deployer.getDeployNode()) ) )
        {
            put("iona_services.config_rep.replicated.ior", make_corbaloc_ior(dd.getServiceEntry( "cfr" ), "ConfigRepository"));
        }
    }

    // On Windows, replace each backslash with a double backslash.
    private String add_separator_escapes_to( String arg )
    {
        // Checks the os.name system property prefix; on any other platform the argument is
        // returned unchanged.
        if( System.getProperty("os.name").startsWith("Windows"))
        {
            StringBuffer sb = new StringBuffer();
            // StringTokenizer never returns empty tokens, so a run of backslashes becomes a single
            // escaped pair and leading or trailing backslashes are dropped; for example
            // C:\data\log becomes C:\\data\\log.
            StringTokenizer st = new StringTokenizer( arg, "\\" );

            while(st.hasMoreTokens()){
                String current_sep = st.nextToken();
                sb.append(current_sep);
                if( st.hasMoreTokens() ){
                    sb.append("\\\\");
                }
            }
            return sb.toString();
        } else {
            return arg;
        }
    }


    /**
     * Publishes domain name, type, directory paths and the daemon install flag, the last derived
     * from the start modes of the services deployed on this node.
     */
    private void init_config_entities()
    {
        String ior_string = "";
        String deployed_string = "";
        put("config.domain.name", dd.getDomainName() );
        put("config.domains.dir", deployer.getInstall().getConfigDomainsDir() );
        // Each space is replaced by the character reference for '%' followed by 20. Backslashes
        // then become forward slashes. Example: C:\My Dir becomes C:/My&#37;20Dir.
        put("config.domains.dir_uri", replace(new String(deployer.getInstall().getConfigDomainsDir()), " ", "&#37;20").replace('\\', '/'));
        // Keeps spaces as they are and only turns backslashes into forward slashes, e.g. C:\My Dir
        // becomes C:/My Dir.
        put("config.domains.dir_uri_with_space", new String(deployer.getInstall().getConfigDomainsDir()).replace('\\', '/') );
        put("config.bin.dir", deployer.getInstall().getConfigBinDir() );
        put("config.domain.owner", "");
        put("config.domain.secure", "false");
        put("config.domain.type", dd.getDomainType());
        put("domain.data.db.dir", deployer.getInstall().getDomainDataDBDir());
        put("domain.data.log.dir", deployer.getInstall().getDomainDataLogDir());
        // Same log directory as above, passed through the Windows backslash doubling.
        put("escaped.domain.data.log.dir", add_separator_escapes_to(deployer.getInstall().getDomainDataLogDir()));


        boolean daemon_install = false;
        int num_demand = 0;
        int num_non_demand = 0;

        // Only service entries placed on this deploy node take part in the daemon decision.
        Collection allServiceEntries = dd.getAllServiceEntries(deployer.getDeployNode());

        if(allServiceEntries.size()>0)
        {
            for(Iterator it = allServiceEntries.iterator();it.hasNext();)
            {
                ServiceEntry se = (ServiceEntry)it.next();
                // Start modes other than system_service and manual are counted in neither total.
                if(se.getStartMode().equals("system_service"))
                    num_demand ++;
                if(se.getStartMode().equals("manual"))
                    num_non_demand ++;

                // Once both modes have been seen the scan stops, since the outcome can no longer
                // become true.
                if(num_demand>0 && num_non_demand>0)
                {
                    logger.error("System service is defined for " +
                            "some but not for all services that are " +
                            "not started on demand.");
                    logger.error("Defaulting to: no services will " + 
                            "be installed as system services.");
                    break;
                }
            }
            // Examples: modes system_service and on-demand give true; system_service and manual
            // give false; no entries, or only manual ones, give false.
            if( num_demand > 0 && num_non_demand == 0)
            {
                daemon_install = true;
            }
        }
        put("config.daemon.install", new Boolean(daemon_install).toString());
    }

    /**
     * For each service key known to DomainEntryFactory that the descriptor deploys anywhere,
     * publishes its mode, orb name, suffix, ports and related flags.
     */
    private void init_common_service_entities()
    {
        Enumeration keys = DomainEntryFactory.getKeys();
        String key = null;

        while(keys.hasMoreElements())
        {
            key = (String)keys.nextElement();
            if(dd.isServiceDeployed(key))
                set_common_service_entities(key);
        }
    }

    /**
     * Republishes only services with more than one entry in the descriptor, since only then does
     * the current instance change which entry's values apply.
     */
    private void update_common_service_entities()
    {
        Enumeration keys = DomainEntryFactory.getKeys();
        String key = null;
        while(keys.hasMoreElements())
        {
            key = (String)keys.nextElement();
            if(dd.getAllServiceEntries(key).size()>1)
                set_common_service_entities(key);
        }
    }

    /**
     * Picks which instance of the named service supplies the values, then writes the shared
     * per-service keys; returns at once when the service is not deployed.
     */
    private void set_common_service_entities(String name)
    {
        ServiceEntry se = null;

        if( !dd.isServiceDeployed(name))
            return;

        // Preference order: the entry passed to update, then the entry deployed on this node, then
        // the descriptor's entry for the name.
        if(current_service_entry!=null && current_service_entry.getName().equals(name))
        {
            se = current_service_entry;
            logger.debug("set common service entities for current service instance "+se.getInstanceName());
        }
        else if(dd.isServiceDeployed(name, deployer.getDeployNode()))
        {
            se = dd.getServiceEntry(name,deployer.getDeployNode());
            logger.debug("set common service entities for local service instance "+se.getInstanceName());
        }
        else
        {
            se =  dd.getServiceEntry(name);
            logger.debug("set common service entities for service instance "+se.getInstanceName());
        }


        put(name+".mode", se.getStartMode());
        put(name+".orbProcessName", "");
        // True only when the run mode is exactly direct_persistent; any other mode gives false.
        put(name+".direct_persistence", new Boolean(se.getRunMode().equals("direct_persistent")).toString());
        put(name+".orbname", get_orb_id(se));
        put(name+".instance_sfx", get_instance_suffix(se));
        // The cfr service's bin directory key is seeded as config_rep.bin.dir, so the name is
        // mapped before building the key; all services share the product version bin directory.
        String bin_dir_name = "cfr".equals(name) ? "config_rep" : name;
        put(bin_dir_name+".bin.dir", deployer.getInstall().getProductVersionBinDir());
        put(name+".is_master", new Boolean(se.isMaster()).toString());
        // Port number
        String protocol = "iiop";
        // An entry without an iiop endpoint publishes port 0 rather than leaving the value empty.
        try
        {   put(name+".port", (new Integer(se.getEndpoint(protocol))).toString());  }
        catch(ProtocolNotAvailable pnae)
        {   put(name+".port", "0");  }

        // Same fallback for the TLS port: 0 when no secure iiop endpoint is configured.
        try // Secure
        {   put(name+".tls.port", (new Integer(se.getSecureEndpoint(protocol))).toString());  }
        catch(ProtocolNotAvailable pnae)
        {   put(name+".tls.port", "0");  }

        // Managed
        put(name+".managed", new Boolean(se.isManaged()).toString());
    }

    /**
     * Builds the plain and TLS address lists, the replica list and the master corbaloc string for
     * a replicated service from its primary entry and that entry's replicas.
     */
    private void init_replication_entities(String name)
    {
        StringBuffer addr_list = null;
        StringBuffer tls_addr_list = null;
        StringBuffer repl_list = null;
        ServiceEntry primary = null;
        ServiceEntry replica = null;
        // Services not deployed keep all four replication keys at their empty defaults.
        if(!dd.isServiceDeployed(name))
            return;

        primary = dd.getServiceEntry(name);
        addr_list = new StringBuffer();
        tls_addr_list = new StringBuffer();
        repl_list = new StringBuffer();

        // Each address is prefixed with a plus sign and entries are comma separated; e.g. primary
        // hostA with port 3076 and one replica at address r1 with port 3077 give
        // +hostA:3076,+r1:3077.
        addr_list.append("+");
        addr_list.append(hostname_based_on_policy(primary));
        addr_list.append(":");
        addr_list.append(get_port_string("iiop", primary));

        tls_addr_list.append("+");
        tls_addr_list.append(hostname_based_on_policy(primary));
        tls_addr_list.append(":");
        tls_addr_list.append(get_tls_port_string("iiop", primary));

        repl_list.append(get_orb_id(primary));
        repl_list.append("=");
        repl_list.append(make_corbaloc_ior(primary));
        // The primary uses its IOR hostname while each replica is listed by IP address; a missing
        // port in either becomes 0 via get_port_string.
        for(Iterator it = primary.getReplicas().iterator(); it.hasNext(); )
        {
            replica = (ServiceEntry)it.next();
            addr_list.append(",+");
            addr_list.append(replica.getIPAddress());
            addr_list.append(":");
            addr_list.append(get_port_string("iiop", replica));
            // Secure
            tls_addr_list.append(",+");
            tls_addr_list.append(replica.getIPAddress());
            tls_addr_list.append(":");
            tls_addr_list.append(get_tls_port_string("iiop", replica));
            // Replica list
            repl_list.append(",");
            repl_list.append(get_orb_id(replica));
            repl_list.append("=");
            repl_list.append(make_corbaloc_ior(replica));
        }
        // put the entities
        put(name+".master.ior",  make_corbaloc_ior(primary));
        // Format is orbid=corbaloc pairs joined by commas, primary first, each corbaloc using the
        // replica object key for the service name.
        put(name+".replica_list", repl_list.toString());
        put(name+".addr_list", addr_list.toString());
        put(name+".tls.addr_list", tls_addr_list.toString());

    }

    /**
     * Publishes the extra event and notify endpoints of the two logging services; a missing
     * protocol silently leaves the seeded empty value instead of 0.
     */
    private void init_logging_entities()
    {
        ServiceEntry se = null;
        if(dd.isServiceDeployed("event_log"))
        {
            se = dd.getServiceEntry("event_log");
            try
            {
                put("event_log.event.port", ""+se.getEndpoint("event_log.event"));
            }
            catch(ProtocolNotAvailable pnae) { }
            try
            {
                put("event_log.event.tls.port", ""+se.getSecureEndpoint("event_log.event"));
            }
            catch(ProtocolNotAvailable pnae) { }
        }

        if(dd.isServiceDeployed("notify_log"))
        {
            se = dd.getServiceEntry("notify_log");
            try
            {
                put("notify_log.notify.port", ""+se.getEndpoint("notify_log.notify"));
            }
            catch(ProtocolNotAvailable pnae) { }
            try
            {
                put("notify_log.notify.tls.port", ""+se.getSecureEndpoint("notify_log.notify"));
            }
            catch(ProtocolNotAvailable pnae) { }
        }
    }

    /**
     * Fixed initial disk size of 2 for the transaction service when it is deployed.
     */
    private void init_otstm_entities()
    {
        if(!dd.isServiceDeployed("otstm"))
            return;

        put("otstm.initial_disk_size", "2");
        put("otstm.otstm_initial_disk_size", "2");
    }

    /**
     * Sets a fixed base port value through put.
     */
    private void init_port_entities()
    {
        put("port.base", "3075");
    }

    /**
     * Fixed trader defaults: interface repository off, nil references allowed, database timeout 5.
     */
    private void init_trader_entities()
    {

        if(!dd.isServiceDeployed("trader"))
            return;

        put("trader.use_ifr", "false");
        put("trader.allow_nil_refs", "true");
        put("trader.database_timeout", "5");
    }

    /**
     * Publishes management directories and its http, https and SNMP ports; any protocol not
     * configured on the entry yields 0 from getPortValue.
     */
    private void init_management_entities()
    {
        ServiceEntry se = null;

        if(!dd.isServiceDeployed("management"))
            return;

        se = dd.getServiceEntry("management");
        
        put("management.resources.dir", deployer.getInstall().getConfigDomainsDomainResourcesDir());
        put("management.classloader.dir", deployer.getInstall().getConfigDomainsDomainDir());
        // The http endpoint is looked up under the key http for both variants; the boolean selects
        // the plain or secure endpoint.
        put("management.web_server.port",getPortValue(se, "http", false));
        put("management.tls.web_server.port", getPortValue(se, "http", true));
        put("management.snmpv2_port", getPortValue(se, "snmpv2", false));
        put("management.snmpv1_port", getPortValue(se, "snmpv1", false));
        put("manage_services", "false");
        put("management.webapp.dir", deployer.getInstall().getProductVersionEtcWebAppsDir());

    }

    private void init_webservctr_entities()
    {
        ServiceEntry se;

        if(!dd.isServiceDeployed("webservctr"))
            return;

        // Web application directory is the product lib directory plus webservices and tools, e.g.
        // /opt/p/lib becomes /opt/p/lib/webservices/tools on a slash-separated platform.
        put("webservctr.webapp.dir", deployer.getInstall().getProductVersionLibDir() + java.io.File.separator + "webservices" + java.io.File.separator + "tools");
        se = dd.getServiceEntry("webservctr");
        put("webservctr.web_server.port",getPortValue(se, "http", false));
        put("webservctr.tls.web_server.port", getPortValue(se, "http", true));
    }    

    /**
     * Publishes security resource and webapp directories and its http and https ports, 0 when not
     * configured.
     */
    private void init_security_entities()
    {
        ServiceEntry se;

        if(!dd.isServiceDeployed("security"))
            return;

        se = dd.getServiceEntry("security");
        put("security.resources.dir", deployer.getInstall().getConfigDomainsDomainResourcesDir());
        put("security.web_server.port",getPortValue(se, "http", false));
        put("security.tls.web_server.port", getPortValue(se, "http", true));
        put("security.webapp.dir", deployer.getInstall().getProductVersionEtcWebAppsDir());
    }

    /**
     * Collects numbered fps endpoints into a list, then publishes the proxy-group count, one port
     * key per group and fixed proxy limits.
     */
    private void init_fps_entities()
    {
        ServiceEntry se = null;

        if(!dd.isServiceDeployed("fps"))
            return;

        se = dd.getServiceEntry("fps");
        ArrayList al = new ArrayList();

        int count =0;
        // Collect endpoints fps0, fps1, ... until one is not configured
        try
        {   
            // Arguments are evaluated left to right, so the list index is read before count++ and
            // index n holds endpoint fps n; the loop ends only when an endpoint lookup throws.
            for(;;) al.add(count, ""+se.getEndpoint("fps"+count++)); 
        }
        catch(ProtocolNotAvailable pna) {}

        put("fps.proxy_group.subscope_prefix", "proxy_group");
        // Example: fps0 and fps1 configured but not fps2 gives count 2; with no fps0 the count is
        // 0 and no port keys are added.
        put("fps.proxy_group.subscope_count", ""+al.size()); 
        for(int i = 0; i < al.size(); i++)
        {
            // These per-group keys are not seeded, so they are added straight into the table,
            // bypassing the known-key check in put.
            entities.put("fps.proxy_group.port"+i, al.get(i).toString());
        }
        put("fps.max_proxies", "250");
        put("fps.proxy_reaper.interval", "2");    
    }


    /**
     * Publishes host, platform and install values that do not depend on any single service; the
     * IOR hostname here comes from the deploy node and is replaced later by update_misc_entities.
     */
    private void init_misc_entities()
    {
        deployer.getInstall().getProductDir();
        deployer.getInstall().getProductVersionCertDir();
        DeployNode this_node = deployer.getDeployNode();

        put("host.hostname_for_iors", hostname_based_on_policy(this_node));
        put("ior.host.name", hostname_based_on_policy(this_node));
        put("java.X.options", deployer.getPlatform().getJavaXOptions());
        // export_config.orbacus is the string form of the deployer's invob property.
        put("export_config.orbacus", deployer.getProperties().invob()?"true":"false");
        put("o2k.data.root",  deployer.getInstall().getDataDir() );
        put("location_domain_name",  dd.getLocationDomainName());
        put("o2k.install.dir",  deployer.getInstall().getProductDir() );
        put("o2k.bin.dir", deployer.getInstall().getProductVersionBinDir());
        put("admin.bin.dir", deployer.getInstall().getProductVersionBinDir());
        put("o2k.cert.dir", deployer.getInstall().getProductVersionCertDir());
    }

    /**
     * Once update has set a current service, the IOR hostname follows that service's entry rather
     * than the deploy node.
     */
    private void update_misc_entities()
    {
        ServiceEntry se = current_service_entry;
        if(null!=se)
            put("host.hostname_for_iors", hostname_based_on_policy(se));
    }

    /**
     * With invob off, or when the service has several entries, each instance is identified by its
     * own ORB name; otherwise the service group name is used.
     */
    private String get_orb_id(ServiceEntry se)
    {
        if(deployer.getProperties().invob() ==false || dd.getAllServiceEntries(se.getName()).size()>1)
            return se.getORBName();

        return se.getServiceGroupName();
    }

    /**
     * Same condition as get_orb_id: an underscore plus the instance name, e.g. _i1 for instance
     * i1, or an empty suffix.
     */
    private String get_instance_suffix(ServiceEntry se)
    {
        if(deployer.getProperties().invob() ==false || dd.getAllServiceEntries(se.getName()).size()>1)
            return "_"+se.getInstanceName();

        return "";
    }

    /**
     * Returns the plain endpoint for the protocol as a string, or 0 with an info log when the
     * entry lacks it.
     */
    private String get_port_string(String protocol, ServiceEntry se)
    {
        String port_string = "0";
        try
        {   port_string = (new Integer(se.getEndpoint(protocol))).toString();  }
        catch(ProtocolNotAvailable pnae)
        {   logger.info(pnae.getProtocol()+" is not configured for service "+se.getName());}
        return port_string;
    }

    /**
     * Returns the secure endpoint for the protocol as a string, or 0 with an info log when the
     * entry lacks it.
     */
    private String get_tls_port_string(String protocol, ServiceEntry se)
    {
        String tls_port_string = "0";
        try
        {   tls_port_string = (new Integer(se.getSecureEndpoint(protocol))).toString();  }
        catch(ProtocolNotAvailable pnae)
        {  logger.info(pnae.getProtocol()+" is not configured for service "+se.getName());}
        return tls_port_string;
    }

    /**
     * Derives the default corbaloc object key from a service name; cfr has a fixed key, others are
     * capitalised and wrapped, e.g. naming becomes IT_NamingReplica.
     */
    private String get_replica_named_key(String name)
    {
        if ("cfr".equals(name))
            return "IT_ConfigRepositoryReplica";
        StringBuffer key = new StringBuffer();
        key.append("IT_");
        // Requires a non-empty name, since substring(0, 1) throws on an empty string.
        key.append(name.substring(0, 1).toUpperCase());
        key.append(name.substring(1));
        key.append("Replica");
        return key.toString();
    }

    /**
     * Two TLS addresses at the same host and TLS port, e.g.
     * corbaloc:iiops:1.2@h:3077,it_iiops:1.2@h:3077/K.
     */
    private String make_secure_corbaloc_ior(ServiceEntry se, String obj_key)
    {
        StringBuffer ior = new StringBuffer();
        ior.append("corbaloc:iiops:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_tls_port_string("iiop", se));
        ior.append(","); 
        ior.append("it_iiops:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_tls_port_string("iiop", se));
        ior.append("/");
        ior.append(obj_key);
        return ior.toString();
    }

    /**
     * Single plain address, e.g. corbaloc:iiop:1.2@h:3076/K; port 0 is used when iiop is not
     * configured.
     */
    private String make_insecure_corbaloc_ior(ServiceEntry se, String obj_key)
    {
        StringBuffer ior = new StringBuffer();
        ior.append("corbaloc:iiop:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_port_string("iiop", se));
        ior.append("/");
        ior.append(obj_key);
        return ior.toString();
    }

    /**
     * The two TLS addresses of the secure form followed by a plain iiop address on the plain port,
     * all at the same host.
     */
    private String make_semi_secure_corbaloc_ior(ServiceEntry se, String obj_key)
    {
        StringBuffer ior = new StringBuffer();
        ior.append("corbaloc:iiops:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_tls_port_string("iiop", se));
        ior.append(","); 
        ior.append("it_iiops:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_tls_port_string("iiop", se));
        ior.append(","); 
        ior.append("iiop:1.2@"); 
        ior.append(hostname_based_on_policy(se));
        ior.append(":"); 
        ior.append(get_port_string("iiop", se));
        ior.append("/");
        ior.append(obj_key);
        return ior.toString();
    }

    /**
     * Uses the replica object key derived from the entry's service name.
     */
    private String make_corbaloc_ior(ServiceEntry primary)
    {
        return make_corbaloc_ior(primary, null);
    }


    /**
     * Chooses the corbaloc form from the entry's security flags; a null object key falls back to
     * the replica key for the service name.
     */
    private String make_corbaloc_ior(ServiceEntry se, String obj_key)
    {
        String ior_string = null;

        if(obj_key==null)
            obj_key = get_replica_named_key(se.getName());

        ior_string = "";

        // isSecure is tested first, so an entry flagged both secure and semi-secure gets the fully
        // secure form.
        if(se.isSecure())
        {
            ior_string = make_secure_corbaloc_ior(se, obj_key);
        }
        else
        {
            if(se.isSemiSecure())
                ior_string = make_semi_secure_corbaloc_ior(se, obj_key);
            else 
                ior_string = make_insecure_corbaloc_ior(se, obj_key);
        }
        return ior_string;
    }

    /**
     * Looks up the named endpoint, plain or secure as chosen, and returns it as a string; a
     * missing protocol yields 0 with a debug log.
     */
    private String getPortValue(ServiceEntry se, String key, boolean secure)
    {
        try 
        {
            if(secure)
            {
                return Integer.toString(se.getSecureEndpoint(key));
            }
            else
            {
                return Integer.toString(se.getEndpoint(key));
            }
        }
        catch( ProtocolNotAvailable e )
        {
            logger.debug(e.getProtocol()+" is not configured for "+se.getName());          
            return "0";
        }
    }


    /**
     * The hostname used in IORs comes straight from the service entry.
     */
    private String hostname_based_on_policy(ServiceEntry se)
    {
        return se.getHostnameForIORs();
    }

    /**
     * Node-level variant used before any service is current.
     */
    private String hostname_based_on_policy(DeployNode dn)
    {
        return dn.getHostnameForIORs();
    }

    /**
     * Replaces every occurrence of the pattern; a null source or pattern returns the source
     * unchanged and a null replacement acts as an empty string.
     */
    private String replace(String source_string, String pattern, String replacement)
    {
        if(source_string==null)
            return source_string;
        if(pattern==null)
            return source_string;
        if(replacement==null)
            replacement = "";

        // Example: a b with pattern space and replacement &#37;20 becomes a&#37;20b.
        int i = source_string.indexOf(pattern);

        while(i!=-1)
        {
            source_string = source_string.substring(0,i) + replacement +
                source_string.substring(i+pattern.length());
            // Searching resumes after the inserted text, so a replacement that contains the
            // pattern is not matched again.
            i = source_string.indexOf(pattern, i+replacement.length());
        }

        return source_string;
    }

    /**
     * Static, so it is initialised before any constructor runs and is usable from the init methods
     * despite being declared last.
     */
    private static Logger logger =  Logger.getLogger(DDEntityAdapter.class.getName());

}
