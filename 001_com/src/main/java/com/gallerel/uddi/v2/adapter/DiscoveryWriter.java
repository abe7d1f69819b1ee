/*
 * Stores and replaces the discovery URLs of a business entity in the discovery table.
 * saveDiscovery inserts rows for a new entity. For an existing entity it first deletes all of that
 * entity's rows and then inserts the given set. Both statements are prepared once per connection.
 * The transaction callbacks clear or execute their batches only in batch mode, while inserts and
 * deletes themselves run immediately through executeUpdate.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DiscoveryWriter extends TransactionState
{
	/**
	 * Starts false and controls only whether the transaction callbacks touch the statement
	 * batches.
	 */
	private boolean _batchMode = false;
	private PreparedStatement _insertDiscovery = null;
	private PreparedStatement _deleteDiscovery = null;

	private static final String DISCOVERY_INSERT = 	"insert into discovery (bus_ent_fk, url, use_type) values ( ?, ?, ?)";
	private static final String DISCOVERY_DELETE = 	"delete from discovery where  bus_ent_fk=?";

	/**
	 * Interning gives every instance of this class the same string object, so they all share one
	 * lock.
	 */
	private String _mutex = getClass().getName().intern();


	public DiscoveryWriter(Connection conn) throws SQLException
	{
		connectionSettings(conn);
	}
	
	private void connectionSettings(Connection conn) throws SQLException
	{
		conn.setReadOnly(false);
		conn.setAutoCommit(false);
		_insertDiscovery = conn.prepareStatement(DISCOVERY_INSERT);
		_deleteDiscovery = conn.prepareStatement(DISCOVERY_DELETE);
	}
	
	public void transactionRollback() throws JdbcException
	{
		
		try
		{
			if (_batchMode)
			{
				_insertDiscovery.clearBatch();
				_deleteDiscovery.clearBatch();
			}
			
		} catch(SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
		
	}
	
	public void transactionBegin() throws JdbcException
	{
		
		try
		{
			if (_batchMode)
			{
				_insertDiscovery.clearBatch();
				_deleteDiscovery.clearBatch();
			}
			
		} catch(SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
		
	}
	
	public void transactionCommit() throws JdbcException
	{
		try
		{
			if (_batchMode)
			{
				// Deletes run before inserts, so a replace removes the old rows before the new
				// ones are added.
				_deleteDiscovery.executeBatch();
				_insertDiscovery.executeBatch();
			}
		} catch(SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
			
	}
	
	public void saveDiscovery(String parent_guid, discoveryURL[] urls, boolean isNew) throws JdbcException, UDDIFaultException
	{
		// isNew picks a plain insert or a delete followed by an insert.
		if ( isNew ) insertDiscovery(parent_guid, urls);
		else updateDiscovery(parent_guid, urls);
	}

	public void deleteDiscovery(String parent_guid) throws JdbcException
	{
		try
		{
			_deleteDiscovery.clearParameters();
			_deleteDiscovery.setString(1, parent_guid);
			_logger.debug("About to execute: " + DISCOVERY_DELETE);
			_deleteDiscovery.executeUpdate();
		} catch(SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	private void insertDiscovery(String parent_guid, discoveryURL[] urls) throws JdbcException, UDDIFaultException
	{
		try
		{

			// A null array inserts nothing, and null entries are skipped.
			if (urls == null)
				return;
			int l = urls.length;
			for (int idx = 0; idx < l; idx++)
			{
				if (urls[idx] == null)
					continue;
				// A missing url or useType raises fault 10210. Rows already inserted for earlier
				// entries in this call stay in the open transaction.
				if ((urls[idx]._simpleTypeValue == null)
					|| (urls[idx].useType == null))
					throw new UDDIFaultException(
						10210,
						"Missing url or useType value for discoveryURL reference");
				
				// The parameters are reset for each row because one statement is reused.
				_insertDiscovery.clearParameters();
				_insertDiscovery.setString(1, parent_guid);
				_insertDiscovery.setString(2, urls[idx]._simpleTypeValue);
				_insertDiscovery.setString(3, urls[idx].useType);
				_logger.debug("About to execute: " + DISCOVERY_INSERT);
				_insertDiscovery.executeUpdate();

			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	private void updateDiscovery(String parent_guid, discoveryURL[] urls) throws JdbcException, UDDIFaultException
	{
		// The shared lock stops two writers in this JVM from interleaving their delete and insert
		// steps.
		synchronized (_mutex)
		{
			// Deleting first leaves exactly the given set. For example, two stored URLs updated
			// with one URL leaves one row.
			deleteDiscovery(parent_guid);
			insertDiscovery( parent_guid, urls);
		}
	}


	public void close() throws JdbcException
	{
		// Only the statements are closed here; the connection is left open.
		JdbcHelper.close(_insertDiscovery);
		JdbcHelper.close(_deleteDiscovery);
	}

}
