/*
 * Reads tModels from the database. findTModel runs the SQL built by TModelFindQualifier and
 * returns key-and-name infos, getTModel loads one full tModel with its descriptions, overview doc
 * and keyed references, and getRegistreredInfo lists the non-hidden tModels of an authorized name.
 * Statements and the child readers for keyed references, names and descriptions are created per
 * connection in connectionSettings and shared by all calls until close. Both list methods fetch
 * one row past the requested limit to detect truncation.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.description;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelInfo;
import com.gallerel.uddi.v2.infomodel.tModelList;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class TModelReader extends TransactionState {

  /**
   * This class handles searches on the tModelKeys.
   */

  public TModelReader() throws SQLException {
  }

  public TModelReader(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  public void transactionCreated(Connection conn) throws SQLException {
    connectionSettings( conn );
  }

  /**
   * The child readers are built on the same connection, so their lookups see the same
   * transaction's data; auto-commit is left as the connection has it.
   */
  private void connectionSettings( Connection conn ) throws SQLException {
    conn.setReadOnly( false );

    _keyedReferencesReader = new KeyedReferenceReader(conn);
    _namesReader = new NamesReader(conn);
    _descsReader = new DescriptionsReader(conn);

    _selectByKey = conn.prepareStatement( SELECT_BY_KEY );
    _selectInfoByDefaultName = conn.prepareStatement( SELECT_INFO_BY_NAME );
    _selectInfoByAuthName = conn.prepareStatement( SELECT_INFO_BY_AUTH_NAME );
    // A plain Statement serves findTModel because its SQL text is built per request rather than
    // bound through parameters.
    _findTModel = conn.createStatement();
  }

  /**
   * Runs the query built by TModelFindQualifier and returns the matching
   * tModel infos, marking the list as truncated when maxRows is exceeded.
   */

  public tModelList findTModel(find_tModel findTModel) throws JdbcException,
      UDDIFaultException {
    ArrayList ar = new ArrayList();
    TModelFindQualifier tf = new TModelFindQualifier(findTModel);
    // A null or non-positive maxRows means no limit.
    int max_rows = 0;
    if (findTModel.maxRows != null) {
      max_rows = findTModel.maxRows;
    }
    ResultSet rs = null;
    tModelList tmList = null;
    try {
      tmList = new tModelList();
      // The max-rows setting stays on the shared statement between calls, so it is set on every
      // call and reset to 0 for unlimited searches. Example: maxRows 10 sets 11; the loop stops
      // after the 10th row and an 11th row found afterwards marks the list truncated.
      if (max_rows > 0) {
        // fetch 1 more row than requested to check for data truncation
        _findTModel.setMaxRows(max_rows + 1);
      } else {
        _findTModel.setMaxRows(0);
      }
      _logger.debug("tModelFindQuery: " + tf);
      // The qualifier's string form is the complete query text executed here.
      rs = _findTModel.executeQuery(tf.toString());
      tModelInfo tm = null;
      int rowCount = 0;
      while (rs.next()) {
        tm = new tModelInfo();
        tm.tModelKey = rs.getString(1);
        tm.setname( UDDIHelper.createName( rs.getString(2) ) );
        ar.add(tm);
        // check for truncation
        if (max_rows > 0) {
          rowCount++;
          if (rowCount == max_rows)
            break;
        }
      }
      // rowCount only grows when a limit is set, so no lookahead happens for unlimited searches.
      if (rowCount > 0) {
        if (rs.next()) {
          tmList.truncated = true;
        }
      }
    } catch (SQLException se) {
      throw new UDDIFaultException(se);
    } finally {
      JdbcHelper.close(rs);
    }

    // set the tModels in the list
    int sz = ar.size();
    // An empty result still gives the list a zero-length array.
    tModelInfo tmInfos[] = new tModelInfo[sz];
    tmInfos = (tModelInfo[]) ar.toArray(new tModelInfo[sz]);

    tmList.settModelInfos(tmInfos);
    return tmList;
  }

  // returns the full tModel details

  public tModel getTModel(String tmodelKey) throws UDDIFaultException,
      JdbcException {
    tModel tmodel = null;
    ResultSet rs = null;
    try {
      // The shared statement's previous key is cleared before the new one is bound.
      _selectByKey.clearParameters();
      _selectByKey.setString(1, tmodelKey);
      _logger
        .debug( new StringBuffer().append("About to execute: ")
             .append( SELECT_BY_KEY ).append("; + for ")
             .append( tmodelKey ).toString() );
      rs = _selectByKey.executeQuery();
      if (rs.next()) {
        tmodel = new tModel();
        // Only columns 1 to 4 and 7 of SELECT_BY_KEY are read; descriptions come from the
        // descriptions reader instead, with one type code for the tModel itself and another for
        // its overview doc.
        tmodel.tModelKey = (String) rs.getObject(1);
        tmodel.authorizedName = rs.getString(2);
        tmodel.operator = rs.getString(3);
        // load the default name
        tmodel.setname( UDDIHelper.createName( rs.getString(4) ) );
        // load up all the extra values for this entity
        tmodel.setdescription( _descsReader.getDescriptions(
          ( short ) 2, tmodel.tModelKey ) );
        description[] overviewDescs = _descsReader.getDescriptions(
         ( short ) 3, tmodel.tModelKey );
        String overviewUrl = rs.getString(7);
        // An overviewDoc is attached only when there are overview descriptions or a URL; with
        // neither, the tModel is returned without one.
        if ( overviewDescs != null || overviewUrl != null ) {
          overviewDoc  overview= new overviewDoc();
          overview.setdescription( overviewDescs );
          overview.setoverviewURL( overviewUrl );
          tmodel.setoverviewDoc( overview );
        }
        // tModel keyedRefs
        tmodel.setcategoryBag( _keyedReferencesReader.getKeyedReferences(
            tmodelKey, ( short ) 1 ) );
        // Reference type 1 filled the category bag above; type 0 fills the identifier bag.
        tmodel.setidentifierBag( _keyedReferencesReader.getKeyedReferences(
            tmodelKey, ( short ) 0 ) );
      } else {
        // A missing key is reported as fault 10210; the handler below catches only SQLException,
        // so this fault reaches the caller unchanged.
        throw new UDDIFaultException( 10210,
            "tModel key not found " + tmodelKey);
      }
    } catch (SQLException se) {
      throw new UDDIFaultException(se);
    } finally {
      JdbcHelper.close(rs);
    }
    return tmodel;

  }

  /**
   * Used by get_registeredInfo to list the tModels owned by an authorized name.
   * 
   */
  public void getRegistreredInfo(String authorizedName, 
      registeredInfo regInfo, int max_rows) throws JdbcException, UDDIFaultException {
    ArrayList list = new ArrayList();
    ResultSet rs = null;
    try {
      _selectInfoByAuthName.clearParameters();
      // Unlike findTModel, the limit comes from the caller and the statement's parameters are
      // cleared first; zero or less means no limit.
      if ( max_rows > 0 ) {
        // fetch 1 more row than requested to check for data truncation
        _selectInfoByAuthName.setMaxRows(max_rows + 1);
      } else {
        _selectInfoByAuthName.setMaxRows(0);
      }
      _selectInfoByAuthName.setString( 1, authorizedName );
      _logger.debug(new StringBuffer().append("About to execute: ")
              .append( SELECT_INFO_BY_AUTH_NAME ).append( "; + for " )
              .append( authorizedName ).toString() );
      rs = _selectInfoByAuthName.executeQuery();
      int rowCount = 0;
      while (rs.next()) {
        tModelInfo tm = new tModelInfo();
        tm.tModelKey = rs.getString(1);
        tm.setname(UDDIHelper.createName( rs.getString(2) ) );
        list.add(tm);
        // check for truncation
        if (max_rows > 0) {
          rowCount ++;
          if (rowCount == max_rows) { break; }
        }
      } 
      // only look ahead when the loop stopped at the row limit
      if (max_rows > 0 && rowCount == max_rows) {
        // Example: max_rows 5 with 6 matching rows stops the loop at the fifth, and the sixth
        // found here sets regInfo.truncated.
        if (rs.next()) {
          regInfo.truncated = true;
        }
      }      
    } catch (SQLException se) {
      throw new UDDIFaultException(se);
    }finally {
      JdbcHelper.close(rs);
    }
    int size = list.size();
    tModelInfo[] infos = new tModelInfo[size];
    infos = (tModelInfo [])list.toArray(infos);
    // The infos are written into regInfo rather than returned, so the caller's registeredInfo
    // receives them directly.
    regInfo.settModelInfos(infos);
  } // ends getRegistreredInfo

  /**
   * Closes every statement and child reader created in connectionSettings; the connection itself
   * is not closed here.
   */
  public void close() throws JdbcException {
    JdbcHelper.close(_selectInfoByDefaultName);
    JdbcHelper.close( _selectByKey );
    JdbcHelper.close( _selectInfoByAuthName );
    
    JdbcHelper.close(_findTModel);

    _keyedReferencesReader.close();
    _namesReader.close();
    _descsReader.close();
  }

  private PreparedStatement _selectByKey = null;
  private PreparedStatement _selectInfoByDefaultName = null;
  private PreparedStatement _selectInfoByAuthName = null;
  
  private Statement _findTModel = null;

  private KeyedReferenceReader _keyedReferencesReader = null;

  private NamesReader _namesReader = null;

  private DescriptionsReader _descsReader = null;
  
  // SQL statements prepared by this reader

  private static final String SELECT_BY_KEY = "SELECT t.tmodel_key_pk, t.auth_name, t.operator,"
      + " t.name, t.description,  t.overview_desc, t.overview_url"
      + " FROM tmodel t WHERE t.tmodel_key_pk= ?";

  private static final String SELECT_INFO_BY_NAME = "SELECT t.tmodel_key_pk, t.name"
      + " FROM tmodel t WHERE t.name LIKE ? and t.hidden=0";

  /**
   * Only tModels with hidden=0 are listed, as in the find query, which filters on hidden = '0'.
   */
  private static final String SELECT_INFO_BY_AUTH_NAME = 
    "SELECT t.tmodel_key_pk, t.name"
    + " FROM tmodel t WHERE (t.auth_name= ? and t.hidden=0)";

}
