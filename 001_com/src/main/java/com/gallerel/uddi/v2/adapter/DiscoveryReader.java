/*
 * Reads the discovery URLs stored for one business entity key from the discovery table with a
 * single reused prepared statement. The statement is prepared in the constructor, and again by
 * transactionCreated when a new connection is supplied. getDiscovery runs it, and close releases
 * it.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.discoveryURL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DiscoveryReader extends TransactionState
{
	/**
	 * Bound to the connection last passed to connectionSettings, and replaced each time that
	 * method runs.
	 */
	private PreparedStatement _selectDiscovery = null;
	
	private static final String DISCOVERY_SELECT = 	"select d.url, d.use_type from discovery d where d.bus_ent_fk=?";


	
	/**
	 * initialize and prepared database statement
	 */
	public DiscoveryReader(Connection conn) throws SQLException
	{
		connectionSettings(conn);
	}
	
	public void transactionCreated(Connection conn) throws SQLException
	{
		connectionSettings(conn);
	}
	
	private void connectionSettings(Connection conn) throws SQLException
	{
		conn.setReadOnly(false);
		conn.setAutoCommit(false);
		_selectDiscovery = conn.prepareStatement(DISCOVERY_SELECT);
	}
	
	public discoveryURL[] getDiscovery(String guid_key) throws JdbcException
	{
		discoveryURL[] urls = null;
		ResultSet rs = null;
		try
		{
			// Clears state left from the previous call, because the same statement is reused for
			// every key.
			_selectDiscovery.clearBatch();
			_selectDiscovery.clearWarnings();
			_selectDiscovery.clearParameters();
			_selectDiscovery.setString(1, guid_key);
			_logger.debug("About to execute: " + DISCOVERY_SELECT);
			rs = _selectDiscovery.executeQuery();
			ArrayList ar = new ArrayList();
			discoveryURL discUrl = null;
			while (rs.next())
			{
				discUrl = new discoveryURL();
				discUrl._simpleTypeValue = rs.getString(1);
				discUrl.useType = rs.getString(2);
				ar.add(discUrl);
			}
			int l = ar.size();
			// With no matching rows the method returns null, not an empty array.
			if (l > 0)
			{
				urls = (discoveryURL[])ar.toArray(new discoveryURL[l]);
			}
			return urls;
		} catch(SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 20, se);
		} finally
		{
			// The result set is closed on every path, but the statement stays open until close.
			JdbcHelper.close(rs);
		}
	}

	
	public void close() throws JdbcException
	{
		JdbcHelper.close(_selectDiscovery);
	}

}
