/*
 * Entry point for service-level deployment. main builds a Deployer, reads the properties file and
 * then the command line, and runs the deployment. It exits with status 1 on a usage error or any
 * exception. The constructor registers the cfr and cfradminfile config store classes, and the
 * factory methods make the deployment use ServiceDriver, ServiceComponent and ServiceStage.
 * addImplicitComponentEntries chooses the always-present components from the domain type, and
 * writeDynamicDeployFile appends installation directories to the dynamic deploy output.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ComponentEntry;
import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * The Deployer class is responsible for processing command-line arguments
 * and creating the appropriate Driver class.
 */
public class Deployer extends CoreDeployer {

    public Deployer() throws DeployerException {
        super();
        // Registration happens in the constructor, so both store names can be resolved by
        // ConfigStoreFactory before deploy runs.
        ConfigStoreFactory.set_config_factory("cfr", CfrConfig.class);
        ConfigStoreFactory.set_config_factory("cfradminfile", CFRAdminFileConfig.class);
        new TivoliIntegrationFeatureDelegate(this);
    }
    
    /**
     * For a file domain this yields init, init_svcs, file_core, file_svcs and admin, plus
     * tool_corba unless invob is set and tool_corba.xml is missing; a link domain yields init,
     * init_svcs and link, plus admin only when a non-cfr service is on the deploy node.
     */
    Collection addImplicitComponentEntries() {
        DeploymentDescriptor dd = this.getDeploymentDescriptor();
        Collection implicitEntries = new ArrayList();
        ComponentEntry entry = dd.createComponentEntry("init");
        implicitEntries.add(entry);
        entry = dd.createComponentEntry("init_svcs"); // we always deploy this component
        implicitEntries.add(entry);
        if ("file".equals(dd.getDomainType())) {
            implicitEntries.add(dd.createComponentEntry("file_core"));
            implicitEntries.add(dd.createComponentEntry("file_svcs"));
        } else if ("link".equals(dd.getDomainType())) {
            implicitEntries.add(dd.createComponentEntry("link"));
        } else if (! dd.isServiceDeployed("cfr", getDeployNode())) {
            implicitEntries.add(dd.createComponentEntry("link"));
        }
        
        if("link".equals(dd.getDomainType())){
           // admin is added only when a service other than cfr is deployed on this node
           Iterator i = dd.getAllServiceEntries(this.getDeployNode()).iterator();
           while (i.hasNext()) {
                ServiceEntry serviceEntry = (ServiceEntry)i.next();
                if (!"cfr".equals(serviceEntry.getName())){
                   implicitEntries.add(new String("admin"));
                   return implicitEntries;
               }
            }
            return implicitEntries;
		}
		
        entry = dd.createComponentEntry("admin");
        implicitEntries.add(entry);

        boolean addToolcorba = false;
            if(getProperties().invob()){
               // The relative name is resolved against the working directory.
               if(new File("tool_corba.xml").exists()) {
                 addToolcorba = true;
               }

            }else{
             addToolcorba = true;
            }
        if(addToolcorba){
             entry = dd.createComponentEntry("tool_corba");
             implicitEntries.add(entry);
        }	
        return implicitEntries;
    }

    boolean checkActionSupported(final String action) {
        // Every action is accepted at this level.
        return true;
    }

    Component createComponent(final Driver driver, final DDEntry entry) throws DeployerException {
        return new ServiceComponent(driver, entry);
    }

    Driver createDriver() throws DeployerException {
        return new ServiceDriver(this);
    }

    Stage createStage(final Component component, final Element section) {
        return new ServiceStage(component, section);
    }

    /**
     * Initializes and launches the Deployer.
     * 
     * @param args    Command-line arguments.
     */
    public static void main(final String[] args) {
        try {
            Deployer deployer = new Deployer();
            DeployerProperties props = deployer.getProperties();

            props.parsePropertiesFile();
            // The properties file is read before the command line; && binds tighter than ||, so
            // usage is shown when parsing fails or when neither driver nor descriptor.file is set.
            if (!props.parseCmdLineArgs(args) || props.get("driver") == null && props.get("descriptor.file") == null) {
                deployer.usage();
                System.exit(1);
            }
   
            deployer.deploy();
        }
        catch (DeployerException de) {
            // Report the failure on stderr.
            System.err.println(de);
            // Every failure ends the process with exit status 1.
            System.exit(1);
        }
        catch (Exception e) {
            // Report the failure on stderr.
            e.printStackTrace();
            System.err.println(e);
            System.exit(1);
        }
    }

    void writeDynamicDeployFile() {
        // The superclass output is written first, and these directory parameters follow it.
        super.writeDynamicDeployFile();
        EntityWriter writer = new EntityWriter();
        getInstall().getProductDir();
        // Each directory is written as a named parameter formatted by EntityWriter.
        m_dynamic_deploy.write(writer.formatParameter("prodDir", getInstall().getProductDir()));
        m_dynamic_deploy.write(writer.formatParameter("binDir", getInstall().getProductVersionBinDir()));
        m_dynamic_deploy.write(writer.formatParameter("licenseDir", getInstall().getLicenseDir()));
        m_dynamic_deploy.write(writer.formatParameter("jarDir", getInstall().getProductVersionLibDir()));
        m_dynamic_deploy.write(writer.formatParameter("certDir", getInstall().getProductVersionCertDir()));
    }
}
