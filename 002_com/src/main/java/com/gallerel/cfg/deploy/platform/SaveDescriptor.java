package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.PostDeployHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.log4j.Logger;

/**
 * Stores the deployment descriptor in the domain configuration store under DESCRIPTOR_ID once
 * deployment has finished.
 */
public class SaveDescriptor implements PostDeployHandler {

    final public static String DESCRIPTOR_ID = "deployer:descriptor";
    private static Logger logger = Logger.getLogger(SaveDescriptor.class.getName()); 

    
    public SaveDescriptor() {
        super();
    }
    
    public void postDeploy(Deployer deployer) throws DeployerException {
        
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        
        // File domains and link domains without node_daemon leave the stored descriptor untouched.
        if (dd.isFileDomain()) {
            // never save file domains
            return;
        }
        
        if (dd.isLinkDomain() && ! dd.isServiceDeployed("node_daemon")) {
            // only link domains with node_daemon deployed
            // get their dds saved in CFR
            return;
        }
        

        // Works on a clone, so removing the service instance does not change the descriptor the
        // deployer still holds.
        if (deployer.getProperties().remove()) {
            // if the component is to be removed, then update the 
            // deployed descriptor
            dd = (DeploymentDescriptor)deployer.getDeploymentDescriptor().clone();
            DomainEntry entry = dd.getServiceInstance(
                                     deployer.getProperties().service(),deployer.getProperties().instance());
            dd.removeDomainEntry(entry);
        }

    	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
        	ConfigStore cfr = deployer.getConfigStore("domain");
                        
            // For a link domain the descriptor already in the store is kept, its node_daemon
            // entry is replaced and a removed component is dropped from it.
            if (dd.isLinkDomain()) { 
                // only if this is a link domain
                // then we need to replace the node_daemon entry in the saved
                // (effective) descriptor by the entry in the deployed dd
                logger.debug("Updating effective descriptor after creating link domain with node_daemon"); 

                // remove the deployed descriptor and replace with this new one
                DomainEntry nodeDaemonEntry = dd.getServiceEntry("node_daemon");
                ConfigData data = cfr.getData(DESCRIPTOR_ID);
                // A missing or empty stored descriptor ends the method without saving, so no
                // partial descriptor is written.
                if (data == null) {
                    logger.debug("no configData for " + DESCRIPTOR_ID);
                    return ;
                }
                String descriptor = data.getValue();
                if ((descriptor == null) || (descriptor.length() == 0)) {
                    logger.debug("configData for " + DESCRIPTOR_ID + " is null");
                    return ;
                }
                ByteArrayInputStream inputStream = new ByteArrayInputStream(descriptor.getBytes());
                DeploymentDescriptor deployedDD = DeploymentDescriptorFactory.createDescriptor(inputStream);
                if (deployer.getProperties().remove()) {
                    DomainEntry removedEntry = deployedDD.getServiceInstance(
                            deployer.getProperties().service(),deployer.getProperties().instance());
                    if (removedEntry != null) {
                        deployedDD.removeDomainEntry(removedEntry);
                    }
                }
                DomainEntry deployedEntry = (nodeDaemonEntry == null) ? null :
                    deployedDD.getServiceInstance(
                            nodeDaemonEntry.getName(),nodeDaemonEntry.getInstanceName());

                // The old entry is removed before the new one is added, so the saved descriptor
                // never holds the node_daemon instance twice.
                if (deployedEntry != null) {
                    logger.debug("removed existing domain entry from " +
                            "effective descriptor: " + deployedEntry);
                	deployedDD.removeDomainEntry(deployedEntry);
                }
                if (nodeDaemonEntry != null) {
                    deployedDD.createDomainEntry(nodeDaemonEntry, nodeDaemonEntry.getHost());
                }
                dd = deployedDD;
                logger.debug("Added node_daemon entry to effective descriptor.");
            }
            
            dd.save(outputStream);
            String descriptor = outputStream.toString();
            cfr.addData(new ConfigData(cfr.getDocument(), null, DESCRIPTOR_ID, 
                    "string", descriptor));
        } catch (Exception e) {
            // Any failure while loading, parsing or saving ends as one platform error carrying
            // only the message of the cause.
            throw new PlatformDeployerException(PlatformDeployerException.DESCRIPTOR_STORE_ERROR, e.getMessage());
        }
    
    }
}
