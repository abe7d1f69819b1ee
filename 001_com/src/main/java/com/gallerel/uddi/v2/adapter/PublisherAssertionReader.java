package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.assertionStatusItem;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.keysOwned;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.relatedBusinessInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.sharedRelationships;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * <p>Publisher Assertion reader. This class manages all database reading
 * of publisher assertions.</p>
 */
public class PublisherAssertionReader
    extends TransactionState
{
 //
 // Publisher assertion prepared statements
 //
    private PreparedStatement         _selectGetAssertions = null;
    /**
     * Every statement here is bound to the connection passed to connectionSettings. The
     * no-argument constructor leaves them null until transactionCreated runs.
     */
    private PreparedStatement         _selectNegativeAssertions = null;
    private Statement                 _findRelatedBusinesses = null;
    private PreparedStatement         _selectAssertStatusReport = null;
 //
 // helper KeyedReferenceReader
 //
    private KeyedReferenceReader      _keyedRefReader = null;

/**
 * <p>Signals how to handle batches - if this is set to true pending batches
 * are cleared before a query is run.</p>
 */
    private boolean                   _batchMode = false;

/**
 * <p>SQL select definition </p>
 */
    private static final String GET_ASSERTION_SELECT =
        "select a.assert_pk,a.source_bus_ent_fk, a.target_bus_ent_fk " +
        "from pub_assert a where a.auth_name=?";

/**
 * <p>SQL select definition for doing assertion status reports</p>
 */
    private static final String GET_ASSERTION_STATUS_REPORT =
        "select a.assert_pk, a.source_bus_ent_fk, a.target_bus_ent_fk, " +
        "source.auth_name, target.auth_name from pub_assert a, " +
        "bus_ent source, bus_ent target where a.auth_name=? and " +
        "a.complete=? and source.bus_key_pk=a.source_bus_ent_fk and " +
        "target.bus_key_pk=a.target_bus_ent_fk ";

/**
 * <p>SQL select definition for getting negative assertions (i.e. those assertions
 * which over-ride previous assertions created by other publishers.</p>
 */
    private static final String GET_NEGATIVE_SELECT =
        "select a.assert_pk, a.auth_name from pub_assert a where " +
        "a.source_bus_ent_fk=? and a.target_bus_ent_fk=? and " +
        "not(a.auth_name=?)";


/**
 * <p>This constructor is called to create an object associated with
 * an individual transaction - this enables the re-use of prepared
 * statements.</p>
 *
 * @param conn the connection to prepare the statements on
 * @exception SQLException if anything goes wrong
 */
    public PublisherAssertionReader(Connection conn)
        throws SQLException
    {
        super();
        connectionSettings(conn);
    }

/**
 * <p>Creates a reader without a connection; the statements are prepared
 * when <code>transactionCreated</code> is called.</p>
 */
    public PublisherAssertionReader()
    {
        // Statements and the keyed-reference reader are left null here, so no query method may be
        // called before transactionCreated.
        super();
    }

/**
 * <p>This <code>TransactionState</code> callback method is called to inform
 * this object that the transaction has been created and that it should
 * do its one-time initialisation, eg prepared statement creations.</p>
 *
 * @param conn the connection to initialise the object with for the
 *             correct transaction
 * @exception SQLException if anything goes wrong
 */
    public void transactionCreated(Connection conn)
        throws SQLException
    {
        connectionSettings(conn);
    }


/**
 * <p>This method does common initialisation. Mainly creation and preparation
 * of the <code>Statements</code>.</p>
 *
 * @param conn the database connection to use for this transaction
 * @exception SQLException if there is a problem getting a Statement from
 *                         the connection
 */
    private void connectionSettings(Connection conn)
        throws SQLException
    {
        conn.setReadOnly(false);
        conn.setAutoCommit(false);
        // Batch mode is reset on every new connection, so pending-batch clearing stays off by
        // default.
        _batchMode = false;
        _selectGetAssertions  = conn.prepareStatement(GET_ASSERTION_SELECT);
        _selectNegativeAssertions  = conn.prepareStatement(GET_NEGATIVE_SELECT);
        _findRelatedBusinesses = conn.createStatement();
        _selectAssertStatusReport = conn.prepareStatement(GET_ASSERTION_STATUS_REPORT);
        // The helper reader shares this connection, so its lookups run in the same transaction;
        // close() also closes it.
        _keyedRefReader = 
            new KeyedReferenceReader(conn);
    }

/**
 * <p>Get all publisher assertions for the given publisher ID.</p>
 *
 * @param auth_info the publisher ID to find publisher assertions for
 * @return publisherAssertion[] published assertions emanating from the
 *                              given publisher ID
 * @exception UDDIFaultException if there is a problem
 */
    public publisherAssertion[]  getPubAsserts
        (
        String auth_info
        )
            throws UDDIFaultException
    {
        publisherAssertion[] asserts = null;
        ArrayList ar = new ArrayList();
        ResultSet rs = null;

        try
        {
            try
            {
                // A pending batch is cleared only when batch mode is on.
                if (_batchMode)
                    _selectGetAssertions.clearBatch();
                _selectGetAssertions.clearWarnings();
                _selectGetAssertions.clearParameters();
                _selectGetAssertions.setString(1, auth_info);
                rs = _selectGetAssertions.executeQuery();
                publisherAssertion one_assert = null;
                String parent_key = null;
                keyedReference[] keyedRef = null;

                while (rs.next())
                {
                    one_assert = new publisherAssertion();
                    // Column 1 is the assertion's own key. It is not copied into the result but is
                    // used as the owner key for its keyed references.
                    parent_key = rs.getString(1);
                    one_assert.setfromKey(rs.getString(2));
                    one_assert.settoKey(rs.getString(3));
                    // Type 0 selects the keyed references that belong to assertions, keyed by
                    // assert_pk.
                    keyedRef = _keyedRefReader.getKeyedReferences
                        (parent_key, (short) 0);
                    // Only the first keyed reference is kept, and an assertion with none is still
                    // returned, just without one.
                    if ((keyedRef != null) && (keyedRef.length > 0))
                        one_assert.setkeyedReference(keyedRef[0]);
                    ar.add(one_assert);
                }

                int sz = ar.size();
                asserts = (publisherAssertion[]) ar.toArray
                    (new publisherAssertion[sz]);
            }
            finally
            {
                rs.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }

        return asserts;
    }

/**
 * <p>Find all equivalent businesses that are related to the given businesses
 * via tModels.</p>
 *
 * @param findRelBusiness specifies the business key to find related businesses
 *                        information for
 * @return relatedBusinessesList details about the business found if any
 */
    public relatedBusinessesList findRelatedBusiness
        (
        find_relatedBusinesses findRelBusiness
        )
        throws UDDIFaultException
    {
        ArrayList biList = new ArrayList();
        ResultSet rs = null;
        int max_rows = 0;

        try 
        {
            // The SQL text is built from the request each time, so a plain Statement is used
            // rather than a prepared one.
            RelatedBusinessFindQualifier rbfq = 
                new RelatedBusinessFindQualifier(findRelBusiness);
            String source_bus_key = findRelBusiness.getbusinessKey();
            String target_bus_key = null;
            _logger.debug
                ("find_Relatedbusinesses generated query: "+rbfq);

         // get the max rows from the request
         if (findRelBusiness.maxRows != null) 
         {
           // One row more than requested is fetched so that the rs.next() check after the loop can
           // tell whether results were cut off. For example, maxRows 10 fetches up to 11 rows,
           // returns 10 and flags the list as truncated if an 11th exists.
           max_rows = (findRelBusiness.maxRows).intValue();
           // A value of zero or less clears any limit left by an earlier call.
           _findRelatedBusinesses.setMaxRows(max_rows > 0 ? max_rows+1 : 0);
         } else {
           // With no maxRows in the request the limit is set to 0, which JDBC treats as no limit.
           // This also clears any limit left by an earlier call on this reused statement.
           _findRelatedBusinesses.setMaxRows(max_rows);
         }

        // do the query
            rs = _findRelatedBusinesses.executeQuery
                (rbfq.toString());
            relatedBusinessInfo rel_bus_info = null;
            int rowCount = 0;
            String assert_pk = null;

            while (rs.next()) 
            {
                // Column 1 is the assertion key, used only to look up its keyed references;
                // columns 2 to 4 fill the business info.
                assert_pk = rs.getString(1);
                target_bus_key = rs.getString(2);
                rel_bus_info = new relatedBusinessInfo();
                rel_bus_info.setbusinessKey(rs.getString(2));
                rel_bus_info.setname(UDDIHelper.createNames(rs.getString(3)));               
                rel_bus_info.setdescription(UDDIHelper.createDescriptions(rs.getString(4)));                          
         //
         // format the key referent's fromKey and toKey in one string, combined
         // with an arrow, ie '->'
         //
                sharedRelationships sharedRel = 
                  new sharedRelationships();
                sharedRel.direction = 
                  source_bus_key+"->"+target_bus_key;
                sharedRel.setkeyedReference(
                                _keyedRefReader.getKeyedReferences(assert_pk,
                                        (short) 0));
                rel_bus_info.setsharedRelationships(new sharedRelationships[] { sharedRel });
                biList.add(rel_bus_info);
                // rowCount is only advanced when a limit is set, and the loop stops once exactly
                // max_rows entries have been collected.
                if ((max_rows > 0) && (++rowCount == max_rows))
                    break;
            }

            relatedBusinessesList ret_val = 
                new relatedBusinessesList();

            ret_val.setbusinessKey(findRelBusiness.getbusinessKey());

            // This check only finds a row after the loop stopped at max_rows, because otherwise
            // the loop already used up the result set.
            if (rs.next()) 
                ret_val.truncated = true;
            relatedBusinessInfo[] infos = 
              new relatedBusinessInfo[biList.size()];
            biList.toArray(infos);
            ret_val.setrelatedBusinessInfos(infos);
            return ret_val;
        } 
        catch(Exception e) 
        {
            throw new UDDIFaultException(e);
        } 
        finally 
        {
            try 
            {
               // Errors while closing are swallowed so they cannot replace the exception or return
               // value from the try block.
               JdbcHelper.close(rs);
            }
            catch(Exception e) {}
        }
    }

/**
 * <p>This method ensures than any given publisher assertion's fromKey/toKey
 * pair does not already exist with a different publisher ID. This prevents
 * (negative) assertions to over-ride exiting (positive) assertions that were
 * not created by this current publisher.</p>
 *
 * @param assert_to_check the publisher assertion to ensure it will not
 *                        over-ride existing assertions created by other
 *                        publishers
 * @param auth_name the ID of the current publisher
 * @exception UDDIFaultException if this is not a valid assertion
 */
    public void validatePublisherAssertion
        (
        publisherAssertion   assert_to_check,
        String               auth_name
        )
            throws UDDIFaultException
    {
        ArrayList ar = new ArrayList();
        ArrayList asserts = new ArrayList();
        ResultSet rs = null;

        try
        {
            if (_batchMode)
                _selectGetAssertions.clearBatch();
            _selectNegativeAssertions.clearWarnings();
            _selectNegativeAssertions.clearParameters();
            _selectNegativeAssertions.setString(1, assert_to_check.getfromKey());
            _selectNegativeAssertions.setString(2, assert_to_check.gettoKey());
            _selectNegativeAssertions.setString(3, auth_name);
            rs = _selectNegativeAssertions.executeQuery();
            publisherAssertion one_assert = null;
            String parent_key = null;
            keyedReference[] keyedRef = null;
            // Every row returned is an assertion on the same from/to pair made by a different
            // publisher; one such row is enough to reject.
            int error_count = 0;
            StringBuffer assertErrMsg = 
                new StringBuffer("Cannot create assertions for '"+auth_name+
                                       "' that over-ride ");
            assertErrMsg.append("existing assertions created by another publisher. ");

            while (rs.next())
            {
                error_count++;
                one_assert = new publisherAssertion();
                parent_key = rs.getString(1);
                keyedRef = _keyedRefReader.getKeyedReferences(parent_key, (short) 0);
                if ((keyedRef != null) && (keyedRef.length > 0))
                    one_assert.setkeyedReference(keyedRef[0]);
                // Each conflicting publisher is added to the message, so several conflicts produce
                // one combined fault text.
                assertErrMsg.append("auth_name=").
                    append(rs.getString(2)).
                        append(";fromKey=").append(assert_to_check.getfromKey()).
                            append(";toKey=").append(assert_to_check.gettoKey());
            }

            // Error 10140 is thrown only after all conflicts are listed, and the result set is
            // still closed in finally.
            if (error_count > 0)
                throw new UDDIFaultException(10140,
                                                 assertErrMsg.toString());
        }
        catch (UDDIFaultException ue)
        {
            // This fault is rethrown as is, so the generic catch below does not wrap it and lose
            // its code.
            throw ue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException se) {}
        }

    }


/**
 * <p>Get the status of this current publisher's definition of publisher
 * assertions. If the type is specified as 'status:complete', then both
 * signatures of the publisher assertion must have been signed by this
 * publisher for the assertion to be seen as complete.</p>
 *
 * @param auth_name the publisher ID to get a status report for
 * @param status_type either status:complete, status:fromKey_incomplete or
 *                    status:toKey_incomplete.
 * @return assertionStatusItem[] array of enumeration values object specifying
 *                               the status of this assertion as one of the
 *                               following values: status:complete,
 *                               status:fromKey_incomplete or
 *                               status:toKey_incomplete.
 * @exception UDDIFaultException if the status type is invalid or there is
 *                               a problem getting the data
 */
    public assertionStatusItem[] getAssertionStatusItems
        (
        String auth_name,
        String status_type
        )
            throws UDDIFaultException
    {
        assertionStatusItem[] items = null;
        ArrayList itemList = new ArrayList();
        ResultSet rs = null;
        // Status code 1 selects complete assertions and 0 selects incomplete ones. Both incomplete
        // kinds run the same query and are split by ownership in the loop.
        short status_code = 1;

        // Any value other than the three status strings fails with 10210 before the database is
        // touched. A null status_type throws NullPointerException here instead.
        if (!status_type.equals("status:complete"))
        {
            if (status_type.equals("status:fromKey_incomplete"))
                status_code = 0;
            else if (status_type.equals("status:toKey_incomplete"))
                status_code = 0;
            else
                throw new UDDIFaultException(10210,
                    "'"+status_type+"' is an invalid status type for "+
                        "this assertion status report message.");
        }

        try
        {
            if (_batchMode)
                _selectGetAssertions.clearBatch();
            _selectAssertStatusReport.clearWarnings();
            _selectAssertStatusReport.clearParameters();
            _selectAssertStatusReport.setString(1, auth_name);
            _selectAssertStatusReport.setShort(2, status_code);
            rs = _selectAssertStatusReport.executeQuery();
            assertionStatusItem one_item = null;
            String parent_key = null;
            String source_key = null;
            String target_key = null;
            String source_auth = null;
            String target_auth = null;
            keyedReference[] keyedRef = null;
            keysOwned keys_owned = null;
            int count = 0;
            boolean include_this_one = false;

            while (rs.next())
            {
                parent_key = rs.getString(1);
                source_key = rs.getString(2);
                target_key = rs.getString(3);
                source_auth = rs.getString(4);
                target_auth = rs.getString(5);

                if (status_code == 1)
                    include_this_one = true;
                else
                {
                    // For fromKey_incomplete, a row is kept only if this publisher owns the target
                    // business; for toKey_incomplete, only if it owns the source business.
                    if (status_type.equals("status:fromKey_incomplete"))
                        include_this_one = auth_name.equals(target_auth);
                    else
                        include_this_one = auth_name.equals(source_auth);
                }

                if (include_this_one)
                {
                    count++;
                    one_item = new assertionStatusItem();
                    keys_owned = new keysOwned();
                    keys_owned.setfromKey(source_key);
                    keys_owned.settoKey(target_key);
                    keyedRef = _keyedRefReader.getKeyedReferences(parent_key, (short) 0);
                    if ((keyedRef != null) && (keyedRef.length > 0))
                        one_item.setkeyedReference(keyedRef[0]);
                    one_item.setfromKey(source_key);
                    one_item.settoKey(target_key);
                    // The item reports the requested status string rather than a value derived
                    // from the row.
                    one_item.completionStatus = status_type;
                    itemList.add(one_item);
                }
            }

            // An empty report gives a zero-length array, not null.
            items = new assertionStatusItem[itemList.size()];
            itemList.toArray(items);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException se) {}
        }

        return items;
    }


/**
 * <p>This method closes all prepared statements associated with this object.</p>
 *
 * @exception JdbcException if anything goes wrong
 */
    public void close()
        throws JdbcException
    {
        JdbcHelper.close(_selectGetAssertions);
        JdbcHelper.close(_selectNegativeAssertions);
        JdbcHelper.close(_selectAssertStatusReport);
        JdbcHelper.close(_findRelatedBusinesses);
        // The keyed-reference reader is closed together with this reader's statements, since it
        // was created in connectionSettings.
        _keyedRefReader.close();
    }
}
