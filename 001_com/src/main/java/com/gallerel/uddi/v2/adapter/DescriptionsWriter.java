/*
 * Stores descriptions keyed by a type code and an owner guid, on statements prepared against the
 * connection given at construction or by transactionCreated. New owners get plain inserts.
 * Existing ones have every description of that type removed and the array inserted again, under a
 * lock shared by all instances. Deletes can remove a whole type at once or only entries with given
 * values. Auto-commit is turned off, so the rows become permanent only when the connection is
 * committed.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.description;
import java.util.UUID;
import com.gallerel.common.uuid.UUIDFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DescriptionsWriter extends TransactionState
{

	private PreparedStatement _insertDescs = null;
	private PreparedStatement _updateDescs = null;
	private PreparedStatement _deleteDescs = null;
	private PreparedStatement _deleteDescsFast = null;

	private static final String DESC_INSERT = "insert into description (oid_pk, value_, type, guid_fk, lang) values (?, ?, ?, ?, ?)";
	private static final String DESC_DELETE_FAST = "delete from description where type=? and guid_fk=?";
	private static final String DESC_DELETE = "delete from description where type=? and guid_fk=? and value_=?";
	private static final String DESC_UPDATE = "update description set value_=?, lang=? where type=? and guid_fk=?";

	// synchronization mutex for saves executed in transaction
	private String _mutex = this.getClass().getName().intern();

	public DescriptionsWriter(Connection conn)
		throws SQLException
	{
		connectionSettings(conn);
	}

	/**
	 * Called with a new connection; prepares all statements again on it and disables its
	 * auto-commit as well.
	 */
	public void transactionCreated(Connection conn)
		throws SQLException
	{
		connectionSettings(conn);
	}

	private void connectionSettings(Connection conn)
		throws SQLException
	{
		conn.setReadOnly(false);
		conn.setAutoCommit(false);
		_insertDescs = conn.prepareStatement(DESC_INSERT);
		_updateDescs = conn.prepareStatement(DESC_UPDATE);
		_deleteDescs = conn.prepareStatement(DESC_DELETE);
		_deleteDescsFast = conn.prepareStatement(DESC_DELETE_FAST);
	}

	/**
	 * The lock covers both paths, so an insert cannot run in the middle of another instance's
	 * delete-and-reinsert; updateDescriptions takes the same lock again, which Java allows because
	 * monitors are reentrant.
	 */
	public void saveDescriptions(String parent_guid, description[] descs, short type, boolean isNew)
		throws JdbcException
	{
		synchronized (_mutex) {
			if (isNew)
				insertDescriptions(parent_guid, descs, type);
			else
				updateDescriptions(parent_guid, descs, type);
		}
	}

	/**
	 * Removes every description of the given type under the guid, whatever its value or language.
	 */
	public void deleteDescriptions(String parent_guid, short type)
		throws JdbcException
	{
		try
		{
			_deleteDescsFast.clearParameters();
			_deleteDescsFast.setShort(1, type);
			_deleteDescsFast.setString(2, parent_guid);
			_logger.debug("About to execute: " + DESC_DELETE_FAST);  
			_deleteDescsFast.executeUpdate();
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * Removes only rows whose value_ equals an entry's _simpleTypeValue, one delete per entry; a
	 * value that matches nothing is ignored, and every entry is dereferenced, so none may be null.
	 */
	public void deleteDescriptions(String parent_guid, description[] descs, short type)
		throws JdbcException
	{
		try
		{
			if (descs != null)
			{
				for (int l = descs.length, idx = 0; idx < l; idx++)
				{
					_deleteDescs.clearParameters();
					_deleteDescs.setShort(1, type);
					_deleteDescs.setString(2, parent_guid);
					_deleteDescs.setString(3, descs[idx]._simpleTypeValue);
					_logger.debug("About to execute: " + DESC_DELETE);  
					_deleteDescs.executeUpdate();
				}
			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 19, se);
		}
	}

	/**
	 * A new UUIDFactory per call gives each description a fresh UUID string as oid_pk, so the same
	 * value and language can be inserted twice without a key clash; a null array inserts nothing.
	 */
	private void insertDescriptions(String parent_guid, description[] descs, short type)
		throws JdbcException
	{
		try
		{
			if (descs != null)
			{
				UUIDFactory factory = new UUIDFactory();
				UUID uuid = null;
				for (int l = descs.length, idx = 0; idx < l; idx++)
				{
					_insertDescs.clearParameters();
					uuid = factory.newUUID();
					_insertDescs.setString(1, uuid.toString());
					_insertDescs.setString(2, descs[idx].getValue());
					_insertDescs.setShort(3, type);
					_insertDescs.setString(4, parent_guid);
					_insertDescs.setString(5, descs[idx].getLang());
					_logger.debug("About to execute: " + DESC_INSERT);  
					_insertDescs.executeUpdate();
				}
			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * Example: stored descriptions A and B of type 1 and a new array [C] give a delete of both,
	 * then an insert of C, leaving only C.
	 */
	private void updateDescriptions(String parent_guid, description[] descs, short type)
		throws JdbcException
	{
		synchronized(_mutex) {
			deleteDescriptions(parent_guid, type);
			insertDescriptions(parent_guid, descs, type);
		}
	}

	/**
	 * Releases the four statements; the connection is left open.
	 */
	public void close()
		throws JdbcException
	{
		JdbcHelper.close(_insertDescs);
		JdbcHelper.close(_deleteDescs);
		JdbcHelper.close(_deleteDescsFast);
		JdbcHelper.close(_updateDescs);
	}
}
