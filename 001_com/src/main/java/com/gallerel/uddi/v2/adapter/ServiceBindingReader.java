/*
 * Reads binding rows from a JDBC connection and turns them into bindingTemplate objects, attaching
 * each template's tModel instance details fetched through a TModelInstanceReader on the same
 * connection. connectionSettings prepares the reusable statements and must have run, through the
 * connection constructor or transactionCreated, before any lookup; close then releases them
 * together with the nested reader. getServiceBinding loads one template by binding key,
 * getServiceBindingKeys and getServiceBindings list by service key, and findBindings runs a query
 * string built by ServiceBindingFindQualifier and loads each matching key through
 * getServiceBinding. SQL failures reach callers as SqlRuntimeJdbcException with code 20.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.TooManyRowsFoundJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.accessPoint;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.hostingRedirector;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class ServiceBindingReader extends TransactionState {

    // Get a service bindings info base on service key
    private PreparedStatement _selectServiceBinding = null;
    private static final String SERVICE_BINDING_SELECT =
        "select b.binding_pk, b.description , b.access_point, " +
        "b.access_url_type, b.host_redir_fk " +
        "from binding b where b.service_fk=?";

    // Get binding keys based on the service key
    private static final String SERVICE_BINDING_KEYS =
        "select b.binding_pk from binding b where b.service_fk=?";

    // Get a binding based on the binding key
    private PreparedStatement _selectServiceBindingGetKey = null;
    private static final String SERVICE_BINDING_BY_KEY =
        "select b.service_fk, b.description , b.access_point, " +
        "b.access_url_type, b.host_redir_fk " +
        "from binding b where b.binding_pk=?";


    /**
     * A plain Statement because the find query text changes per request; findBindings resets its
     * max-rows limit on every call so an earlier limit does not carry over.
     */
    private Statement _findBindingStmt = null;
    private PreparedStatement _selectBindingKeys = null;
    
    /**
     * Shares this reader's connection and is closed by close; each method that returns templates
     * calls it once per template.
     */
    private TModelInstanceReader _tmInstanceReader = null;
 
    /**
     * Constructor
     */
    public ServiceBindingReader() {
    }
    /**
     * Prepares everything at once for callers that hold a connection directly; the no-argument
     * constructor instead leaves the statements null until transactionCreated runs.
     */
    public ServiceBindingReader(Connection conn) throws SQLException {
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
     * Turns off auto-commit and read-only mode, prepares the three keyed selects and the find
     * statement, and creates the nested tModel instance reader on the same connection, so its
     * reads run inside the same transaction as writes made on that connection.
     */
    private void connectionSettings(Connection conn) throws SQLException {
        conn.setReadOnly(false);
        conn.setAutoCommit(false);
        _selectBindingKeys = conn.prepareStatement(SERVICE_BINDING_KEYS);
        _selectServiceBinding = conn.prepareStatement(SERVICE_BINDING_SELECT);
        _selectServiceBindingGetKey = conn.prepareStatement(SERVICE_BINDING_BY_KEY);
        
        _tmInstanceReader = new TModelInstanceReader(conn);
        // Plain statement for the dynamically built find query
        _findBindingStmt = conn.createStatement();
    }
    
    /**
     * Get a binding given a binding key
     * @param binding_key the binding key value
     * @return the binding template info.
     * @throws JdbcException
     */
    public bindingTemplate getServiceBinding(String binding_key) throws JdbcException {
        
        bindingTemplate binding = null;
        
        try {
            // Clears state left on the shared statement by the previous call before binding the
            // key.
            _selectServiceBindingGetKey.clearBatch();
            _selectServiceBindingGetKey.clearWarnings();
            _selectServiceBindingGetKey.clearParameters();
            _selectServiceBindingGetKey.setString(1, binding_key);
            
            ResultSet rs = null;
            try {
                rs = _selectServiceBindingGetKey.executeQuery();
                // Only the first row builds the template; a second row for the same key raises
                // TooManyRowsFoundJdbcException after the template is filled in.
                if (rs.next()) {
                    binding  = new com.gallerel.uddi.v2.infomodel.bindingTemplate();
                    binding.bindingKey  = binding_key;
                    binding.serviceKey = rs.getString(1);
                    binding.setdescription(UDDIHelper.createDescriptions(rs.getString(2)));
                    accessPoint ap = new com.gallerel.uddi.v2.infomodel.accessPoint();
                    ap._simpleTypeValue = rs.getString(3);
                    ap.URLType = rs.getString(4);
                    // A non-null access_point column yields an accessPoint; otherwise the template
                    // gets a hostingRedirector whose bindingKey is the host_redir_fk column, so
                    // exactly one of the two is set.
                    if (ap._simpleTypeValue != null) {
                        binding.setaccessPoint(ap);
                    } else {
                        hostingRedirector hr = new com.gallerel.uddi.v2.infomodel.hostingRedirector();
                        hr.bindingKey = rs.getString(5);
                        binding.sethostingRedirector( hr );
                    }

                    // Look for tModel Instance Details
                    binding.settModelInstanceDetails(_tmInstanceReader.getTModelInstanceInfos(binding.bindingKey));
                    
                    if (rs.next()) {
                        throw new TooManyRowsFoundJdbcException((short) 20, null);
                    }
                } else {
                    // A missing key raises fault 10210, but the catch below wraps this and every
                    // other Throwable, so callers receive SqlRuntimeJdbcException with the fault
                    // as its cause.
                    throw new UDDIFaultException(10210,
                            "Service binding template key not found " + binding_key);
                }
            } finally {
                rs.close();
            }
        } catch(Throwable t ) {
            throw new SqlRuntimeJdbcException((short) 20, t);
        }
        return binding;
    }


    /**
     * Get service binding keys
     * @param service_guid_key
     * @return an array of Strings
     * @throws JdbcException
     */
    public String[]  getServiceBindingKeys(String service_guid_key)
            throws JdbcException {

        String[] keys = null;
        // Collects keys in row order; no rows gives an empty array, not null.
        ArrayList ar = new ArrayList();
        ResultSet rs = null;
        try {
            try {

                _selectBindingKeys.clearBatch();
                _selectBindingKeys.clearWarnings();
                _selectBindingKeys.clearParameters();
                _selectBindingKeys.setString(1, service_guid_key);

                rs = _selectBindingKeys.executeQuery();
                while (rs.next()) {
                    ar.add(rs.getString(1));
                }
                int sz = ar.size();
                keys = (String[]) ar.toArray(new String[sz]);
            } finally {
                rs.close();
            }
        } catch (Throwable t) {
            throw new SqlRuntimeJdbcException((short) 20, t);
        }
        return keys;
    }

    /**
     * find_binding queries based on available service keys  
     * 
     * 1. Service Key only
     * Processes the tModel instance results and builds the bindingDetail 
     * return structure.
     * @param findBinding
     * @return the found binding templates
     * @throws JdbcException
     */
    public bindingDetail findBindings(find_binding findBinding) throws JdbcException, UDDIFaultException {

        ArrayList list = new ArrayList();
        int max_rows = 0;
        if (findBinding.maxRows != null) 
            max_rows = findBinding.maxRows.intValue();

        // Create a query from the find_binding information
        ServiceBindingFindQualifier sbfq = new ServiceBindingFindQualifier(findBinding);
        
        ResultSet rs = null;
        bindingDetail detail = null;
        try {
            
            // Asks the driver for one row beyond maxRows so the loop below can tell whether more
            // matches exist; a null or non-positive maxRows means no limit.
            if (max_rows > 0) {
                // Add an additional for truncation detection
                _findBindingStmt.setMaxRows(max_rows + 1);
            } else {
                _findBindingStmt.setMaxRows(0);
            }
                       
            bindingTemplate binding = null;

            _logger.debug("ServiceBinding Find Query=" + sbfq.toString());
            
            rs = _findBindingStmt.executeQuery(sbfq.toString());
            int rowCount = 0;
            // Column 1 of the generated query is taken as a binding key; each key costs a separate
            // getServiceBinding lookup on the reused keyed statement.
            while (rs.next()) {
                // Key value must be there
                // API will add to the array as it goes
                // we will be setting the array to the object at the end
                bindingTemplate inst = getServiceBinding(rs.getString(1));
                list.add(inst);
                // Handle maxRows cut off
                if (max_rows > 0) {
                    rowCount++;
                    // With maxRows 3 and four matches, the driver returns four rows; the loop
                    // stops after the third, leaving the fourth unread.
                    if (rowCount == max_rows) {
                        break;
                    }
                }
            }
            // Create the top level
            detail = new bindingDetail();

            // Determine if we completed all the records or not
            if (rowCount > 0) {
                // We still have more
                if (rs.next()) detail.truncated = true;
            }

            // Sets tModel instance details on every collected template once the find result set
            // has been read through.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                binding = (bindingTemplate) it.next();
                binding.settModelInstanceDetails(_tmInstanceReader.getTModelInstanceInfos(binding.bindingKey));
            }
            bindingTemplate[] bindingArray = new bindingTemplate[list.size()];
            bindingArray = (bindingTemplate[]) list.toArray(bindingArray);
            detail.setbindingTemplate(bindingArray);

            return detail; 
            
        } catch (SQLException se) {
            throw new SqlRuntimeJdbcException((short) 20, se);
        } finally {
            // Closes the find result set on success and on failure; the statement itself stays
            // open for reuse.
            JdbcHelper.close(rs);
        }
    }
    
    private bindingTemplate makeOneBinding(ResultSet rs, String serviceKey) throws SQLException
    {
        bindingTemplate binding = new bindingTemplate();
        binding.bindingKey = rs.getString(1);
        binding.serviceKey = serviceKey;
        binding.setdescription(UDDIHelper.createDescriptions(rs.getString(2)));
        com.gallerel.uddi.v2.infomodel.accessPoint ap = new com.gallerel.uddi.v2.infomodel.accessPoint();
        ap._simpleTypeValue = rs.getString(3);
        ap.URLType = rs.getString(4);
        com.gallerel.uddi.v2.infomodel.hostingRedirector hr = new com.gallerel.uddi.v2.infomodel.hostingRedirector();
        hr.bindingKey = rs.getString(5);
        binding.setaccessPoint(ap);
        binding.sethostingRedirector(hr);
        return binding;
    }

    /**
     * get all the binding templates that lie under service
     * @param service_guid_key
     * @return the binding templates of the service
     * @throws JdbcException
     */
    public bindingTemplate[] getServiceBindings(String service_guid_key)
            throws JdbcException {

        bindingTemplate[] serviceBindings = null; 

        ResultSet rs = null;
        try {
            _selectServiceBinding.clearBatch();
            _selectServiceBinding.clearWarnings();
            _selectServiceBinding.clearParameters();
            _selectServiceBinding.setString(1, service_guid_key);
            
            _logger.debug(
                "About to execute: " + SERVICE_BINDING_SELECT
                + " with serviceKey '" + service_guid_key + "'");

            rs = _selectServiceBinding.executeQuery();

            // Buld an array using an arraylist;
            // and pass this array
            ArrayList ar = new ArrayList();
            com.gallerel.uddi.v2.infomodel.bindingTemplate b = null;
            com.gallerel.uddi.v2.infomodel.hostingRedirector hostRedir = null;
            com.gallerel.uddi.v2.infomodel.accessPoint accPoint = null;
            
            // Each row gives a template holding both an accessPoint and a hostingRedirector, even
            // when the matching column is null, unlike getServiceBinding which sets only one.
            while (rs.next()) {
                b = new com.gallerel.uddi.v2.infomodel.bindingTemplate();
                b.bindingKey = rs.getString(1);
                b.setdescription(UDDIHelper.createDescriptions(rs.getString(2)));
                accPoint = new com.gallerel.uddi.v2.infomodel.accessPoint();
                accPoint._simpleTypeValue = rs.getString(3);
                accPoint.URLType = rs.getString(4);
                hostRedir = new com.gallerel.uddi.v2.infomodel.hostingRedirector();
                hostRedir.bindingKey = rs.getString(5);
                b.setaccessPoint(accPoint);
                b.sethostingRedirector(hostRedir);
                b.serviceKey = service_guid_key;
                
                // The tModel instance infos are filled in after the result set is read
                
                ar.add(b);
                
            }
            // Instance details are looked up one query per binding once the list is complete; no
            // rows yields an empty array.
            int count = ar.size();
            if (count > 0) {
                for (int idx = 0; idx < count; idx++) {
                    b = (com.gallerel.uddi.v2.infomodel.bindingTemplate) ar.get(idx);
                    b.settModelInstanceDetails(_tmInstanceReader.getTModelInstanceInfos(b.bindingKey));
                }
            }
            serviceBindings = (bindingTemplate[])
                  ar.toArray(new bindingTemplate[count]);

		} catch (SQLException se) {
			throw new SqlRuntimeJdbcException((short) 20, se);
		} finally {
			JdbcHelper.close(rs);
		} 
        return serviceBindings;
    }

    /**
     * Close this process and connections
     * @throws JdbcException
     */
    public void close() throws JdbcException {
        // Releases the four statements and then the nested reader; the connection itself is left
        // open for its owner to close.
        JdbcHelper.close(_selectServiceBinding);
        JdbcHelper.close(_findBindingStmt);
        JdbcHelper.close(_selectBindingKeys);
        JdbcHelper.close(_selectServiceBindingGetKey);
        _tmInstanceReader.close();
    }
}
