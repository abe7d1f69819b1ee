/*
 * Picks replica targets by looking up the current server's ID in the cluster manager's server list
 * and returning that entry's properties as the only replica. The server ID comes from the
 * constructor or from init, and it must be set before getReplicaServers is called.
 */
package com.gallerel.security.replicate;

import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.util.LogUtils;

import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Category;

public class  DefaultReplicaSelector implements ReplicaSelector {
    private HashMap serverList = null;
    private ServerID currServerID = null;
    private static Category LOG = Category.getInstance(ReplicaSelector.class.getName());

    public DefaultReplicaSelector() {
	serverList = ClusterManager.getInstance().getServerList();
    }

    public DefaultReplicaSelector(ServerID id) {
	serverList = ClusterManager.getInstance().getServerList();
	currServerID = id;
    }

    public void init(ServerID id) {
	currServerID = id;
    }

    public Properties[] getReplicaServers() {
	String IDstring  = currServerID.getID();
	// A missing entry returns null, which makes the replicate thread log and stop.
	Properties props = (Properties)serverList.get(IDstring);
	if(props == null) {
	    LogUtils.debug(LOG, "No replica servers found");
	    return null;
	}
	Properties[] p = new Properties[1];
	p[0] = props;
	return p;
    }
}
