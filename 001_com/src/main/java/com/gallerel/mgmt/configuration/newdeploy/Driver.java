/*
 * Abstract base that ties one kind of domain configuration storage to a BaseDeployer. The
 * constructor parses the deployer's input unless a deployment descriptor is in use. It then
 * creates three ConfigStores from the factory, of kinds "file", "environment" and "properties",
 * each given this driver. Subclasses supply the lifecycle steps declared abstract here.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Driver -
 *  interface between specific domain config storage and generic BaseDeployer
 */
public abstract class Driver {

    BaseDeployer m_deployer;
    ConfigStore m_config;
    ConfigStore m_env;
    ConfigStore m_properties;
    boolean m_initialized = false;

    /**
     * The no-argument form leaves the deployer and all stores null.
     */
    Driver() {
    }

    Driver (BaseDeployer deployer) throws DeployerException {
        m_deployer = deployer;
       	Parser parser = deployer.getParser();
       	if (! deployer.usingDeploymentDescriptor()) {
       		parser.parse();
       	}
       	m_config = ConfigStoreFactory.createConfigStore("file", this);
        m_env = ConfigStoreFactory.createConfigStore("environment", this);
        m_properties = ConfigStoreFactory.createConfigStore("properties", this);
    }

    ConfigStore getConfig () {
        return m_config;
    }

    ConfigStore getEnv () {
        return m_env;
    }

    ConfigStore getProperties () {
        return m_properties;
    }

    BaseDeployer getDeployer () {
        return m_deployer;
    }

    /**
     * The default has no service name and returns null.
     */
    String getNTServiceName (String name) {
        return null;
    }

    abstract void cleanup ();

    abstract void init () throws DeployerException;

    abstract void setenv (Document parsed) throws DeployerException;

    abstract void deploy() throws DeployerException;

    abstract void finish() throws DeployerException;

	abstract void getValuesFromConfig (Element root_element) throws DeployerException;

    boolean isInitialized() {
        return m_initialized;
    }
}
