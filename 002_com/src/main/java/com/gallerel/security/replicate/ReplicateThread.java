/*
 * Runs a background loop that periodically pushes this server's replicable sessions to replica
 * servers. Each pass gets a ReplicaSelector, either the configured class or the default one, and
 * asks it for the replica property sets. It then collects sessions from the SSO session context
 * manager, marshals them once into a replication request and sends that request to each replica's
 * URL through a transport handler. A transport failure is treated as a server that is not up yet,
 * so the thread sleeps and starts over. A null replica list or any other exception ends the
 * thread.
 */
package com.gallerel.security.replicate;

import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.ReplicationRequest;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.service.SSOSessionContextManager;
import com.gallerel.security.transport.SecurityTransport;
import com.gallerel.security.util.LogUtils;

import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Replicate thread.
 */
public class  ReplicateThread implements Runnable {
    private long replicateInterval = 30000L;  //default is 30 seconds
    private ServerID currServerID = null;
    private String replicaSelectorClass = null;

    private static Category LOG = Category.getInstance(ReplicateThread.class.getName());

    /**
     * Constructor
     */
    public ReplicateThread(ServerID id, long interval, String selectorClass) {
	currServerID = id;
	// The interval is given in seconds and stored in milliseconds, so 30 becomes 30000; this
	// replaces the field's default.
	replicateInterval = interval * 1000;
	replicaSelectorClass = selectorClass;

	LogUtils.debug(LOG, "Current Server ID: " + currServerID.getID() +
		       ", replicate interval: " + replicateInterval);
    }


    /**
     * Replicate session on this thread.
     */
    public void run() {
	// This loop repeats only after a TransportException; every other path returns, so each retry
	// builds a fresh selector and a fresh replica list.
	for(;;) {
	    try {
		LogUtils.debug(LOG, "replica class: " + replicaSelectorClass);
		ReplicaSelector rsel = getReplicaSelector(replicaSelectorClass);
		// This handles the case where the reflection errors in getReplicaSelector were logged and
		// null came back.
		if(rsel == null) {
		    LogUtils.info(LOG, "Selector class is not found");

		    rsel = new DefaultReplicaSelector(currServerID);
		    rsel.init(currServerID);
		}
		Properties[] replicaSelectors = rsel.getReplicaServers();

		// replicaSelectors is never reassigned inside this loop, so once it is non-null the loop
		// runs until an exception leaves it. A null list skips straight to the log-and-return
		// below.
		while(replicaSelectors != null) {
		    AuthenticatedPrincipal[] aps = 
			SSOSessionContextManager.getInstance().getReplicateSessions(currServerID);
		
		    if(aps == null || aps.length == 0){
			LogUtils.debug(LOG, "No replicate session found");
		    }
		    else {
			LogUtils.debug(LOG, 
			    aps.length + " sessions found on server " + currServerID.getID());
		    
			/*
			 * Marshall to replication request
			 */
		    
			IS2Response response = new IS2Response(aps);
			// The request is built once per pass and shared by every replica.
			String responseText = response.generateReplicateResponse();
			ReplicationRequest repReq = new ReplicationRequest(responseText);
		    
			LogUtils.debug(LOG, "Replica number: " + replicaSelectors.length);
		    
			for(int i = 0; i < replicaSelectors.length; i++) {
			    SecurityTransport st = new SecurityTransport();
			    String url =
				replicaSelectors[i].getProperty("com.gallerel.security.common.replicaURL");
			    LogUtils.debug(LOG, "Url for replicate server " + currServerID.getID() + ":" + url);
			    // A new transport and handler are made for each replica, chosen from that
			    // replica's properties. A TransportException here aborts the whole pass, so
			    // replicas later in the array are skipped until the retry.
			    st.getReplicateHandler(replicaSelectors[i]).sendReplicationRequest(url, repReq);

			    LogUtils.debug(LOG, "Replication completed");
			}
		    }

		    Thread.sleep(replicateInterval);
		}
	    
		LogUtils.info(LOG, MSG_NO_REPLICATION_SERVER_FOUND);
		return;
	    } catch(TransportException ex) {
		LogUtils.debug(LOG, "Server is not up yet. " + ex.getMessage());
		// If this sleep is interrupted or fails, the thread ends instead of retrying.
		try {
		    Thread.sleep(replicateInterval);
		} catch(Exception e) {
		    return;
		}
	    } catch(Exception ex) {
		LogUtils.info(LOG, MSG_REPLICATION_FAILED, new Object[] { ex.getMessage() }, ex);
		return;
	    }
	}
    }


    public ReplicaSelector getReplicaSelector(String replicaSelectorClass) {
	ReplicaSelector rsel = null;
	
	// A null class name falls back to the default selector.
	if(replicaSelectorClass == null) {
	    rsel = new DefaultReplicaSelector(currServerID);
	    rsel.init(currServerID);
	    
	    return rsel;
	}
	try {
	    Class cls = null;
	    cls = Class.forName(replicaSelectorClass, true, this.getClass().getClassLoader());

	    if(cls == null)
		cls = Class.forName(replicaSelectorClass, true,
				    ClassLoader.getSystemClassLoader());
	    
	    // This needs an accessible no-arg constructor. The server ID is supplied afterwards
	    // through init.
	    rsel = (ReplicaSelector)cls.newInstance();
	    rsel.init(currServerID);
	} catch(ClassNotFoundException cex) {
	    LogUtils.error(LOG, MSG_SELECTOR_CLASS_NOT_FOUND);
	} catch(InstantiationException iex) {
	    LogUtils.error(LOG, MSG_SELECTOR_CLASS_NOT_INITIALIZED);
	} catch(IllegalAccessException aex) {
	    LogUtils.error(LOG, MSG_SELECTOR_ILLEGAL_ACCESS);
	}


	// This is still null when one of the caught reflection errors occurred.
	return rsel;	
    }

    private static String MSG_REPLICATION_FAILED = "replicationFailed";

    private static String MSG_NO_REPLICATION_SERVER_FOUND = "noReplicationServerFound";

    private static String MSG_SELECTOR_CLASS_NOT_FOUND = "selectorClassNotFound";

    private static String MSG_SELECTOR_CLASS_NOT_INITIALIZED = "selectorClassNotInitialized";

    private static String MSG_SELECTOR_ILLEGAL_ACCESS = "selectorIllegalAccess";
}
