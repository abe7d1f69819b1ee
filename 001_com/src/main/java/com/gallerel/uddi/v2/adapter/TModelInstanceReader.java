/*
 * Reads the tModel instance rows stored for one binding from tmodel_info and turns each into a
 * tModelInstanceInfo carrying its description, overview doc and instance parameters. One prepared
 * statement is created per connection, in the constructor and again in transactionCreated, and
 * reused by every lookup until close releases it.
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TModelInstanceReader extends TransactionState {
  
  public TModelInstanceReader(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  public void transactionCreated(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  /**
   * Sets the connection to read-write with auto-commit off before preparing the select, so lookups
   * run inside the connection's open transaction instead of committing per statement.
   */
  private void connectionSettings( Connection conn ) throws SQLException {
    conn.setReadOnly( false );
    conn.setAutoCommit( false );

    _selectTModelInst = conn.prepareStatement( TMODEL_INSTANCE_SELECT );
  }
  
  
  /**
   * getTModelInstanceInfos is responsible for getting all the tModel Instance Infos
   * from a binding template based on the binding template key passed in 
   */
  
  public tModelInstanceInfo[] getTModelInstanceInfos(String guid_key)
      throws JdbcException {
    tModelInstanceInfo tModelInstInfo[] = null;
    ResultSet rs = null;
    // The statement is shared across calls, so parameters and warnings left from the previous
    // lookup are cleared before the new binding key is bound.
    try {
      // reset
      _selectTModelInst.clearBatch();
      _selectTModelInst.clearWarnings();
      _selectTModelInst.clearParameters();
      _selectTModelInst.setString(1, guid_key);
      rs = _selectTModelInst.executeQuery();
      ArrayList ar = new ArrayList();
      tModelInstanceInfo tm = null;
      instanceDetails id = null;
      overviewDoc od = null;
      // Columns follow TMODEL_INSTANCE_SELECT: tModel key, description, overview description,
      // overview URL, instance parameters. Every row always gets an instanceDetails holding an
      // overviewDoc, even when those columns are null.
      while ( rs.next() ) {
        tm = new tModelInstanceInfo();
        tm.tModelKey = rs.getString(1);
        tm.setdescription( UDDIHelper.createDescriptions( rs
            .getString(2)));
        id = new instanceDetails();
        od = new overviewDoc();
        od.setdescription( UDDIHelper.createDescriptions( rs.getString(3)));
        od.setoverviewURL( rs.getString(4));
        id.setoverviewDoc( od );
        id.setinstanceParms( rs.getString(5) );
        tm.setinstanceDetails( id );
        ar.add( tm );
      }
      // A binding key with no rows yields an empty array, never null.
      int count = ar.size();
      tModelInstInfo = (tModelInstanceInfo[])ar.toArray(new tModelInstanceInfo[count]);
      return tModelInstInfo;
    } catch ( SQLException se ) {
      throw new SqlRuntimeJdbcException((short) 20, se);
    } finally {
      JdbcHelper.close(rs);
    }

  } //ends getTModelInstanceInfos
  public void close() throws JdbcException {
    JdbcHelper.close( _selectTModelInst );
  }
  
  private PreparedStatement _selectTModelInst = null;

  private static final String TMODEL_INSTANCE_SELECT = "select t.tmodel_fk,"
      + "t.description,t.overview_desc, t.overview_url, t.instance_params"
      +" from tmodel_info t where t.binding_fk=?";

}
