/*
 * Keeps IOR strings in a database table keyed by the MD5 hex hash of the IOR. add stores an IOR
 * and returns its key, lookupIOR rebuilds the IOR and remove deletes it. Text longer than one cell
 * is split by makeOverflowRows into a chain of rows, each naming the next in overflow_uuid, and
 * lookupIOR and remove walk that chain recursively. Every operation opens and closes its own
 * connection through getCacheConnection, which uses the location set by setPersistenceOn. While
 * persistence is off, each table operation returns at once with null, 0 or nothing.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.imradmin.DataSourceManager;
import com.gallerel.corba.imradmin.IMRadminMessages;
import com.gallerel.corba.locator.LocatorMessages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.sql.DataSource;

/**
  * Stores IORs in a database table, splitting long ones across overflow rows.
  * 
  */
public class PersistentIORTableImpl {

    private EntLocatorImpl	   m_entLocator;
	private boolean m_persistData = true;			// if false, all operations do nothing
	private String m_dbLocation = "";				// the data source location

    /**
     * JDBC column indexes, counted from 1, in the column order of CACHE_CREATE_STMT.
     */
    private static final int    HASH_UUID_COL = 1;
    private static final int	OVERFLOW_UUID_COL = 2;
    private static final int	IOR_TEMPLATE_COL = 3;
    private static final String CACHE_TABLE_NAME = "e2a_locator_ior_store";
    private static final String CACHE_RESOURCE_NAME = "e2a_locator";
    /**
     * Most characters stored in one ior_data cell; longer IORs are cut into rows of this many
     * characters.
     */
    public static final int		MAX_IOR_FRAGMENT_LENGTH = 3900;

    /**
     * The key columns are char(32), the length of the hex hashes; overflow_uuid is null on the
     * last row of a chain.
     */
    private static final String CACHE_CREATE_STMT = "create table " + CACHE_TABLE_NAME + "("
       + "hash_uuid char(32) not null, overflow_uuid char(32), ior_data char(" + MAX_IOR_FRAGMENT_LENGTH + ") not null, primary key (hash_uuid))";

    private static final String CACHE_DROP_TABLE_STMT = "drop table " + CACHE_TABLE_NAME;

    /**
     * Also serves createTableIfNesessary as a probe: a failure of this query is taken to mean the
     * table is absent.
     */
    private static final String CHECK_TABLE_EXIST_STMT = "select * from " + CACHE_TABLE_NAME;

    private static final String CACHE_SELECT_STMT = "select * from " + CACHE_TABLE_NAME + " where hash_uuid=?";

    /**
     * Positional values in column order: hash, overflow key, IOR text.
     */
    private static final String CACHE_UPDATE_STMT = "insert into " + CACHE_TABLE_NAME + " values(?, ?, ?)";

    private static final String CACHE_DROP_STMT = "delete from " + CACHE_TABLE_NAME + " where hash_uuid=?";

	
    public PersistentIORTableImpl(EntLocatorImpl imr) {
			m_entLocator = imr;
	}
	
	 /***********************************************
	  * Add functionality for overflow table IOR's
	  **********************************************/

    // this adds an IOR to the table
    public String add(String IOR) throws Exception {
    		if (!m_persistData)
    			return null;
    		Connection con = null;
    		PreparedStatement stmt = null;
    		try {
				m_entLocator.fqpnSupport();
				// Hashing the whole IOR means adding the same IOR again yields the same key; the
				// select below then finds the row and nothing new is inserted.
				String hash = FQPNSupport.string2fixed32byteHashCode(IOR);
    		 	con = getCacheConnection();
    		    stmt = con.prepareStatement(CACHE_SELECT_STMT);
        		stmt.setString(1, hash);
	        	ResultSet rs = stmt.executeQuery();
           		boolean exists = rs.next();
        		rs.close();
			    if (!exists)
				    makeOverflowRows(IOR, hash);
				// The key is returned whether the rows were just written or were already there.
				return hash;
			} finally {
        		if (con != null) {
        			if (stmt != null)
        				try { stmt.close(); } catch ( Exception e1) {}
        			try { con.close(); } catch (Exception e1) {}
        		}
			}
    }

    // this removes and IOR from the table
    public void remove(String hash) throws Exception {
    		if (!m_persistData)
    			return;
    		Connection con = null;
			String overflow_uuid = null;
    		PreparedStatement sel_stmt = null;
    		PreparedStatement del_stmt = null;
			try {
        		con = getCacheConnection();
        		sel_stmt	= con.prepareStatement(CACHE_SELECT_STMT);
        		sel_stmt.setString(1, hash);
	        	ResultSet rs = sel_stmt.executeQuery();
           		// The overflow key is read before the delete because the row holding it is gone
           		// afterwards; an unknown hash deletes nothing and raises no error.
           		if (rs.next()) 
	      	   		overflow_uuid = rs.getString(OVERFLOW_UUID_COL); // get the could-be-null UUID String for another row to delete
           		rs.close();
        		del_stmt	= con.prepareStatement(CACHE_DROP_STMT);
        		del_stmt.setString(1, hash);
	        	del_stmt.executeUpdate();
	        } finally {
	        	if (con != null) {
	        		if (del_stmt != null)
	        			try { del_stmt.close(); } catch ( Exception e1) {}
	        		if (sel_stmt != null)
	        			try { sel_stmt.close(); } catch ( Exception e1) {}
	        		try { con.close(); } catch (Exception e1) {}	        		
	        	}
	        }
	        // Recursion runs after this connection is closed, so a chain of n rows is removed with
	        // n connections opened one after another.
	        if (overflow_uuid != null)
	        	remove(overflow_uuid.trim()); // clear out any overflow rows recusively
    }

    // this returns an IOR from the table specified by a UUID
    public String lookupIOR(String hash) throws Exception {
    		if (!m_persistData)
    			return null;
    		Connection con = null;
    		PreparedStatement stmt = null;
    		String overflow_uuid = null;
    		String ior_fragment = null;
    		try {
        		con = getCacheConnection();
        		stmt = con.prepareStatement(CACHE_SELECT_STMT);
        		stmt.setString(1, hash);
	        	ResultSet rs = stmt.executeQuery();
    	    	if (rs.next()) {
	      	   		overflow_uuid = rs.getString(OVERFLOW_UUID_COL); // if not null, we have more rows
	      	   		ior_fragment = rs.getString(IOR_TEMPLATE_COL); 
        		}
        		rs.close();
        	} finally {
        		if (con != null) {
        			if (stmt != null)
        				try { stmt.close(); } catch ( Exception e1) {}
        			try { con.close(); } catch (Exception e1) {}
        		}
        	}
	    	// trim drops the padding a char column may add, which matters for the last fragment,
	    	// shorter than MAX_IOR_FRAGMENT_LENGTH; an unknown hash returns null.
	    	if (ior_fragment != null)
	    		ior_fragment = ior_fragment.trim();
	    	// Fragments are joined head first: an 8000-character IOR comes back as 3900 + 3900 +
	    	// 200 characters from three rows.
	    	if (overflow_uuid != null) {
					ior_fragment += lookupIOR(overflow_uuid.trim());
    		}
    		return ior_fragment;
    }

   /**
    * Counts rows by stepping through a full select; any failure, such as a missing table, gives 0.
    */
   int getTableRowCount() {
		if (!m_persistData)
			return 0;
		Connection con = null;
		PreparedStatement stmt = null;
        try {
        	int ret = 0;
        	con = getCacheConnection();
        	ResultSet rs;
       		stmt	= con.prepareStatement(CHECK_TABLE_EXIST_STMT);
        	rs = stmt.executeQuery();
       		while (rs.next())
       			ret++;
       		rs.close();
       		return ret;
       	} catch (Exception e) {
       		return (0);
       	} finally {
			if (con != null) {
				if (stmt != null)
					try { stmt.close(); } catch ( Exception e1) {}
				try { con.close(); } catch (Exception e1) {}	        		
       		}
       	}
   }
    
 

    // this is used by the add method if the original IORString doesn't fit into a row; the first
    // row is keyed by the given hash
    private String makeOverflowRows(String IOR, String hash) throws Exception {
    		if (!m_persistData)
    			return null;
    		Connection con = null;
    		PreparedStatement stmt = null;
	   	  	try {
	   		 	// The connection is opened before the recursion below, so each level keeps one
	   		 	// open while the deeper levels insert.
	   		 	con = getCacheConnection();
	   		 	stmt = con.prepareStatement(CACHE_UPDATE_STMT);
				// Trace for an 8000-character IOR with key H: the call for the last 4100
				// characters recurses for the last 200, inserting that row with a null overflow
				// key first, then a 3900-character row pointing to it, and finally row H pointing
				// to that one. A length of exactly 3900 takes the split branch and leaves an empty
				// tail row.
				if (IOR.length() < MAX_IOR_FRAGMENT_LENGTH) {
        			stmt.setString(1, hash);
        			stmt.setNull(2, Types.CHAR);
        			stmt.setString(3, IOR);
	        		if (stmt.executeUpdate() != 1)
	        			throw new SQLException("SQL INSERT failed when adding IOR data : " + IOR);
   				} else {
        			// The tail row is inserted before its head, so a head row never points to a
        			// missing overflow row; the tail key is the hash of the head key and the tail text.
        			String overflow_uuid = makeOverflowRows(IOR.substring(MAX_IOR_FRAGMENT_LENGTH),
        					FQPNSupport.string2fixed32byteHashCode(hash + IOR.substring(MAX_IOR_FRAGMENT_LENGTH)));
        			// Putting the head key into the tail hash keeps tail keys apart when two IORs
        			// end in the same text.
        			stmt.setString(1, hash);
        			stmt.setString(2, overflow_uuid);
        			stmt.setString(3, IOR.substring(0, MAX_IOR_FRAGMENT_LENGTH));
	        		if (stmt.executeUpdate() != 1)
	        			throw new SQLException("SQL INSERT failed when adding fragment IOR data : " + IOR);
   				}
	        } finally {
	        	if (con != null) {
	        		if (stmt != null)
	        			try { stmt.close(); } catch ( Exception e1) {}
	        		try { con.close(); } catch (Exception e1) {}
    	    	}
		   }
		   // The caller one level up stores this key as its overflow key.
		   return hash;
    }

	 
	private Connection getCacheConnection() throws Exception 
	{
		Connection con = null;
		if (!m_persistData)
			return con;
		// The data source is looked up again on every call, using the location last given to
		// setPersistenceOn, and each lookup reports the data source class.
		DataSource dataSource = DataSourceManager.getDataSource(m_entLocator.getORB(), CACHE_RESOURCE_NAME, m_dbLocation);
        m_entLocator.report_message_param1(30, (short) 1, 
				IMRadminMessages.USING_DATASOURCE , dataSource.getClass().getName());
		return dataSource.getConnection(); 
	}
 	
 	public void dropTables() {
 			if (!m_persistData)
 				return;
 			Connection con = null;
    		Statement stmt = null;
			try {
				con = getCacheConnection();
	      		stmt = con.createStatement();
	        	// Failures, including a table that does not exist, are reported through the
	        	// locator and not thrown.
	        	stmt.execute(CACHE_DROP_TABLE_STMT);
        	} catch (Exception e) {
        		m_entLocator.report_message_param1 (30, (short) 32, LocatorMessages.IOR_OVERFLOW_TABLE_DELETE_EXCEPTION, CACHE_TABLE_NAME);				
        	} finally {
        		if (con != null) {
        			if (stmt != null)
        					try { stmt.close(); } catch ( Exception e1) {}
        			try { con.close(); } catch (Exception e1) {}	        		
        		}
        	}
	}

 	
 	
 	public void createTableIfNesessary() {
 			 if (!m_persistData)
 			  	return;
        	Connection con = null;
    	    Statement stmt = null;
    	 	try {
    	 		con = getCacheConnection();
      		    stmt = con.createStatement();
        	    // Any exception from this probe, not only a missing table, leads to a create
        	    // attempt.
        	    stmt.execute(CHECK_TABLE_EXIST_STMT);
        	    m_entLocator.report_message_param1 (30, (short) 1, LocatorMessages.IOR_OVERFLOW_TABLE_EXISTS, CACHE_TABLE_NAME);				
        	} catch (Exception e) {
        		// now create the table
        		Statement stmt2 = null;
        		try {
        			// If getCacheConnection itself threw, con is null here and the resulting
        			// exception is reported as a create failure.
        			stmt2	= con.createStatement();
            		m_entLocator.report_message_param2 (30, (short) 1, LocatorMessages.IOR_OVERFLOW_TABLE_NOT_EXIST, CACHE_TABLE_NAME, CACHE_CREATE_STMT);				
        			stmt2.executeUpdate(CACHE_CREATE_STMT);
				} catch (Exception e2) {
        			m_entLocator.report_message_param1 (30, (short) 32, LocatorMessages.IOR_OVERFLOW_TABLE_CREATE_EXCEPTION, CACHE_TABLE_NAME);				
        		} finally {
        			if (stmt2 != null)
        				try { stmt2.close(); } catch ( Exception e1) {}
        		}	        		
        	} finally {
        		if (con != null) {
        			if (stmt != null)
        				try { stmt.close(); } catch ( Exception e1) {}
        			try { con.close(); } catch (Exception e1) {}	        		
        		}
        	}
	}
 	
	
	
	/**
	 * Turns on (or off) persistence.
	 * Setting to true will use the e2a_locator data source at the
	 * given location.
	 */
	public void setPersistenceOn(boolean on, String dbLocation) {
			// The new location takes effect with the next operation, since each one fetches its
			// connection afresh.
			m_persistData = on;
			m_dbLocation = dbLocation;
	}
	
	public boolean getPersistenceOn() {
		return m_persistData;
	}
}
