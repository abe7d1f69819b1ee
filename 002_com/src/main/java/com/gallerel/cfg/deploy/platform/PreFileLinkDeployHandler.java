/*
 * Before the file service component deploys, writes CORBA initial-reference entries into the
 * deployer's domain config store, for service entries of file-link type in a file domain that uses
 * corbalocs. Each create method builds corbaloc strings with CorbalocFactory and adds them through
 * ConfigStore.addData. The locator, naming and security methods also add a csv_list of replicas.
 * EndpointNotAvailable, ProtocolNotAvailable and DeployerException are logged rather than
 * rethrown, so the component deploy goes on with whatever entries were written.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.PreComponentDeployHandler;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class PreFileLinkDeployHandler implements PreComponentDeployHandler {
    static Logger logger = Logger.getLogger(PreFileLinkDeployHandler.class.getName ());

    PreFileLinkDeployHandler () { 
    }

    /**
     * Returns true on every normal exit, including for other components and for domains that don't
     * qualify. The ConfigStore values returned by the create methods are ignored.
     */
    public boolean preComponentDeploy (Component c) throws DeployerException {
        DomainEntry de = c.getDomainEntry ();
        // We only handle the file service.   
        if (!de.getName ().equals ("file_svcs"))
            return true;
        DeploymentDescriptor dd = de.getDescriptor ();
        if (dd.isFileDomain () && dd.useCorbalocs ()) {
            Deployer d = c.getDeployer ();
            Iterator i = dd.getAllServiceEntries ().iterator ();
            while (i.hasNext ()) {
                DomainEntry e = (DomainEntry) i.next ();
                // Locator and naming entries must also be master. Management and security
                // references are written for each matching entry, so two security entries add the
                // same keys twice.
                if (e.getFileLinkType ()) {
                    if (e.getName ().equals ("locator") && e.isMaster ()) {
                        createLocatorReferences (dd, d, e);
                    }
                    if (e.getName ().equals ("management")) {
                        createManagementReferences (dd, d, e);
                    }
                    if (e.getName ().equals ("security")) {
                        createSecurityReferences (dd, d, e);
                    }
                    if (e.getName ().equals ("naming") && e.isMaster ()) {
                        createNamingReferences (dd, d, e);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns the domain store, or null if the first corbaloc can't be built, because the store is
     * fetched only after makeCorbalocIOR succeeds.
     */
    protected ConfigStore createLocatorReferences (DeploymentDescriptor dd, Deployer d, DomainEntry e) {
        CorbalocFactory cf = new CorbalocFactory ();
        String orbName="IT_Locator";
        ConfigStore references = null;
        
        // For IT_Locator this gives the key initial_references:IT_Locator:reference.
        String xpath = "initial_references:"+orbName+":reference";
        try {
            String corbaloc = cf.makeCorbalocIOR(e, orbName, true);
            references = d.getConfigStore ("domain");
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            // Also add IT_LocatorReplicas references.

            orbName="IT_LocatorReplicas";
            // The replica list comes ready-made from the entity adapter's locator.replica_list
            // value. It is stored under the bare IT_LocatorReplicas key with type csv_list.
            String replicaCorbalocs = d.getEntityAdapter ().resolveEntity ("locator.replica_list");
            references.addData (new ConfigData (references.getDocument (), null, orbName, "csv_list", replicaCorbalocs));
        }
        catch (EndpointNotAvailable enae) {
            // A failure after the first addData leaves the locator reference written but no
            // replica list.
            logger.error (enae.getMessage ());
        }
        catch (DeployerException pnae) {
            logger.error (pnae.getMessage ());
        }
        catch (ProtocolNotAvailable pnae) {
            logger.error (pnae.getMessage ());
        }

        return references;



    }

    /**
     * Writes three references from three service names on the same entry. The store is fetched
     * before any corbaloc is built, so after a failure it is returned non-null, holding only the
     * entries added before the exception.
     */
    protected ConfigStore createManagementReferences (DeploymentDescriptor dd, Deployer d, DomainEntry e) {
        CorbalocFactory cf = new CorbalocFactory ();
        String orbName="IT_ManagementService.Registration";
        ConfigStore references = null;

       
        try {
            references = d.getConfigStore ("domain");
            String xpath = "initial_references:IT_MgmtService:reference";
            String corbaloc = cf.makeCorbalocIOR(e, orbName, true);
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            xpath = "initial_references:IT_MgmtServiceUser:reference";
            corbaloc = cf.makeCorbalocIOR(e, "IT_ManagementService.User", true);
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            xpath = "initial_references:IT_MgmtServiceSec:reference";
            corbaloc = cf.makeCorbalocIOR(e, "IT_ManagementService.Security", true);
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));
        }
        catch (EndpointNotAvailable enae) {
            logger.error (enae.getMessage ());
        }
        catch (DeployerException pnae) {
            logger.error (pnae.getMessage ());
        }
        catch (ProtocolNotAvailable pnae) {
            logger.error (pnae.getMessage ());
        }
        return references;
    }

    /**
     * Works like the locator case, but the replica list is built here from the naming entries
     * instead of being read from the entity adapter.
     */
    protected ConfigStore createNamingReferences (DeploymentDescriptor dd, Deployer d, DomainEntry e) {
        CorbalocFactory cf = new CorbalocFactory ();
        String orbName="NameService";
        ConfigStore references = null;
        
        String xpath = "initial_references:"+orbName+":reference";
        try {
            String corbaloc = cf.makeCorbalocIOR(e, orbName, true);
            references = d.getConfigStore ("domain");
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            // Also add IT_NameServiceReplicas references.

            orbName = "IT_NameServiceReplicas";
            String replicaOrbName = "IT_NameServiceReplica";
            StringBuffer replicaCorbalocs = new StringBuffer ();

            // Each returned entry adds one item, keyed by its instance name. Its corbaloc is built
            // with false as the last argument, unlike the true used for the primary reference.
            Iterator i = dd.getAllServiceEntries ("naming").iterator ();

            while (i.hasNext ()) {
                DomainEntry ldata = (DomainEntry)i.next ();
                corbaloc = cf.makeCorbalocIOR(ldata, replicaOrbName, false);
                // Entries are separated by commas, e.g. two replicas a and b give
                // "iona_services.naming.a=<ref>,iona_services.naming.b=<ref>". If any replica
                // fails, no list is written.
                if (replicaCorbalocs.length () > 0)
                    replicaCorbalocs.append (",");
                replicaCorbalocs.append ("iona_services.naming." + ldata.getInstanceName () + "=");
                replicaCorbalocs.append (corbaloc);

            }

            // If there are no entries, the list is written as an empty string.
            references.addData (new ConfigData (references.getDocument (), null, orbName, "csv_list", replicaCorbalocs.toString()));

        }
        catch (EndpointNotAvailable enae) {
            logger.error (enae.getMessage ());
        }
        catch (DeployerException pnae) {
            logger.error (pnae.getMessage ());
        }
        catch (ProtocolNotAvailable pnae) {
            logger.error (pnae.getMessage ());
        }

        return references;



    }

    /**
     * Writes the IT_SecurityService and IT_Login references, then the replica list from
     * security.replica_list, all into a store fetched up front. A failure part way through returns
     * the store with the earlier entries already added.
     */
    protected ConfigStore createSecurityReferences (DeploymentDescriptor dd, Deployer d, DomainEntry e) {
        CorbalocFactory cf = new CorbalocFactory ();
        String orbName="IT_SecurityService";
        ConfigStore references = null;
       
        try {
            references = d.getConfigStore ("domain");
            
            String xpath = "initial_references:"+orbName+":reference";
            String corbaloc = cf.makeCorbalocIOR(e, orbName, true);
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            xpath = "initial_references:IT_Login:reference";
            corbaloc = cf.makeCorbalocIOR(e, "IT_Login", true);
            references.addData (new ConfigData (references.getDocument (), null, xpath, "string", corbaloc));

            // Also add IT_SecurityServiceReplicas references.

            orbName = "IT_SecurityServiceReplicas";
            String replicaCorbalocs = d.getEntityAdapter ().resolveEntity ("security.replica_list"); 

            references.addData (new ConfigData (references.getDocument (), null, orbName, "csv_list", replicaCorbalocs));

        }
        catch (EndpointNotAvailable enae) {
            logger.error (enae.getMessage ());
        }
        catch (DeployerException pnae) {
            logger.error (pnae.getMessage ());
        }
        catch (ProtocolNotAvailable pnae) {
            logger.error (pnae.getMessage ());
        }
        return references;
    }

}
