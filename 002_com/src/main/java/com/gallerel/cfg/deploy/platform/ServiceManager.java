package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.IorData;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.ResourceManager;
import com.gallerel.corba.IT_CFR.ConfigRepositoryHelper;
import com.gallerel.corba.IT_FPS_Admin.ManagerHelper;
import com.gallerel.corba.IT_Location.LocatorHelper;
import com.gallerel.corba.IT_NamingAdmin.NamingAdminHelper;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper;
import com.gallerel.corba.IT_Security.AdminHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * ServiceManager manages all the services that are deployed:
 *
 * There are two types of services that are managed:
 *   1. Services that are deployed by the Deployer.
 *   2. External services that were deployed via some other mechanism.
 * 
 * The ServiceManager also provides access to both the running services as well as the running 
 * external services.
 * 
 * The ServiceManager also helps manage the shutting down of current services.
 *
 */

public class ServiceManager implements ResourceManager {

    private static Logger logger = Logger.getLogger(ServiceManager.class.getName());
    private Deployer deployer;  
    /**
     * runningServices holds services started by this Deployer, externalServices those deployed by
     * other means, and services every service added.
     */
    private List runningServices  = new ArrayList(); 
    private List externalServices = new ArrayList();
    private List services         = new ArrayList();
    private Component admin;  // cache our admin service
               
    public ServiceManager(Deployer deployer) {
        this.deployer = deployer;
    }
    /**
     * getName required by the ResourceManager interface.
     * 
     * @return java.lang.String
     */
    public String getName() {
        return "ServiceManager";
    }

    /**
     * Stops running services in the reverse of the order they were added. Any that fail to stop
     * stay in the list and are reported as needing a manual shutdown.
     */
    public void cleanup() {
        //
        // stop all the currently running services
        //

        //TODO:
        // 1. decide on the order of stopping.
        // 2. shutdown external services last

        for (int i = runningServices.size()-1; i >= 0; i--) {
            // The loop counts downwards, so removing index i does not shift the entries still to
            // be visited.
            if (shutdownService((Component)runningServices.get(i))) {
                runningServices.remove(i);
            }
        }
        if (runningServices.size() > 0) {
            // print a message indicting
            // the services that cannot be stopped automatically.
            for (int i = runningServices.size()-1; i >= 0; i--) {
                Component service = (Component) runningServices.get(i);
                deployer.getLog().log("manual shutdown required for [" + 
                        service.getOrbName() + "]");
            }
        }
    }

    public List getServices() {
        return services;
    }
    public Component getService(String inName) {
        return getService(inName, services);
    }

    List getRunningServices() {
        return getRunningServices(false);
    }

    /**
     * With includeExternal a new combined list is returned; without it the live internal list
     * itself is returned, so callers that change it change the manager's state.
     */
    List getRunningServices(boolean includeExternal) {
        if (includeExternal) {
            List result = new ArrayList(runningServices);
            result.addAll(externalServices);
            return result;
        }
        else {
            return runningServices;
        }
    }
    public Component getRunningService(String inName) {
        return getRunningService(inName, false); 
    }
    public Component getRunningService(String inName, boolean includeExternal) {
        return getService(inName, getRunningServices(includeExternal));
    }
    /**
     * Unlike getRunningService, this overload counts external services by default.
     */
    public boolean isServiceRunning(String name) {
        return isServiceRunning(name, true);
    }

    public boolean isServiceRunning(String name, boolean includeExternal) {
        return (null != getRunningService(name, includeExternal));
    }


    
    public List getExternalServices() {
        return externalServices;
    }
    public Component getExternalService(String name) {
        return getService(name, externalServices);
    }
    public boolean isServiceExternal(String name) {
        return (null != getExternalService(name));
    }
    
    
    /**
     * Add a service that is currently running under the control of this 
     * Deployer process.
     * 
     * @param inService
     */
    public void addRunningService(Component inService) {
        runningServices.add(inService);
    }
    
    /**
     * Add a service that is currently running that was deployed by 
     * some other means than this Deployer process.
     *
     * @param inService
     */
    public void addExternalService(Component inService) {
        externalServices.add(inService);
    }
    
    /**
     * Add all services.
     * 
     * @param inService
     */
    public void addService(Component inService) {
        services.add(inService);
    }
    
    /**
     * The admin component is looked up once and cached. If the lookup fails, null is returned and
     * the lookup is tried again on the next call.
     */
    public Component getAdminService() {
        
        if (admin == null) {
            try {
                DomainEntry deployedEntry = 
                    deployer.getDeploymentDescriptor().getComponentEntry("admin",deployer.getDeployNode());
                admin = new Component(deployer,deployedEntry);
            }
            catch (Exception ex) {
                logger.debug("Failed to obtain admin service component.");
            }
        }
        return admin;
    }
    public void setAdminService(Component service) {
        admin = service;
    }
    
    
    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> PRIVATE >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    /**
     * shutdownService - if the service is in the deployedDescriptor then
     * an external shutdown is run, otherwise an internal shutdown.
     * @param inService to shutdown
     * @return true if it shutdown successfully, false otherwise
     */
    private boolean shutdownService(Component inService) {

        DomainEntry newEntry = inService.getDomainEntry();

        // first test whether the service is in the deployed descriptor.  Deployed
        // descriptor will be null on an node_daemon install without a successful
        // use of SaveDescriptor stage; in this scenario we 
        // will always be running an internal shutdown.  
        // in the node_daemon we want to run the shutdown_complete of the 
        // node_daemon (done in shutdownInternal() below), 
        // rather than the shutdown of the generic_server.
        if (deployer.getDeployedDescriptor() != null && deployer
                .getDeployedDescriptor().getServiceInstance(newEntry.getName(), newEntry
                        .getInstanceName()) != null) {
            
            GenericServer server = new GenericServer(inService);

            try {
                server.stop();
            } catch (DeployerException ex) {
                logger.debug("Error during external shutdown: " + ex
                        .getMessage());
                return false;
            }
            return true;
        } else {
            return shutdownInternal(inService);
        }

    }
    
    
    /**
     * shutdownInternal - Run the complete shutdown on an active service
     * through its admin IOR.
     * @param service to shutdown
     * @return true if it shutdown successfully
     */
    private boolean shutdownInternal(Component service) {
        //
        // Step 1: get the orb
        // Step 2: do a complete shutdown on the service through its admin object
        //

        //TODO:
        // 1. decide on the order of shutdown.
        boolean result = true;
        Log log = deployer.getLog();
        
        log.log("STARTING TO SHUTDOWN_service: " + service.getOrbName());
        
        // Without an admin IOR the service cannot be reached, so it is reported as not stopped and
        // stays on the running list.
        String ior = getAdminIor(service);
        
        if (ior == null) {
            logger.debug("No admin ior, cannot shutdown " + service.getOrbName());
            return false;
        }

        try {
            OrbManager orbMgr = (OrbManager) deployer.getResourceManager("OrbManager");
     
            ORB shutdownOrb = null;

            // A CFR domain with authenticated services needs the CFR domain ORB, because the
            // shutdown call must go through the security plugin.
            if (deployer.getDeploymentDescriptor().isCFRDomain() && deployer
                    .getDeploymentDescriptor()
                    .hasAuthenticatedServices()) {
            	/**
            	 * note when running the shutdown on CFR, the security plugin is required.
            	 * If there is problem with the security config domain, the shutdown will
            	 * fail.
            	 */
                
                if (logger.isDebugEnabled()) {
                    logger.debug("get orb to shutdown the cfr based security");
                }
                shutdownOrb = orbMgr.getCfrDomainOrb();
                
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("get orb to shutdown " + getName());
                }
                shutdownOrb = orbMgr.getDomainOrb();
            }
            
            org.omg.CORBA.Object theObj = shutdownOrb.string_to_object(ior);

            // The service name decides which admin interface is narrowed. A name not in this chain
            // makes no remote call, yet is still logged and reported as shut down.
            if (service.getName().equals("node_daemon")) {
                NodeDaemonHelper.narrow(theObj).shutdown_complete();
            } else if (service.getName().equals("locator")) { 
                // false is passed to the locator's shutdown_complete.
                LocatorHelper.narrow(theObj).shutdown_complete(
                        false);
            } else if (service.getName().equals("cfr")) {
                ConfigRepositoryHelper.narrow(theObj).shutdown();
            } else if (service.getName().equals("security")) {
                AdminHelper.narrow(theObj).shutdown();
            } else if (service.getName().equals("fps")) {
                ManagerHelper.narrow(theObj).shutdown();
            } else if (service.getName().equals("naming")) {
                NamingAdminHelper.narrow(theObj).shutdown();
            }
            
            log.log("COMPLETED SHUTDOWN_service: " + service.getOrbName());
            if (logger.isDebugEnabled()) {
                logger.debug("Completed shutdown of " + service.getOrbName());
            }
        } catch (DeployerException e) {
            result = false;
            logger.debug("Failed to shutdown " + service.getOrbName() + ": " 
                         + e.getMessage());
            log.log("ERROR: Failed to shutdown " + service.getOrbName() + ": " 
                         + e.getMessage());
        } catch (SystemException ex) {
            result = false;
            logger.debug("Failed to shutdown " + service.getOrbName() + ": "
                         + ex.getMessage());
            log.log("ERROR: Failed to shutdown " + service.getOrbName() + ": "
            			+ ex.getMessage());
        } 

        return result;
    }
    
    /**
     * Returns the first IOR flagged as admin, or null when the component has none.
     */
    private String getAdminIor(Component inService) {
        
        IorData[] iors = inService.getIors();
        for (int i = 0; i < iors.length; i++) {
            if (iors[i].isAdmin()) {
                return iors[i].getIor();
            }
        }

        return null;
    }
    /**
     * Returns the first component with that exact name, so when names repeat, the entry added
     * earlier wins.
     */
    private Component getService(String inName, List inLists) {
        for (int i = 0; i < inLists.size(); i++) {
            Component service = (Component) inLists.get(i);
            if (service.getName().equals(inName)) {
                return service;
            }
        }
        return null;
    }
}
