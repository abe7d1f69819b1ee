/*
 * Keeps a bounded pool of pooled JDBC connections drawn from a ConnectionPoolDataSource and hands
 * them out on request. `_size` counts every connection the pool owns: idle, handed out, or still
 * being created. `_freeConnections` holds only the idle ones, and its monitor guards both, with
 * wait/notifyAll for callers blocked at the maximum. The manager registers itself as listener on
 * each connection it creates, so a close puts the connection back on the free list and an error
 * closes it and releases its place. Connections are created outside the lock after a place has
 * been reserved in `_size`, and a failed creation gives that place back.
 */
package com.gallerel.jms.store.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class PooledConnMgr implements ConnectionEventListener {
	public PooledConnMgr(ConnectionPoolDataSource pooledConnSrc, DBInfo dbInfo, 
			String user, String password, int minConnCount, int maxConnCount) 
			throws SQLException {
		_pooledConnSrc = pooledConnSrc;
		_dbInfo = dbInfo;
		_username = user;
		_password = password;
		_minConnCount = minConnCount;
		_maxConnCount = maxConnCount;
		// The minimum is created at once, so a source or initialization failure is thrown out of
		// the constructor.
		makeDefaultConnections(_minConnCount);
	}
	public void setMinConnCount(int minConnCount) {
		_minConnCount = minConnCount;
		// Example: raising the minimum to 5 while `_size` is 3 creates 2 more idle connections;
		// lowering it creates or closes nothing.
		int sizeAdd = minConnCount - _size;
		if (sizeAdd > 0) {
			try {
				makeDefaultConnections(sizeAdd);
			} catch (Exception ex) {}
		}
	}
	public int getMinConnCount() {
		return _minConnCount;
	}

	public void setMaxConnCount(int maxConnCount) {
		_maxConnCount = maxConnCount;
		// Example: lowering the maximum to 3 while `_size` is 5 asks for 2 to be closed, but only
		// idle ones are taken, so with 1 idle connection `_size` drops only to 4.
		int sizeAdd = maxConnCount - _size;
		if (sizeAdd < 0) {
			try {
				tryKillConnections(-sizeAdd);
			} catch (SQLException ex) {}
		}
	}
	public int getMaxConnCount() {
		return _maxConnCount;
	}

	private void makeDefaultConnections(int minNo) throws SQLException {
		for(int i=0; i<minNo; i++) {
			synchronized(_freeConnections) {
				// The place is counted before creation so that concurrent `getPooledConnection`
				// calls see it as taken.
				_size++;
			}
			PooledConnection pc = newPooledConnection(_username, _password);
			pc.addConnectionEventListener(this);
			synchronized(_freeConnections) {
				_freeConnections.addFirst(pc);
				// Wakes callers waiting in `getPooledConnection` for an idle connection.
				_freeConnections.notifyAll();
			}
		}
	}
	private void tryKillConnections(int killNo) throws SQLException {
		synchronized(_freeConnections) {
			int freeNo = _freeConnections.size();
			// Connections that are handed out are never touched here, so fewer than `killNo` may
			// be closed.
			int no = freeNo < killNo ? freeNo : killNo;
			for(int i=0; i<no; i++) {
				PooledConnection pc = (PooledConnection)_freeConnections.removeFirst();
				if (null != pc) {
					_size--;
					pc.close();
				}
			}
		}
	}
	
	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
		// A check is skipped when either the given or the configured value is null; only a
		// non-null mismatch is rejected.
		if ((null != user && null != _username && !user.equals(_username)) ||
				(null != password && null != _password && !password.equals(_password))) {
			throw new SQLException("wrong user name and password");
		}
		PooledConnection pitem = null;
		synchronized (_freeConnections) {
			// Example: with maximum 2, `_size` 2 and no idle connection, the caller waits; once
			// `_size` falls to 1 it reserves a place instead. Interrupts are swallowed and the
			// loop keeps waiting.
			while (0 == _freeConnections.size() && _size >= _maxConnCount) {
				try {
					_freeConnections.wait();
				} catch (InterruptedException ex) {}
			}
			int freeNo = _freeConnections.size();
			if (freeNo > 0) {
				// Head of the list, so the most recently returned connection is reused first.
				pitem = (PooledConnection)_freeConnections.removeFirst();
			} else {
				_size++;
			}
		}
		// Made outside the lock with the configured credentials; its place in the count was
		// reserved above.
		if (null == pitem) {
			pitem = newPooledConnection(_username, _password);
			pitem.addConnectionEventListener(this);
		}
		return pitem;
	}

	// Implementation of ConnectionEventListener interface
	public void connectionClosed(ConnectionEvent event) {
		PooledConnection pc = (PooledConnection)event.getSource();
		synchronized(_freeConnections) {
			// A closed logical connection puts its physical connection back at the head, ready for
			// reuse, rather than closing it.
			_freeConnections.addFirst(pc);
			_freeConnections.notifyAll();
		}
	}
	public void connectionErrorOccurred(ConnectionEvent event) {
		PooledConnection pc = (PooledConnection)event.getSource();
		try {
			pc.close();
		} catch (SQLException ex) {
			// ignore this exception
		}
		// Decremented under the lock guarding the free list, waking any waiters.
		synchronized(_freeConnections) {
			// Dropping the count lets a waiting caller create a replacement, since the failed
			// connection never returns to the free list.
			_size--;
			_freeConnections.notifyAll();
		}
	}
	
	// delegated to the underlying ConnectionPoolDataSource
	public void setLogWriter(PrintWriter writer) throws SQLException {
		_pooledConnSrc.setLogWriter(writer);
	}
	public PrintWriter getLogWriter() throws SQLException {
		return _pooledConnSrc.getLogWriter();
	}
	public void setLoginTimeout(int timeout) throws SQLException {
		_pooledConnSrc.setLoginTimeout(timeout);
	}
	public int getLoginTimeout() throws SQLException {
		return _pooledConnSrc.getLoginTimeout();
	}

	private final ConnectionPoolDataSource _pooledConnSrc;
	private final String _username;
	private final String _password;
	private int _maxConnCount;
	private int _minConnCount;
	/**
	 * Total connections owned or reserved, idle or not; changed only while holding the
	 * `_freeConnections` monitor.
	 */
	private int _size;
	private final DBInfo _dbInfo;
	/**
	 * Idle connections; its monitor is the lock and wait/notify point for the whole pool.
	 */
	private LinkedList _freeConnections = new LinkedList();
	
	private PooledConnection newPooledConnection(String user, String password) 
			throws SQLException {
		PooledConnection pc = null;
		// Counted by the caller before the source is asked; a failure below gives the place back.
		boolean done = false;
		try {
			// Both null uses the source's default login; otherwise both values go to the
			// credentialed call, even if one of them is null.
			if (null == user && null == password) {
				pc = _pooledConnSrc.getPooledConnection();
			} else {
				pc = _pooledConnSrc.getPooledConnection(user, password);
			}
			Connection conn = pc.getConnection();
			_dbInfo.initializeConnection(conn);
			// Auto-commit is turned off on the connection opened here, after `DBInfo` has prepared
			// it.
			conn.setAutoCommit(false);
			done = true;
			return pc;
		} finally {
			if (!done) {
				synchronized(_freeConnections) {
					_size--;
					_freeConnections.notifyAll();
				}
			}
		}
	}
}
