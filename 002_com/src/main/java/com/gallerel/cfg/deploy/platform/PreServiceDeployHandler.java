/*
 * Checks a service component before deployment and creates its data directories. If invob is set
 * and the component has an executable path, a missing executable is logged and false is returned,
 * so no directories are created. Otherwise the domain data directory is created. Then, for each
 * domainDataRoot element in the component document, each subdir child is created under the domain
 * data DB directory.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.FileSystemHelper;
import com.gallerel.cfg.deploy.Parser;
import com.gallerel.cfg.deploy.PreComponentDeployHandler;

import java.io.File;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PreServiceDeployHandler implements PreComponentDeployHandler {
	static Logger logger = Logger.getLogger (PreServiceDeployHandler.class.getName ());

	public boolean preComponentDeploy (Component c) throws DeployerException {
		Deployer d = c.getDeployer ();

		if (d.getProperties ().invob () && c.getExecutablePath () != null) {
			File f =new File(c.getExecutablePath());
			if (!f.exists ()) {
				d.getLog ().log ("WARNING: service " + c.getOrbName () + " not available on this platform.");
				logger.debug ("service executable " + c.getExecutablePath () + " does not exist.");	
				return false;
			}
		}
		// create domain_data directories

		c.getDeployer ().getInstall ().createDomainDataDir (c.getDeployer ().getDeploymentDescriptor ());

		createExtraDomainDataDirs (c);


		return true;
	}

	private void createExtraDomainDataDirs (Component c) throws DeployerException {
		// The boolean result for each root is ignored.
		NodeList l = c.getDocument ().getElementsByTagName ("domainDataRoot");
		for (int i = 0; i < l.getLength (); i++) {
			Node node = l.item (i);
			createExtraDataDirs (c, node); 
		}

	}

	public boolean createExtraDataDirs (Component c, Node node) throws DeployerException {
		String dirName = c.getDeployer ().getInstall ().getDomainDataDBDir (c.getDeployer ().getDeploymentDescriptor ());
		// Without a DB directory, nothing is created and false is returned.
		if (dirName == null)
			return false;

		boolean ret = false;
		for (Node child = node.getFirstChild (); child != null; child = child.getNextSibling ()) {
			if (child.getNodeType () != Node.ELEMENT_NODE)
				continue;
			String nodeName = child.getNodeName ();
			if (nodeName.equals ("subdir")) {
				String value = Parser.getElementValue ((Element) child);
				if (value != null) {
					String newDir = dirName + File.separator + value;
					// createDir is called before the OR, so every subdir is still attempted after
					// one succeeds. ret ends true if any call returned true; for example, false
					// then true gives true.
					ret = FileSystemHelper.createDir (newDir) || ret;
				}
			}
		}

		return ret;
	}
}
