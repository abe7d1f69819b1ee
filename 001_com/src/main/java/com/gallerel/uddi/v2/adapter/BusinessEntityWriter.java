/*
 * Writes UDDI business entities to the bus_ent table and hands names, descriptions, keyed
 * references, discovery URLs and contacts to child writers on the same connection.
 * saveBusinessEntity picks insert or update, and deleteBusiness removes the children before the
 * main row. When _batchMode is true, main-row statements are queued with addBatch and run in
 * transactionCommit: deletes first, then inserts, then updates. Otherwise each runs at once, and a
 * zero row count triggers an ownership check. The transaction callbacks clear or run the queued
 * batches and then forward to the child writers.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.NoRowsFoundJdbcException;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * <p> Writes business entety object to the database
 */
public class BusinessEntityWriter extends TransactionState {
    private PreparedStatement _insertBus = null;
    private PreparedStatement _updateBus = null;
    private PreparedStatement _deleteBus = null;
    /**
     * When true, bus_ent inserts, updates and deletes are only queued and are executed by
     * transactionCommit. The row-count checks that raise not-found faults are then skipped.
     */
    private boolean _batchMode = false;
    
    private NamesWriter _namesWriter = null;
    private DescriptionsWriter _descsWriter = null;
    private KeyedReferenceWriter _keyedRefWriter = null;
    private DiscoveryWriter _discWriter = null;
    private ContactWriter _contactWriter = null;

    /**
     * modified is filled with the current time on every insert and update.
     */
    private static final String BUS_INSERT =
    "INSERT INTO bus_ent (bus_key_pk, auth_name, name, description, modified ) " +
    "VALUES ( ?, ?, ?, ?, ? )";
    /**
     * Because auth_name is in the WHERE clause, only the owner's row is changed; a wrong owner and
     * an unknown key both give a count of 0.
     */
    private static final String BUS_UPDATE =
    "UPDATE bus_ent SET name=?, description=?, modified=?  " +
    "WHERE  (bus_key_pk=? AND auth_name=?)";
    private static final String BUS_DELETE =
    "DELETE FROM bus_ent WHERE (bus_key_pk=? AND auth_name=?)";

    /**
     * Default constructor
     */
    public BusinessEntityWriter()
        throws SQLException {
    }


    public BusinessEntityWriter(Connection conn)
        throws SQLException {
        super();
        connectionSettings(conn);
    }


    public void transactionCreated(Connection conn) throws SQLException {
        connectionSettings(conn);
    }


    /**
     * Discards the queued main-row batches so they never reach the database, then forwards the
     * rollback to the discovery, keyed-reference, names and descriptions writers. An SQLException
     * is wrapped in SqlRuntimeJdbcException.
     */
    public void transactionRollback() throws JdbcException
    {
        try
        {
        if (_batchMode) {
            _insertBus.clearBatch();
            _updateBus.clearBatch();
            _deleteBus.clearBatch();
        }
        _discWriter.transactionRollback();
        _keyedRefWriter.transactionRollback();
        _namesWriter.transactionRollback();
        _descsWriter.transactionRollback();
        } catch(SQLException se)
        {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }

    /**
     * Clears any batches left from an earlier transaction before the child writers begin theirs.
     */
    public void transactionBegin() throws JdbcException
    {
        try
        {
        if (_batchMode) {
            _insertBus.clearBatch();
            _updateBus.clearBatch();
            _deleteBus.clearBatch();
        }
        _namesWriter.transactionBegin();
        _descsWriter.transactionBegin();
        _discWriter.transactionBegin();
        _keyedRefWriter.transactionBegin();
        _contactWriter.transactionBegin();
        }catch(SQLException se)
        {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }


    }
    /**
     * Runs the queued batches in delete, insert, update order, so a delete and a re-insert of the
     * same key queued in one transaction leave the new row. The child writers are committed
     * afterwards. Without batch mode only the child writers are committed here.
     */
    public void transactionCommit() throws JdbcException
    {
        try
        {
        if (_batchMode) {
            int[] count = _deleteBus.executeBatch();
            count = _insertBus.executeBatch();
            count = _updateBus.executeBatch();
        }
        _descsWriter.transactionCommit();
        _namesWriter.transactionCommit();
        _discWriter.transactionCommit();
        _keyedRefWriter.transactionCommit();
        _contactWriter.transactionCommit();
        } catch(SQLException se)
        {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }

    private void connectionSettings(Connection conn)
        throws SQLException
    {
        // Make the connection not read-only and auto commit be false
        conn.setReadOnly(false);
        conn.setAutoCommit(false);

        _namesWriter = new NamesWriter(conn);
        _descsWriter = new DescriptionsWriter(conn);
        _keyedRefWriter = new KeyedReferenceWriter(conn);
        _discWriter = new DiscoveryWriter(conn);
        _contactWriter = new ContactWriter(conn);

        _insertBus
        = conn.prepareStatement(BUS_INSERT);

        _updateBus
        = conn.prepareStatement(BUS_UPDATE);

        _deleteBus
        = conn.prepareStatement(BUS_DELETE);

        // Kept so it can be passed to DBUtil.verifyAuthorizedName when an update or delete matches
        // no row.
        _connection = conn;
    }



    /**
     * isNew true inserts the entity with all its parts; false updates the existing row that
     * belongs to business.authorizedName.
     */
    public void saveBusinessEntity(businessEntity business, boolean isNew) throws JdbcException, NoRowsFoundJdbcException, UDDIFaultException {
        if(isNew) //if true then make insert
            insertBusiness(business);
        else
            updateBusiness(business);
    }


     /**
      * Deletes names, descriptions, both keyed-reference bags, discovery URLs and contacts through
      * the child writers, then the bus_ent row matching both key and owner. In immediate mode a
      * count of 0 runs DBUtil.verifyAuthorizedName; if that returns, a UDDIFaultException reports
      * the key as not found.
      */
     public void deleteBusiness(String businessKey, String authorizedName) throws JdbcException, UDDIFaultException {
         try {
             // In batch mode the parameters are not cleared, because both are set again below
             // before addBatch adds this parameter set.
             if (!_batchMode) {
                 _deleteBus.clearParameters();
             }
             _deleteBus.setString(1, businessKey);
             _deleteBus.setString(2, authorizedName);
             _namesWriter.deleteNames(businessKey, (short) 0);
             _descsWriter.deleteDescriptions(businessKey, (short) 0);
             _keyedRefWriter.deleteKeyedRef(businessKey, (short) 1);
             _keyedRefWriter.deleteKeyedRef(businessKey, (short) 0);
             _discWriter.deleteDiscovery(businessKey);
             _contactWriter.deleteContact(businessKey);

             if (_batchMode) {
                 _deleteBus.addBatch();
             } else {
                 int res = _deleteBus.executeUpdate();

                 if (res == 0) {
                    DBUtil.verifyAuthorizedName(
                        authorizedName, businessKey, "bus_ent", "bus_key_pk", _connection);
                     throw new UDDIFaultException(
                        10210,
                        "Business entity not found " + businessKey);
                 }
             }
         } catch(SQLException se) {
             throw new SqlRuntimeJdbcException((short) 17, se);
         }
     }


    /**
     * Sets the row's name and description columns from the default name and description, stamps
     * modified with the current time, and saves every child part with the final flag true. The
     * category bag uses keyed-reference type 1 and the identifier bag type 0.
     */
    private void insertBusiness(businessEntity business)
        throws JdbcException, UDDIFaultException {

        try {
            if (!_batchMode) {
                _insertBus.clearParameters();
            }


           _insertBus.setString(1, business.businessKey);
           _insertBus.setString(2, business.authorizedName);
           _insertBus.setString(3, UDDIHelper.getDefaultNameValue(business.getname()));
           _insertBus.setString(4, UDDIHelper.getDefaultDescriptionValue(business.getdescription()));
           _insertBus.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));

           _namesWriter.saveNames(business.businessKey, business.getname(), (short) 0, true);
           _descsWriter.saveDescriptions(business.businessKey, business.getdescription(),
                                        (short) 0, true);

           keyedReference[] keyedRefs = business.getcategoryBag();
           _keyedRefWriter.saveKeyedRef(business.businessKey, (short) 1,
                            (short) 0, keyedRefs, true);

           keyedRefs = business.getidentifierBag();
           _keyedRefWriter.saveKeyedRef(business.businessKey, (short) 0,
                                    (short) 0, 
                                    keyedRefs, 
                                    true);

           discoveryURL[] urls = business.getdiscoveryURLs();
           _discWriter.saveDiscovery(business.businessKey, urls, true);

           _contactWriter.saveContact(business.businessKey, business.getcontacts(), true);

            _logger.debug("About to execute: " + BUS_INSERT);

            if (_batchMode) {
                _insertBus.addBatch();
            } else {
                _insertBus.executeUpdate();
            }
        } catch(SQLException se) {
           // Prints each chained SQLException message to standard output before wrapping the first
           // exception, so that driver errors after the first one are visible.
           SQLException seNext = se.getNextException();
           while(seNext != null) {
              System.out.println(seNext.getMessage());
              seNext = seNext.getNextException();
           }
           throw new SqlRuntimeJdbcException((short) 18, se);
       }
    }


    /**
     * Discovery URLs and contacts are deleted and then saved again with flag true, as on insert,
     * while keyed references, names and descriptions are saved with flag false. The bus_ent row
     * gets new name, description and modified values. In immediate mode a count of 0 runs the
     * ownership check and then raises a not-found UDDIFaultException.
     */
    private void updateBusiness(businessEntity business)
        throws JdbcException, UDDIFaultException {
        try {

            _discWriter.deleteDiscovery(business.businessKey);
            _contactWriter.deleteContact(business.businessKey);

            if (!_batchMode) {
                _updateBus.clearParameters();
            }

            _updateBus.setString(1, UDDIHelper.getDefaultNameValue(business.getname()));
            _updateBus.setString(2, UDDIHelper.getDefaultDescriptionValue(business.getdescription()));

            _updateBus.setTimestamp(3, new java.sql.Timestamp(System.currentTimeMillis()));

            _updateBus.setString(4, business.businessKey);
            _updateBus.setString(5, business.authorizedName);

            keyedReference[] keyedRefs = business.getcategoryBag();
            _keyedRefWriter.saveKeyedRef( business.businessKey, (short) 1,
            (short) 0, keyedRefs, false);

            keyedRefs = business.getidentifierBag();
            _keyedRefWriter.saveKeyedRef(business.businessKey, (short) 0,
                                        (short) 0, keyedRefs, false);

            _namesWriter.saveNames(business.businessKey, business.getname(), (short) 0, false);
            _descsWriter.saveDescriptions(business.businessKey, business.getdescription(),
                                            (short) 0, false);

            discoveryURL[] urls = business.getdiscoveryURLs();
            _discWriter.saveDiscovery(business.businessKey, urls, true);

            _contactWriter.saveContact(
                business.businessKey, 
                business.getcontacts(), 
                true);

             if (_batchMode) {
                _updateBus.addBatch();
            } else {
                int res = _updateBus.executeUpdate();
                if (res == 0) {
                   DBUtil.verifyAuthorizedName(business.authorizedName, business.businessKey, 
                                        "bus_ent", "bus_key_pk", _connection);
                   throw new UDDIFaultException (10210,
                    "Business entity not found " + business.businessKey);
               }
            }
        } catch(SQLException se) {
           throw new SqlRuntimeJdbcException((short) 17, se);
        }
    }



    /**
     * Looks up auth_name for key in the given table. The table name and key column are
     * concatenated into the SQL, and the key is bound as a parameter. No row raises a
     * UDDIFaultException with code 10210; a null or different stored name raises one with code
     * 10140.
     */
    public static void verifyAuthorizedName1111(String authorizedName, 
                                      String key, String table, String keyField, Connection connection)
                                      throws SQLException, UDDIFaultException {
            String authNameSelect = "SELECT auth_name " +
                                    "FROM " + table +
                                    " WHERE " + keyField + "=?";

            PreparedStatement statement = connection.prepareStatement(authNameSelect);
            statement.setString(1, key);
              _logger.debug("will execute verify auth name select "+authNameSelect);  
                        System.out.println("will execute verify auth name select "+authNameSelect);

            ResultSet result = statement.executeQuery();
            try {
                if (!result.next()) {
                    throw new UDDIFaultException (10210,
                    "Record with key not found " + key);
                } else {
                    String storedAuthName = result.getString(1);
                    if (storedAuthName == null || 
                        ! storedAuthName.equals(authorizedName)) {

                        throw new UDDIFaultException (10140,
                        "User mismatch " + authorizedName);
                    }
                }
            } finally {
                // Closing the statement also closes its result set.
                statement.close();
            }
    }


    /**
     * Makes the same checks as verifyAuthorizedName1111 but runs the complete query supplied by
     * the caller, which must return auth_name as its first column. key is used only in the fault
     * message.
     */
    public static void verifyAuthorizedName2222(
        String authorizedName, String key, String authNameSelect,
        Connection connection)
        throws SQLException, UDDIFaultException 
    {
        Statement selectAuthName = connection.createStatement();
        _logger.debug(
            "will execute verify auth name select "+authNameSelect);  
                      System.out.println(
                          "auth name "+authorizedName+
                          "  Will execute verify auth name select "+authNameSelect);
        ResultSet result = selectAuthName.executeQuery(authNameSelect);
          try {
            if (!result.next()) {
                throw new UDDIFaultException (10210,
                "Record with key not found " + key);
            } else {
                String storedAuthName = result.getString(1);
                if (storedAuthName == null ||
                    ! storedAuthName.equals(authorizedName)) {
                    throw new UDDIFaultException(
                            10140,
                            "User mismatch " + authorizedName);
                }
            }
        } finally {
            selectAuthName.close();
        }
    }


    /**
     * Close the writer.
     */
    public void close()
	    throws JdbcException {
        // Closes the three statements, then the child writers, and drops the connection reference.
        // The child writers exist only after connectionSettings has run.
        _logger.debug("Closing businessEntityWriter.");

        // Close any statements created
        JdbcHelper.close(_insertBus);
        JdbcHelper.close(_updateBus);
        JdbcHelper.close(_deleteBus);

        _keyedRefWriter.close();
        _discWriter.close();
        _contactWriter.close();
        _namesWriter.close();
        _descsWriter.close();

        _connection = null;
    }
}
