package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.PortAlreadyInUse;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
* Encapsulate the logic for managing the intimate details of port ranges and port allocation.
*/
public class EndpointManager {

    private static Logger logger =
        Logger.getLogger(EndpointManager.class.getName());
	  

    /**
     * Proxy ports are placed from here, moved up by 100 when this is within 100 of the node's
     * range start.
     */
    private static final int PROXY_PORT_BASE = 20000;

    /**
     * The gap between a node's base port and its range start, e.g. base 3000 gives a start of
     * 4000.
     */
    private static final int BASE_OFFSET = 1000;

    private static final int MAX_PORT = 65535;

    /**
    * Remove all endpoints from entries that support the protocol.
    */
	  public static void removeSupportedProtocolEndpoints(DomainEntry entry) {
        // need to make a copy of the protocol list since we are going to remove from the list
        for (String protocol : new ArrayList<String>(entry.getEndpointProtocols())) {
            if (Services.supportsProtocol(entry.getName(), protocol)) {
                entry.removeEndpoint(protocol);
            }
        }
	  }

    /**
    * Remove all secure endpoints from entries that support the protocol.
    */
	  public static void removeSupportedSecureProtocolEndpoints(DomainEntry entry) {
        // need to make a copy of the protocol list since we are going to remove from the list
        for (String protocol : new ArrayList<String>(entry.getSecureEndpointProtocols())) {
            if (Services.supportsSecureProtocol(entry.getName(), protocol)) {
                entry.removeSecureEndpoint(protocol);
            }
        }
	  }

    /**
    * Remove proxy endpoints. Apply to "fps" nodes only.
    */
	  public static void removeProxyEndpoints(DomainEntry entry) {
        if (!"fps".equals(entry.getName())) {
            return;
        }
        // Counts the consecutive "fps0", "fps1", ... endpoints until the first one missing;
        // endpoints after a gap are not removed.
        int i = 0;
        try {
            for (; true; i++) {
                entry.getEndpoint("fps" + i);
            }
        } catch (ProtocolNotAvailable e) {
        } catch (EndpointNotAvailable e) {
        }
        for (int j = 0; j < i; j++) {
            entry.removeEndpoint("fps" + j);
        }
    }

    /**
    * Get proxy endpoints. Apply to "fps" nodes only. Returns a list containing an Integer for each proxy endpoint
    * found.
    */
	  public static Collection getProxyEndpoints(DomainEntry entry) {
        if (!"fps".equals(entry.getName())) {
            return null;
        }
        Collection endpoints = new Vector();
        int i;
        try {
            for (i = 0; true; i++) {
                endpoints.add(new Integer(entry.getEndpoint("fps" + i)));
            }
        } catch (ProtocolNotAvailable e) {
        } catch (EndpointNotAvailable e) {
        }
        return endpoints;
    }

    /**
    * Set a collection of proxy endpoints on the "fps" node.
    */
	  public static void addProxyEndpoints(DomainEntry entry, Collection endpoints) {
        if (!"fps".equals(entry.getName())) {
            return;
        }
        int i = 0;
        for (Iterator iterator = endpoints.iterator(); iterator.hasNext();) {
            Integer endpoint = (Integer) iterator.next();
            entry.setEndpoint("fps" + i, endpoint.intValue());
            i++;
        }
    }

    /**
    * Add proxy endpoints for the "fps" node, keeping clear of the port range of the specified node.
    */
	  public static void addProxyEndpoints(DomainEntry entry, DeployNode node) {
        if (!"fps".equals(entry.getName())) {
            return;
        }
        logger.debug("adding proxy endpoints ...");
        // Up to three proxy ports are assigned, skipping ports reported in use. The loop stops at
        // MAX_PORT, so fewer than three may be set.
        int[] proxyEndpoints = new int[3];
        int port = PROXY_PORT_BASE;
        if (Math.abs(port - getStart(NodeManager.getBasePort(node))) < 100) {
            port += 100;
        }
        int i = 0;
        for (; i < 3 && port < MAX_PORT; ) {
           try {
   	          entry.setEndpoint("fps" + i, port);
              logger.debug((new StringBuffer("added endpoint: ")).append(port).append(" for protocol: ").append("fps" + i).toString());
              proxyEndpoints[i] = port;
              i++;
           } catch (PortAlreadyInUse e) {
           }
           port++;
        }
    }

    /**
    * Find a free port.
    */
    public static int findFreePort(DeploymentDescriptor descriptor, DeployNode deployNode) {
        // The scan starts at the node's range start, e.g. base port 3000 starts at 4000.
        return findFreePort(descriptor, deployNode, getStart(NodeManager.getBasePort(deployNode)));
    }

    /**
    * Find a free port. Starting with the specified port number scan for a free port.
    */
    public static int findFreePort(DeploymentDescriptor descriptor, DeployNode node, int startPort) {
        int port = startPort;
        for (int tryCount = 0; tryCount < 10; tryCount++) {
            logger.debug((new StringBuffer("trying port ")).append(String.valueOf(port)).toString());
            if (!descriptor.isPortInUse(node, port)) {
                return port;
            }
            port++;
        }
        return 0;
    }

    /**
    * Allocate port endpoints given a port range base. Proxy endpoints are reallocated after the service endpoints.
    */
    public static void applyRange(CfgDocument document, int base, boolean checkFreePort) {
        DomainEntry entry;
        logger.debug((new StringBuffer("apply range: ")).append(base).toString());
        DeployNode node = document.getNodeManager().getDefaultNode();
        DeploymentDescriptor descriptor = document.getDescriptor();
        // Clears the supported plain and secure endpoints first so their old ports do not count as
        // in use during reallocation. The "fps" proxy count is saved before the reassignment.
        Collection serviceEntries = descriptor.getAllServiceEntries(node);
        Collection proxyEndpoints = null;
        for (Iterator iterator = serviceEntries.iterator(); iterator.hasNext(); ) {
            entry = (DomainEntry) iterator.next();
            removeSupportedProtocolEndpoints(entry);
            removeSupportedSecureProtocolEndpoints(entry);
            if ("fps".equals(entry.getName())) {
                proxyEndpoints = getProxyEndpoints(entry);
            }
            
        }

        ArrayList services = new ArrayList(serviceEntries);
        // Sorting gives services a stable order, so the same base gives the same ports.
        Collections.sort(services);
        for (Iterator iterator1 = services.iterator(); iterator1.hasNext(); ) {
            entry = (DomainEntry) iterator1.next();
            String serviceName = entry.getName();
            String[] protocols = Services.getSupportedProtocols(serviceName);
            if (protocols != null) {
                for (int i = 0; i < protocols.length; i++) {
                	 // if insecure transports are enabled at security model level
                    if (document.getSecurityModel().areInsecureTransportsEnabled()) {
                        if (Services.supportsProtocol(serviceName, protocols[i])) {
                            // Indirect persistent entries get an endpoint with no fixed port; only
                            // the others use up ports from base.
                            if ("indirect_persistent".equals(entry.getRunMode())) {
                                entry.setEndpoint(protocols[i]);
                            } else {
                                while (base < MAX_PORT) {
                                    try {
                                        entry.setEndpoint(protocols[i], base);
                                        // isFreePort always returns true, so this removal never
                                        // happens at present; base is still advanced.
                                        if (checkFreePort && !isFreePort(base)) {
                                            entry.removeEndpoint(protocols[i]);
                                        }
                                        base++;
                                        break;
                                    } catch (PortAlreadyInUse e) {
                                        base++;
                                    }
                                }
                            }
                        } else {
                            entry.removeEndpoint(protocols[i]);
                        }
                     }
                 }

            }
            // now do the secure transports
            protocols = Services.getSupportedSecureProtocols(serviceName);
            
            if (protocols != null)  {
                for (int i = 0; i < protocols.length; i++) {
            	 // if secure transports are enabled at security model level
                    if (document.getSecurityModel().areSecureTransportsEnabled()) {
                        if (Services.supportsSecureProtocol(serviceName, protocols[i])) {
                            if ("indirect_persistent".equals(entry.getRunMode())) {
                                entry.setSecureEndpoint(protocols[i]);
                            } else {
                                while (base < MAX_PORT) {
                                    try {
                                        entry.setSecureEndpoint(protocols[i], base);
                                        if (checkFreePort && !isFreePort(base)) {
                                            entry.removeSecureEndpoint(protocols[i]);
                                        }
                                        base++;
                                        break;
                                    } catch (PortAlreadyInUse e) {
                                        base++;
                                    }
                                }
                            }
                        } else {
                            entry.removeSecureEndpoint(protocols[i]);
                        }
                    }
                }
            }
        }

        // Proxy endpoints are renumbered after all service ports, keeping the same count as
        // before.
        if (proxyEndpoints != null) {
            DomainEntry fpsEntry = document.getDescriptor().getServiceEntry("fps", node);
            removeProxyEndpoints(fpsEntry);
            for (int i = 0; i < proxyEndpoints.size(); i++) {
                String protocol = "fps" + i;
                while (base < MAX_PORT) {
                    try {
                        fpsEntry.setEndpoint(protocol, base);
                        if (checkFreePort && !isFreePort(base)) {
                            fpsEntry.removeEndpoint(protocol);
                        }
                        base++;
                        break;
                    } catch (PortAlreadyInUse e) {
                        base++;
                    }
                }
            }

        }
    }
    
    

    public static void copyEndpoints(DomainEntry src, DomainEntry trg) {
    	trg.copyEndpoints(src);
    	trg.copySecureEndpoints(src);
    }
    
	  /**
	  * Get the port number that is the start of the port range for the specified node.
	  */
	  private static int getStart(int port) {
	      if (port + 2 * BASE_OFFSET < MAX_PORT) {
	          return port + BASE_OFFSET;
	      } else {
	          return port - BASE_OFFSET;
	      }
	  }

    /**
     * Check if a port is free. Currently every port is reported as free.
     * 
     * @param port
     *            The port to check.
     */
    public static boolean isFreePort(int port) {
	      return true;
    }
}
