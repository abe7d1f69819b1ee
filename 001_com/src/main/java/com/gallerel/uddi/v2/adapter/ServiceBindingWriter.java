/*
 * Inserts, updates and deletes binding rows and keeps the related tModel instance info rows in
 * step through a TModelInstanceWriter on the same connection, using a ServiceBindingReader there
 * to find the bindings of a service. connectionSettings, run by the connection constructor or by
 * transactionCreated, must come before any write; it prepares the statements, turns auto-commit
 * off and remembers the connection. Updates and deletes match on both binding key and authorized
 * name. When _batchMode is on, row writes are only queued and the transaction callbacks run or
 * discard them; otherwise each write runs at once and must touch exactly one row.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.accessPoint;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.hostingRedirector;
import com.gallerel.uddi.v2.infomodel.tModelInstanceInfo;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ServiceBindingWriter extends TransactionState {

    // insert service bindings info into a table
    private PreparedStatement _insertServiceBinding = null;

    // update a service binding.
    private PreparedStatement _updateServiceBinding = null;

    // delete service bindings info from a table
    private PreparedStatement _deleteServiceBinding = null;
    private PreparedStatement _deleteAllBindings = null;
    
    /**
     * Chooses between queuing writes with addBatch and running them at once; connectionSettings
     * resets it to false for each new connection.
     */
    private boolean _batchMode = false;

    // Add a service binding
    private static final String SERVICE_BINDING_INSERT =
        "insert into binding " +
        "(binding_pk, description, service_fk, access_point, access_url_type, " +
        "host_redir_fk, modified, auth_name) " +
        "values ( ?, ?, ?, ?, ?, ? ,?, ?)";

	/**
	 * Matching on auth_name as well as the key means a binding owned by another name deletes zero
	 * rows, which deleteBinding treats as a failure.
	 */
	private static final String SERVICE_BINDING_DELETE =
        "delete from binding where (binding_pk=? and auth_name=?)";
    
    /**
     * Shares this writer's connection, so the keys it returns reflect rows changed earlier in the
     * same transaction.
     */
    private ServiceBindingReader _sbReader = null;
    // delete all bindings for a particular service
    private static final String BINDINGS_DELETE_BY_SERVICE =
        "delete from binding where service_fk=?";

    
    /**
     * Parameters 1 to 5 are the new values and 6 to 7 the key and owner, the order
     * updateServiceBinding binds them in.
     */
    private static final String SERVICE_BINDING_UPDATE = 
        "update binding set " +
        	"description=?, " +
        	"access_point=?, " +
        	"access_url_type=?, " +
        	"host_redir_fk=?, " +
        	"modified=? " +
        	"where (binding_pk=? and auth_name=?)";
    
    /**
     * Owns the tModel instance rows of each binding and receives every begin, commit, rollback and
     * close this writer gets.
     */
    private TModelInstanceWriter _tmInstanceWriter = null;
    
    /*
     * Constructor
     */
    public ServiceBindingWriter() throws SQLException {

    }
    /**
     * Prepares everything immediately; the no-argument constructor leaves all statements null
     * until transactionCreated supplies a connection.
     */
    public ServiceBindingWriter(Connection conn) throws SQLException {
        connectionSettings(conn);
    }
    /**
     * Callback for transaction creation.
     * @param conn connection for transaction, will be closed by caller
     * @exception SQLException 
     */
    public void transactionCreated(Connection conn) throws SQLException {

        connectionSettings(conn);
    }
    /**
     * Called if a JDBC transaction should be rolled back.
     * @exception JdbcException
     */
    public void transactionRollback() throws JdbcException {

        // Discards queued rows so a rolled-back transaction's writes are not run by a later
        // commit, then lets the nested writer roll back its own state.
        try {
            if (_batchMode) {
                // If we are in batch mode, clear the batch
                _insertServiceBinding.clearBatch();
                _updateServiceBinding.clearBatch();
                _deleteServiceBinding.clearBatch();
                _deleteAllBindings.clearBatch();
            }
            _tmInstanceWriter.transactionRollback();
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }
    /**
     * Called when a JDBC transaction is started
     * @exception JdbcException
     */
    public void transactionBegin() throws JdbcException  {
        try {
            // Starts each transaction with empty queues in batch mode.
            if (_batchMode) {
                _insertServiceBinding.clearBatch();
                _updateServiceBinding.clearBatch();
                _deleteServiceBinding.clearBatch();
                _deleteAllBindings.clearBatch();
            }
            _tmInstanceWriter.transactionBegin();
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }
    /**
     * Called when a JDBC transaction is committed
     * @exception JdbcException
     */
    public void transactionCommit() throws JdbcException {
        try {
            // Runs the queued writes in a fixed order, deletes first, then inserts, updates and
            // service-wide deletes, and only then the instance info writer's commit; a failing
            // batch skips the rest and surfaces as code 18.
            if (_batchMode) {
                _deleteServiceBinding.executeBatch();
                _insertServiceBinding.executeBatch();
                _updateServiceBinding.executeBatch();
                _deleteAllBindings.executeBatch();
            }
            _tmInstanceWriter.transactionCommit();
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }
    private void connectionSettings(Connection conn) throws SQLException {

        _batchMode = false;
        conn.setAutoCommit(false);
        _insertServiceBinding = conn.prepareStatement(SERVICE_BINDING_INSERT);
        _updateServiceBinding = conn.prepareStatement(SERVICE_BINDING_UPDATE);
        _deleteServiceBinding = conn.prepareStatement(SERVICE_BINDING_DELETE);
        _deleteAllBindings = conn.prepareStatement(BINDINGS_DELETE_BY_SERVICE);
        _tmInstanceWriter = new TModelInstanceWriter(conn);
        _sbReader = new ServiceBindingReader(conn);
        _connection = conn;
    }


    /**
     * Save the binding template
     * @param binding
     * @param isNew
     * @param authorizedName
     * @throws JdbcException
     * @throws UDDIFaultException
     */
    public void saveServiceBinding(bindingTemplate binding, boolean isNew, String authorizedName)
            throws JdbcException, UDDIFaultException {

        // isNew chooses an insert, which needs a fresh key, or an update of an existing row owned
        // by authorizedName.
        if (isNew) {
            insertServiceBinding(binding, authorizedName);
        } else {
            updateServiceBinding(binding, authorizedName);
        }
    }


    /**
     * delete a particular binding
     * @param binding
     * @throws JdbcException
     */
    public void deleteBinding(bindingTemplate binding, String authorizedName)
            throws JdbcException, UDDIFaultException {

        deleteBinding( binding.bindingKey, authorizedName );
    }


    /**
     * This core delete works without the use of the template
     * and can be called where we know the binding key.
     * 
     * @param binding_key
     * @throws JdbcException
     * @throws UDDIFaultException
     */
    public void deleteBinding(String binding_key, String authorizedName)
            throws JdbcException, UDDIFaultException {

        try {
            
            // Outside batch mode the previous call's parameters are cleared first; in batch mode
            // both parameters are overwritten before addBatch anyway.
            if (_batchMode == false) {
                _deleteServiceBinding.clearParameters();
            }
            _deleteServiceBinding.setString(1, binding_key);
            _deleteServiceBinding.setString(2, authorizedName);
            _logger.debug( "About to execute: " + SERVICE_BINDING_DELETE);
            if (_batchMode) {
                _deleteServiceBinding.addBatch();
            } else {
                int res = _deleteServiceBinding.executeUpdate();
                // Zero rows means the key is missing or owned by another name;
                // verifyAuthorizedName runs first, and if it returns, fault 10210 reports the key
                // as not found.
                if (res != 1) {
                    DBUtil.verifyAuthorizedName(
                       authorizedName, binding_key, "binding", "binding_pk", _connection);

                    throw new UDDIFaultException(10210,
                        "Service binding key '" + binding_key + "' not found on delete.");
                }
            }

            // Instance info rows for the key are removed through the nested writer whether the
            // binding delete ran or was only queued.
            _tmInstanceWriter.deleteTModelInstanceInfos(binding_key);
		} catch (SQLException se) {
			throw new SqlRuntimeJdbcException((short) 19, se);
		}
    }


    /**
     * delete all the binding templates that lie under service.
     * @param parent_guid
     * @throws JdbcException
     */
    public void deleteServiceBindings(String parent_guid, String authorizedName)
            throws JdbcException, UDDIFaultException {

        // Keys come from the reader on the same connection; with no bindings nothing is deleted,
        // and outside batch mode the first key not owned by authorizedName stops the loop with a
        // fault, leaving earlier deletes in the open transaction.
        String[] sbKeys = 
            _sbReader.getServiceBindingKeys(parent_guid);
        if (sbKeys != null && sbKeys.length > 0) {
            // iterate throurgh the binding keys,
            // and delete them one by one
            for (int idx = 0; idx < sbKeys.length; idx++) {
                deleteBinding(sbKeys[idx], authorizedName);
            }
        }
    }

    /**
     * insert a serviceBinding
     * @param binding
     * @throws JdbcException
     */
    private void insertServiceBinding(bindingTemplate binding, String authorizedName)
            throws JdbcException {

        try {
            if (_batchMode == false) {
                _insertServiceBinding.clearParameters();
            }

            // A null or empty key is refused before any parameter is bound; the JdbcException is
            // then wrapped by the catch below as code 18.
            if (binding.bindingKey == null ||
                    binding.bindingKey.equals("")) {
                throw new JdbcException(
                    "Wrong binding key: " + binding.bindingKey);
            }
            _insertServiceBinding.setString(1, binding.bindingKey);
            _insertServiceBinding.setString(2, 
                UDDIHelper.getDefaultDescriptionValue(binding.getdescription()));
            _insertServiceBinding.setString(3, binding.serviceKey);
            // Both parts are written independently: a missing accessPoint stores null access point
            // and URL type, a missing hostingRedirector stores a null host_redir_fk.
            accessPoint ap = binding.getaccessPoint();
            hostingRedirector hr = binding.gethostingRedirector();
            if (ap != null) {
                _insertServiceBinding.setString(4, ap._simpleTypeValue);
                _insertServiceBinding.setString(5, ap.URLType);
            }  else {   // For now - best answer
                _insertServiceBinding.setString(4, null);
                _insertServiceBinding.setString(5, null);
            }
            if (hr != null) {
                _insertServiceBinding.setString(6, hr.bindingKey);
            } else {    // For now - best answer
                _insertServiceBinding.setString(6, null);
            }
            // The modified column gets the clock time at the moment of binding, not at commit.
            _insertServiceBinding.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            _insertServiceBinding.setString(8, authorizedName);
            
            _logger.debug( "About to execute: " + SERVICE_BINDING_INSERT +
                " using binding_key=" + binding.bindingKey);

            if (_batchMode) {
                _insertServiceBinding.addBatch();
            } else {
                int result = _insertServiceBinding.executeUpdate();
                // Outside batch mode exactly one inserted row is expected; any other count raises
                // JdbcException, wrapped as code 18.
                if (result != 1) {
                    throw new JdbcException(
                        "insert binding result is incorrect (" + result +
                        ") for binding key = " + binding.bindingKey);
                }
            }
            
            // Insert the instance info
            tModelInstanceInfo[] tInfos = binding.gettModelInstanceDetails();
            // Each instance info is saved under this binding's key; a null array saves nothing.
            if (tInfos != null) {
                for (int idx = 0; idx < tInfos.length; idx++) {
                    _tmInstanceWriter.saveTModelInstanceInfo(binding.bindingKey, tInfos[idx], true);
                }
            }
            _logger.debug("Leaving insert binding code ");
        } catch (Throwable se) {
             throw new SqlRuntimeJdbcException((short) 18, se);
        }
    }


    /**
     * update a specific service binding
     * @param binding
     * @throws JdbcException
     */
    private void updateServiceBinding(bindingTemplate binding, String authorizedName)
            throws JdbcException, UDDIFaultException {

        try {
            if (_batchMode == false) {
                _updateServiceBinding.clearParameters();
            }

            // Parameters follow SERVICE_BINDING_UPDATE: description, access point, URL type,
            // redirector key and timestamp, then key and owner in the where clause; null parts are
            // stored as nulls as in insertServiceBinding.
            _updateServiceBinding.setString(1, 
                UDDIHelper.getDefaultDescriptionValue(binding.getdescription()));
            accessPoint ap = binding.getaccessPoint();
            hostingRedirector hr = binding.gethostingRedirector();
            if (ap != null) {
                _updateServiceBinding.setString(2, ap._simpleTypeValue);
                _updateServiceBinding.setString(3, ap.URLType);
            }  else {   // For now - best answer
                _updateServiceBinding.setString(2, null);
                _updateServiceBinding.setString(3, null);
            }
            if (hr != null) {
                _updateServiceBinding.setString(4, hr.bindingKey);
            } else {    // For now - best answer
                _updateServiceBinding.setString(4, null);
            }
            _updateServiceBinding.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            _updateServiceBinding.setString(6, binding.bindingKey);
            _updateServiceBinding.setString(7,authorizedName);
            
            _logger.debug( "About to execute: " + SERVICE_BINDING_UPDATE +
                    "using binding_key=" + binding.bindingKey);
            if (_batchMode) {
                _updateServiceBinding.addBatch();
            } else {
                int result = _updateServiceBinding.executeUpdate();
                // A count other than one means no row matched both key and authorized name;
                // verifyAuthorizedName is consulted before fault 10210 is raised.
                if (result != 1) {
                    
                    DBUtil.verifyAuthorizedName(
                            authorizedName, binding.bindingKey, "binding", "binding_pk", _connection);

                    throw new UDDIFaultException(10210,
                            "Service binding key '" + binding.bindingKey + "' not found on delete.");
                }
            }
            // Now Delete instance info
            _tmInstanceWriter.deleteTModelInstanceInfos(binding.bindingKey);
            
            // Insert the instance info
            tModelInstanceInfo[] tInfos = binding.gettModelInstanceDetails();
            if (tInfos != null) {
                for (int idx = 0; idx < tInfos.length; idx++) {
                    _tmInstanceWriter.saveTModelInstanceInfo(binding.bindingKey, tInfos[idx], true);
                }
            }
        }
        catch (SQLException se) {
            // SQLException is reported as code 17, unlike code 18 for inserts and 19 for deletes.
            throw new SqlRuntimeJdbcException((short) 17, se);
        }
    }


    /**
     * Close these connections
     * @throws JdbcException
     */
    public void close() throws JdbcException {

        // Closes the four statements, then the nested writer and reader, and drops the connection
        // reference without closing the connection, which its owner closes.
        JdbcHelper.close(_insertServiceBinding);
        JdbcHelper.close(_updateServiceBinding);
        JdbcHelper.close(_deleteServiceBinding);
        JdbcHelper.close(_deleteAllBindings);
        _tmInstanceWriter.close();
        _sbReader.close();
        _connection = null;
    }
}
