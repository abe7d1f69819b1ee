/*
 * State for a manager that is shutting down. Entering it closes each state manager held in the
 * user object's map, and isClosed already reports true. close releases the connection and then
 * moves to Closed whatever happens.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.util.StateMachine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import javax.jdo.JDOFatalDataStoreException;

public class Closing extends BasePersistenceManagerState
{
	public boolean isClosed(StateMachine stateMachine) {
			return true;
	}
	private Map getStateManager(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getStateManager();
	}
	public void onEntry(StateMachine stateMachine)
	{
		Iterator i = getStateManager(stateMachine).values().iterator();
		while (i.hasNext())
		{
			((StateManagerInternal)i.next()).close();
		}
	}
	public void close(StateMachine stateMachine)
	{
		 try {
			if (getConnectionInternal(stateMachine) != null)
			{
				if (getConnectionInternal(stateMachine) instanceof Connection)
				{
					// If Connection.close fails, the wrapped exception skips releaseConnection
					// below, so the URL's count stays raised; the finally block still moves to
					// Closed.
					try {
						((Connection)getConnectionInternal(stateMachine)).close();
					} catch (SQLException ex) {
							throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
					}
				}
				// A connection that is not a java.sql.Connection is only released, not closed.
				ConnectionManagerSingleton.getInstance().releaseConnection(getPersistenceManagerProperties(stateMachine).getConnectionURL());
			}
		} finally {
			stateMachine.changeState(ClosedSingleton.getInstance());
		}
	}
}
