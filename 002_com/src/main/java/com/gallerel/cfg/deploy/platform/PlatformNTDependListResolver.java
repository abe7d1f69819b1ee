package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.LocalPlatformData;
import com.gallerel.cfg.deploy.NTDependListResolver;
import com.gallerel.cfg.deploy.Parser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Resolves the operating-system-independent DependList data into its NT
 * specific equivalent.
 */

public class PlatformNTDependListResolver implements NTDependListResolver {
    private Deployer deployer;

    public PlatformNTDependListResolver(Deployer deployer) {
        this.deployer = deployer;
    }

    public void resolveNTDependList(Element dependListElement) {
        Node n;

        // Replace each dataValue with its NT equivalent, or remove it if not required
        for (Node c = dependListElement.getFirstChild(); c != null; c = n) {
            // The next sibling is saved before c may be removed, so the walk goes on after a
            // removal.
            n = c.getNextSibling();
            if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals("dataValue")) {
                Element dataValueNode = (Element)c;
                // dataValue elements are rewritten in place or dropped; other children are left
                // alone.
                String serviceId = Parser.getElementValue(dataValueNode);

                String ntServiceName = getNTServiceName(serviceId);
                if (ntServiceName == null) {
                    dependListElement.removeChild(c);
                } else {
                    Parser.setElementValue(dataValueNode, ntServiceName);
                }
            }
        }
    }

    /** If serviceId identifies a valid NT service then return the
     *  NT 'resolved' name for it. Otherwise return null.
     *  Also returns null if the serviceId doesn't identify an NT service.
     */
    private String getNTServiceName(String serviceId) {
        // Off Windows, or for a null or empty id, every dataValue is removed.
        if (LocalPlatformData.isWindows() && serviceId != null && serviceId.length() > 0) {
            ServiceManager serviceManager = (ServiceManager)deployer.getResourceManager("ServiceManager");
            Component component = serviceManager.getService(serviceId);
            
            // Only system services on NT map to services
            if (component == null ||
               !deployer.getDeploymentDescriptor().installSystemServices() ||
                component.startsOnDemand()) 
            {
                return null;
            }
            
            return new GenericServer(component).getNTServiceName();
        } else {
            return null;
        }
    }
}
