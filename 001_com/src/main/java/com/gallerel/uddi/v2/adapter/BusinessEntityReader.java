/*
 * Reads UDDI business entities and business-info summaries from the bus_ent table over one JDBC
 * connection. connectionSettings prepares the statements and creates child readers for names,
 * descriptions, keyed references, discovery URLs and contacts. The query methods select business
 * keys here and then ask those readers for each key's details. The find and registered-info
 * queries set a row limit one above the requested maximum, so reading one extra row tells whether
 * the result was truncated. The connection-bound state comes from the Connection constructor or
 * transactionCreated, and it must exist before any query or close.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.TooManyRowsFoundJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

public class BusinessEntityReader extends TransactionState {
    private PreparedStatement _selectEntity = null;
    private PreparedStatement _selectNames = null;
    private PreparedStatement _findEntitiesByDefaultName = null;
    private PreparedStatement _selectInfoByAuthName = null;
    /**
     * A plain Statement is used because the find_business SQL is built per call from the request.
     * Its max-rows setting persists between calls, so findBusiness sets it again every time.
     */
    private Statement _findBusinesses = null;

    private NamesReader _namesReader = null;
    private DescriptionsReader _descsReader = null;
    private KeyedReferenceReader _keyedRefReader = null;
    private DiscoveryReader _discReader = null;
    private ContactReader _contactReader = null;


    /**
     * The query selects by primary key. getEntity reads only the key and auth_name columns and
     * takes names and descriptions from the child readers.
     */
    private static final String SELECT_BUSINESS_BY_KEY =
            "SELECT b.bus_key_pk, b.name, b.description, b.auth_name " +
            "FROM bus_ent b WHERE b.bus_key_pk=?";

    private static final String BUS_ENTITY_FIND =
            "select b.bus_key_pk from bus_ent b, name n " +
            "where b.bus_key_pk=n.guid_fk and n.type=0 and n.value like ?";


    /**
     * Matches the default name column with LIKE and sorts by name; the bound value first passes
     * through JdbcHelper.escape.
     */
    private static final String SELECT_INFO_BY_DEFAULT_NAME =
            "SELECT b.bus_key_pk, b.name, b.description " +
            "FROM bus_ent b WHERE b.name LIKE ? " +
            "order by b.name";

    /**
     * Matches the owner exactly. It is run with a max-rows limit of maxRows plus one so that
     * truncation can be detected.
     */
    private static final String SELECT_INFO_BY_AUTH_NAME =
            "SELECT b.bus_key_pk, b.name, b.description " +
            "FROM bus_ent b WHERE b.auth_name = ?";


      /**
         * Default constructor
         */
    public BusinessEntityReader()
                throws SQLException {
    }


    public BusinessEntityReader(Connection conn)
        throws SQLException {
        super();
        connectionSettings(conn);
    }

    /**
     * Rebinds the reader to a new connection: every statement and child reader is created again on
     * conn, replacing the previous ones.
     */
    public void transactionCreated(Connection conn) throws SQLException {
        connectionSettings(conn);
    }


    /**
     * Turns off auto-commit so that reads run inside the caller's transaction, then builds the
     * child readers and prepares the statements. An SQLException here propagates unwrapped to the
     * constructor or transactionCreated caller.
     */
    private void connectionSettings(Connection conn)
        throws SQLException
    {
        conn.setReadOnly(false);
        conn.setAutoCommit(false);

        _namesReader = new NamesReader(conn);
        _descsReader =  new DescriptionsReader(conn);
        _keyedRefReader = new KeyedReferenceReader(conn);
        _discReader = new DiscoveryReader(conn);
        _contactReader = new ContactReader(conn);

        _selectEntity
        = conn.prepareStatement(SELECT_BUSINESS_BY_KEY);

        _findEntitiesByDefaultName
        = conn.prepareStatement(SELECT_INFO_BY_DEFAULT_NAME);

        _selectInfoByAuthName
        = conn.prepareStatement(SELECT_INFO_BY_AUTH_NAME);

           _findBusinesses = conn.createStatement();
    }


    /**
     * Runs the SQL that BusinessFindQualifier builds from the request and returns one businessInfo
     * per key, with names and descriptions filled in by the child readers. With maxRows 10 the
     * statement limit becomes 11, the loop stops after 10 rows, and an 11th row sets truncated.
     * With maxRows null, zero or negative the limit is 0 (none) and every row is read. An
     * SQLException is wrapped in SqlRuntimeJdbcException.
     */
    public businessList findBusiness(find_business findBusiness) throws JdbcException, UDDIFaultException {
        ArrayList biList = new ArrayList(); //list of business info
        ResultSet rs = null;
        businessInfo bus_info = null;
        String bus_key = null;

        int max_rows = 0;
        int rowCount = 0;
        try {
            BusinessFindQualifier bfq = new BusinessFindQualifier(findBusiness);
            _logger.debug("find_business generated query: " + bfq);
            if (findBusiness.maxRows != null) {
                max_rows = findBusiness.maxRows.intValue();
                _findBusinesses.setMaxRows(max_rows > 0 ? max_rows + 1 : 0);
            } else {
                // Resets the limit to none; otherwise the shared statement would keep the limit
                // from an earlier call.
                _findBusinesses.setMaxRows(max_rows);
            }
            rs = _findBusinesses.executeQuery(bfq.toString());
            bus_info = null;
            bus_key = null;
            while (rs.next()) {
                bus_info = new businessInfo();
                bus_key = rs.getString(1);
                bus_info.businessKey = bus_key;
                bus_info.setname(_namesReader.getNames((short) 0, bus_key));
                bus_info.setdescription(_descsReader.getDescriptions((short) 0, bus_key));
                biList.add(bus_info);
                // stop at max_rows; one more row means the result is truncated
                if (max_rows > 0) {
                    rowCount++;
                    if (rowCount == max_rows) break;
                }
            } 
            businessList list = new businessList();
            // Probes one row past the loop. After a break at max_rows this finds the extra row the
            // limit allowed; after a loop that ran out of rows it returns false.
            if (rs.next()) list.truncated = true;
            businessInfo[] infos = new businessInfo[biList.size()];
            biList.toArray(infos);
            list.setbusinessInfos(infos);
            return list;
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 20, se);
        } finally {
            JdbcHelper.close(rs);
        }
    }

    // Finds businesses by default name without a row limit.
    Collection findBusiness(String bus_name) throws JdbcException {
        return findBusiness (bus_name, -1);
    }



    /**
     * Finds businesses whose default name matches bus_name through LIKE, in name order. A max_rows
     * of -1 or 0 means no limit; otherwise at most max_rows infos are returned, with no truncation
     * flag. Each row's key is used to load names and descriptions from the child readers.
     */
    public Collection findBusiness(String bus_name, int max_rows)
        throws JdbcException {
        businessInfo bus_info = null;
        ResultSet rs = null;
        ArrayList ar = new ArrayList();
        String bus_key = null;
        try {
            // -1 is mapped to 0, which JDBC treats as no limit.
            if (max_rows == -1) max_rows = 0;
            _findEntitiesByDefaultName.setMaxRows(max_rows);
            _findEntitiesByDefaultName.clearParameters();
            _findEntitiesByDefaultName.setString(1, JdbcHelper.escape(bus_name));
            rs = _findEntitiesByDefaultName.executeQuery();
            while (rs.next()) {
                bus_info = new businessInfo();
                bus_key = rs.getString(1);
                bus_info.businessKey = bus_key;
                bus_info.setname(_namesReader.getNames((short) 0, bus_key));
                bus_info.setdescription(_descsReader.getDescriptions((short) 0, bus_key));
                ar.add(bus_info);
            }
            _logger.debug("Found "+ar.size()+" business infos");
            return ar;
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 20, se);
        } finally {
            JdbcHelper.close(rs);
        }
    }


    /**
     * Loads the full entity for one key. The bus_ent row supplies the key and authorized name, and
     * the child readers add names, descriptions, category and identifier bags, discovery URLs and
     * contacts. No row raises a UDDIFaultException naming the key; a second row for the key raises
     * TooManyRowsFoundJdbcException.
     */
    public businessEntity getEntity(String guid_bus_key)
            throws UDDIFaultException, JdbcException {
        businessEntity bus_ent = null;
        ResultSet rs = null;
        // read data
        try {
            _selectEntity.clearParameters();
            _selectEntity.setString(1, guid_bus_key);
            _logger.debug("About to execute: " + SELECT_BUSINESS_BY_KEY);
            rs = _selectEntity.executeQuery();
            if (rs.next()) {
                bus_ent = new businessEntity();
                bus_ent.businessKey = (String)rs.getObject(1);
                bus_ent.authorizedName = rs.getString(4);
                if (rs.next()) {
                    throw new TooManyRowsFoundJdbcException(
                    (short) 20,
                    null);
                }
            } else {
                throw new UDDIFaultException(10210,
                                                 "Business entity key not found "
                                                 + guid_bus_key);
            }

            bus_ent.setname(_namesReader.getNames((short) 0, guid_bus_key));
            bus_ent.setdescription(_descsReader.getDescriptions((short) 0, guid_bus_key));
            // Keyed-reference type 1 loads the category bag and type 0 the identifier bag, the
            // same values BusinessEntityWriter stores them under.
            bus_ent.setcategoryBag(_keyedRefReader.getKeyedReferences(guid_bus_key, (short) 1));
            bus_ent.setidentifierBag(_keyedRefReader.getKeyedReferences(guid_bus_key, (short) 0));

            bus_ent.setdiscoveryURLs(_discReader.getDiscovery(guid_bus_key));
            bus_ent.setcontacts(_contactReader.getContact(guid_bus_key));

        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 20, se);
        } finally {
            JdbcHelper.close(rs);
        }
        return bus_ent;
    }


    // Reads the business infos registered under authorizedName; sets truncated
    // when more than maxRows business infos were found.
    public void getRegistreredInfo(
        String authorizedName,
        registeredInfo regInfo,
        int maxRows)
        throws JdbcException
    {

        ResultSet rs = null;
        ArrayList biList = new ArrayList(); //list of business info struct(s)
        try {
            _selectInfoByAuthName.clearParameters();
            _selectInfoByAuthName.setString(1, authorizedName);

            // With maxRows 5 the limit is 6: the loop keeps five infos, and the sixth row, read by
            // the check after the loop, sets truncated. A maxRows of zero or less means no limit.
            _selectInfoByAuthName.setMaxRows(maxRows > 0 ? 1 + maxRows : 0);

            _logger.debug("About to execute: " + SELECT_INFO_BY_AUTH_NAME + "; for " + authorizedName);

            rs = _selectInfoByAuthName.executeQuery();

            int rowCount = 0;
            while (rs.next()) {
                businessInfo info = new businessInfo();
                info.businessKey = rs.getString(1);
                info.setname(
                    _namesReader.getNames(
                        (short) 0, 
                        info.businessKey));

                info.setdescription(
                    _descsReader.getDescriptions(
                        (short) 0,
                        info.businessKey));
                biList.add(info);
                
                ++rowCount;

                if (maxRows > 0 && rowCount >= maxRows)
                    break;
            }
            // This only ever sets truncated to true; otherwise the value already on regInfo is
            // left unchanged.
            if (rs.next()) regInfo.truncated = true;
            businessInfo[] infos = new businessInfo[biList.size()];
            biList.toArray(infos);
            regInfo.setbusinessInfos(infos);

            return;
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 20, se);
        } finally {
            JdbcHelper.close(rs);
        }
    }


    /**
     * Close the reader.
     */
    public void close()
	    throws JdbcException {
        // Closes the statements and then the child readers. The child readers exist only after
        // connectionSettings has run, so close expects a connection to have been set.
        _logger.debug("Closing businessEntityReader");

        // Close any statements created
        JdbcHelper.close(_selectEntity);
        JdbcHelper.close(_selectNames);
        JdbcHelper.close(_findEntitiesByDefaultName);
        JdbcHelper.close(_findBusinesses);
        JdbcHelper.close(_selectInfoByAuthName);

        _keyedRefReader.close();
        _discReader.close();
        _contactReader.close();
        _namesReader.close();
        _descsReader.close();
    }
}
