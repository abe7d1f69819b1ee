/*
 * Builds replica targets from a comma-separated URL list stored under the replicaURL property of
 * the current server's entry in the cluster server list. Each URL becomes its own Properties
 * holding only that URL, so the replicate thread sends to each one in turn.
 */
package com.gallerel.security.replicate;

import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.util.LogUtils;

import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class  StaticReplicaSelector implements ReplicaSelector {
    private HashMap serverList = null;
    private ServerID currServerID = null;
    private static Category LOG = Category.getInstance(ReplicaSelector.class.getName());


    public StaticReplicaSelector() {
	serverList = ClusterManager.getInstance().getServerList();
    }

    public StaticReplicaSelector(ServerID id) {
	serverList = ClusterManager.getInstance().getServerList();
	currServerID = id;
    }


    public void init(ServerID id) {
	currServerID = id;
    }

    public Properties[] getReplicaServers() {
	String IDstring  = currServerID.getID();
	Properties props = (Properties)serverList.get(IDstring);

	String replicaStringList = props.getProperty("com.gallerel.security.common.replicaURL");
	
	// Without that property there are no replicas, and null stops the replicate thread.
	if(replicaStringList == null)
	    return null;
	
	// For example, "u1,u2" gives a count of 2 and two Properties with replicaURL values u1 and u2.
	// Adjacent commas yield no empty token, and tokens are not trimmed, so "u1, u2" gives " u2".
	StringTokenizer st = new StringTokenizer(replicaStringList, ",");

	int count = st.countTokens();
	LogUtils.debug(LOG, "replica urls found: " + count);
	String[] a = new String[count];
	int i = 0;
	Properties[] p = new Properties[count];

	for(; st.hasMoreTokens();) {
	    a[i] = st.nextToken();
	    p[i] = new Properties();
	    p[i].setProperty("com.gallerel.security.common.replicaURL", a[i]);
	    i++;
	}

	return p;
    }
}
