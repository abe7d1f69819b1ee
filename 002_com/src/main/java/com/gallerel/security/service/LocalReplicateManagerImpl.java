/*
 * Turns replicated session data into principals and registers them in the local session store. The
 * string overload converts its text to bytes and passes them to the stream overload. That overload
 * parses the XML with IS2Response into an AuthenticatedPrincipal array and hands it to the array
 * overload. The array overload adds each principal through the SSOSessionContextManager singleton.
 * Any failure is logged at debug level and rethrown as a ReplicationException that carries only
 * the message.
 */
package com.gallerel.security.service;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.ReplicateManager;
import com.gallerel.security.common.ReplicationException;
import com.gallerel.security.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.log4j.Category;

public class LocalReplicateManagerImpl implements ReplicateManager
{
    private static Category LOG = Category.getInstance(LocalReplicateManagerImpl.class.getName());

	public void replicate(String sessionInfoStr) throws ReplicationException
	{
		// getBytes() with no argument uses the platform default charset.
		replicate(new ByteArrayInputStream(sessionInfoStr.getBytes()));
	}

	public void replicate(InputStream xmldata) throws ReplicationException
	{
		AuthenticatedPrincipal[] aps = null;

		try {
			IS2Response resp = new IS2Response();

			aps = resp.parseReplicateSessions(xmldata);

			// A null parse result ends replication quietly, with no exception.
			if (aps == null) {
				LogUtils.debug(LOG, "ap is null");
				return;
			}

			if (aps != null) {
				LogUtils.debug(LOG, "Received " + aps.length + " sessions");
				replicate(aps);
			}
		} catch (Exception ex) {
			LOG.debug(ex.getMessage());
			throw new ReplicationException(ex.getMessage());
		} 
	}

	public void replicate(AuthenticatedPrincipal[] aps) throws ReplicationException
	{
		SSOSessionContextManager ssocm = null;

		if (aps == null) {
			LogUtils.debug(LOG, "Recevied aps are null");
			return;
		}

		try {
			// getInstance returns null until one of the instance(...) factories has run, which
			// would surface here as a ReplicationException.
			ssocm = SSOSessionContextManager.getInstance();

			for (int i = 0; i < aps.length; i++) {
				ssocm.addReplicateSession(aps[i]);
			}
		} catch (Exception ex) {
			LogUtils.debug(LOG, ex.getMessage());
			throw new ReplicationException(ex.getMessage());
		}
	}
}
