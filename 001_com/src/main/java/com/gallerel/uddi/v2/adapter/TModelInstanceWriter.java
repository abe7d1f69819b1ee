/*
 * Writes the tModel instance rows of a binding into tmodel_info. saveTModelInstanceInfo sends each
 * info to an insert or an update according to isNew, and deleteTModelInstanceInfos removes the
 * rows of a binding key. Three prepared statements are created per connection and shared by all
 * calls. When _batchMode is set, calls only queue rows with addBatch and transactionCommit sends
 * the queued deletes, inserts and updates; otherwise each call executes at once. The statements
 * stay open until close.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.instanceDetails;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.tModelInstanceInfo;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TModelInstanceWriter extends TransactionState {

  public TModelInstanceWriter(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  public void transactionCreated(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  /**
   * Discards rows queued in batch mode so that a rolled-back transaction does not send them along
   * with a later commit.
   */
  public void transactionRollback() throws JdbcException {
    try {
      if (_batchMode) {
        _insertTModelInstance.clearBatch();
        _updateTModelInstance.clearBatch();
        _deleteTModelInstance.clearBatch();
      }
    } catch (SQLException se) {
      throw new SqlRuntimeJdbcException((short) 18, se);
    }
  } 
  
  /**
   * Each transaction starts with empty batches, for the same reason as on rollback.
   */
  public void transactionBegin() throws JdbcException {
    try {
      if (_batchMode) {
        _insertTModelInstance.clearBatch();
        _updateTModelInstance.clearBatch();
        _deleteTModelInstance.clearBatch();
      }
    } catch (SQLException se) {
      throw new SqlRuntimeJdbcException((short) 18, se);
    }
  }  
  
  public void transactionCommit() throws JdbcException {
    try {
      // Deletes are sent before inserts so that a binding whose rows are deleted and re-added in
      // the same transaction keeps the newly inserted rows.
      if (_batchMode) {
        _deleteTModelInstance.executeBatch();
        _insertTModelInstance.executeBatch();
        _updateTModelInstance.executeBatch();
      }
    } catch (SQLException e) {
      throw new SqlRuntimeJdbcException((short) 18, e);
    }
  }
  

  /**
   * Each new connection starts with _batchMode false, so statements run immediately unless the
   * flag is changed afterwards; auto-commit is turned off so the writes stay in the connection's
   * transaction.
   */
  private void connectionSettings( Connection conn ) throws SQLException {
    _batchMode = false;
        
    conn.setAutoCommit( false );
    _insertTModelInstance = conn.prepareStatement(TMODEL_INST_INSERT);
    _updateTModelInstance = conn.prepareStatement(TMODEL_INST_UPDATE);
    _deleteTModelInstance = conn.prepareStatement(TMODEL_INST_DELETE);
  }

  /**
   * The choice between insert and update rests on the caller's isNew flag; an update for a binding
   * and tModel pair with no row changes nothing, since its row count is not checked.
   */
  public void saveTModelInstanceInfo(String service_binding_key,
      tModelInstanceInfo tmInfo, boolean isNew) throws JdbcException {
    if (isNew) {
      insertTModelInstanceInfo(service_binding_key, tmInfo);
    } else {
      updateTModelInstanceInfo(service_binding_key, tmInfo);
    }
  }

  public void deleteTModelInstanceInfos(String service_binding_key) throws JdbcException {
    // Parameters are cleared only when executing directly; in batch mode the key is bound again on
    // each call before addBatch.
    try {
      // reset
      if (!_batchMode) {
        _deleteTModelInstance.clearParameters();
      }
      _deleteTModelInstance.setString(1, service_binding_key);
      if (_batchMode) {
        _deleteTModelInstance.addBatch();
      } else {
        _deleteTModelInstance.executeUpdate();
      }
    } catch (SQLException se) {
      throw new SqlRuntimeJdbcException((short) 19, se);
    }
  }

  /**
   * Parameters are bound out of column order: instance parameters (6) are set while checking
   * instanceDetails, the overview fields (4, 5) after it, and all six are bound on every call with
   * null for what is missing. Example: an instanceDetails with parameters but no overviewDoc
   * stores those parameters with a null overview description and URL.
   */
  private void insertTModelInstanceInfo(String service_binding_key,
      tModelInstanceInfo tmInfo) throws JdbcException {
    try {
      // reset
      if (!_batchMode) {
        _insertTModelInstance.clearParameters();
      }
      _insertTModelInstance.setString(1, service_binding_key);
      _insertTModelInstance.setString(2, tmInfo.tModelKey);
      _insertTModelInstance.setString(3, UDDIHelper
          .getDefaultDescriptionValue(tmInfo.getdescription()));
      String overviewDesc = null;
      String overviewUrl = null;
      instanceDetails id = tmInfo.getinstanceDetails();
      overviewDoc doc = null;
      if ( id != null ) {
        _insertTModelInstance.setString( 6, id.getinstanceParms());
        doc = id.getoverviewDoc();
        if ( doc != null ) {
          overviewDesc = UDDIHelper.getDefaultDescriptionValue( doc.getdescription() );
          overviewUrl = doc.getoverviewURL();
        }
      } else {
        // allow nulls
        _insertTModelInstance.setString( 6, null );
      }
      _insertTModelInstance.setString(4, overviewDesc );
      _insertTModelInstance.setString(5, overviewUrl );
      
      if (_batchMode) {
        _insertTModelInstance.addBatch();
      } else {
        _insertTModelInstance.executeUpdate();
      }
    } catch (SQLException se) {
      throw new SqlRuntimeJdbcException((short) 18, se);
    }
  }

  /**
   * Binds the new values first (1 to 4) and the row's identity last (5 binding key, 6 tModel key),
   * matching TMODEL_INST_UPDATE; a missing instanceDetails or overviewDoc leaves those columns
   * null, as on insert.
   */
  private void updateTModelInstanceInfo(String service_binding_key,
      tModelInstanceInfo tmInfo) throws JdbcException {
    try {
      // reset
      if (!_batchMode) {
        _updateTModelInstance.clearParameters();
      }
      _updateTModelInstance.setString(1, UDDIHelper
          .getDefaultDescriptionValue(tmInfo.getdescription()));
      String overviewDesc = null;
      String overviewUrl = null;
      instanceDetails id = tmInfo.getinstanceDetails();
      overviewDoc doc = null;
      if ( id != null ) {
        _updateTModelInstance.setString( 2, id.getinstanceParms());
        doc = id.getoverviewDoc();
        if ( doc != null ) {
          overviewDesc = UDDIHelper.getDefaultDescriptionValue( doc.getdescription() );
          overviewUrl = doc.getoverviewURL();
        }
      } else {
        // allow nulls
        _updateTModelInstance.setString( 2, null );
      }
      _updateTModelInstance.setString(3, overviewDesc );
      _updateTModelInstance.setString(4, overviewUrl );
      _updateTModelInstance.setString(5, service_binding_key);
      _updateTModelInstance.setString(6, tmInfo.tModelKey);

      if (_batchMode) {
        _updateTModelInstance.addBatch();
      } else {
        _updateTModelInstance.executeUpdate();
      }
    } catch (SQLException se) {
      throw new SqlRuntimeJdbcException((short) 17, se);
    }
  }

  
  // closes the statements that we used.

  public void close() throws JdbcException {
    JdbcHelper.close(_insertTModelInstance);
    JdbcHelper.close(_updateTModelInstance);
    JdbcHelper.close(_deleteTModelInstance);
  }

  private PreparedStatement _insertTModelInstance = null;

  private PreparedStatement _updateTModelInstance = null;

  private PreparedStatement _deleteTModelInstance = null;

  /**
   * Decides between queueing with addBatch and executing at once; the write methods and the
   * transaction callbacks all read it.
   */
  private boolean _batchMode = false;

  private static final String TMODEL_INST_INSERT = "insert into tmodel_info"
      + " (binding_fk, tmodel_fk, description, overview_desc, overview_url, instance_params )"
      + " values ( ?, ?, ?, ?, ?, ? )";

  /**
   * Matches on binding_fk alone, so one call removes every tModel instance row of that binding.
   */
  private static final String TMODEL_INST_DELETE = "delete from tmodel_info where binding_fk=?";

  
  private static final String TMODEL_INST_UPDATE = "update tmodel_info set"
      +" description=? , instance_params=?, overview_desc=?, overview_url=?"
      +" where binding_fk=? and tmodel_fk=?";
}
