/*
 * Reads UDDI business services and service summaries through JDBC. connectionSettings prepares the
 * fixed statements and creates the helper readers for names, descriptions, keyed references and
 * bindings. It runs from the connection constructor or from transactionCreated, and it must have
 * run before any read method is called. Each read queries the service table by a key, collects the
 * keys, and then fills in the details through those helper readers on the same connection.
 * findServices instead runs the dynamic SQL built by ServiceFindQualifier, with a row limit used
 * to detect truncation. close releases every statement and helper reader.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.TooManyRowsFoundJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.serviceInfo;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class BusinessServiceReader extends TransactionState { 
    // READ SERVICE STATEMENTS
    private PreparedStatement _selectService = null;
    
    // business services
    private PreparedStatement _selectServiceByKey = null;
    private PreparedStatement _selectServicesByBusKey = null;
    private PreparedStatement _findServicesByDefaultName = null;
    private NamesReader _namesReader = null;
    private DescriptionsReader _descsReader = null;
    private ServiceBindingReader _serviceBindingReader = null;
    private Statement _findServices = null;
    private KeyedReferenceReader _keyedRefReader = null;
    
    private static final String SELECT_SERVICE_BY_KEY = "SELECT s.serv_key_pk, "
        + "s.bus_key_fk, s.name, s.description " +
                                                   "FROM service s WHERE  s.serv_key_pk=?";
    private static final String SELECT_SERVICES_BY_BUSKEY = "select s.serv_key_pk, s.name, s.description from " + 
                                                   "service s where s.bus_key_fk=?";
    private static final String SELECT_INFO_BY_DEFAULT_NAME = "SELECT s.serv_key_pk, s.bus_key_fk, s.name FROM service s " +
                                               "WHERE s.name LIKE ? and s.bus_key_fk=?";

    private static final String BUS_SERVICES_FIND =
                                                   "select s.serv_key_pk, s.bus_key_fk from service s, name n where " +
                                                   "s.serv_key_pk=n.guid_fk and n.type=1 and n.value like ? order by n.value";      
                                            
    /**
     * Prepares nothing, so transactionCreated must supply a connection before any read.
     */
    public BusinessServiceReader()
        throws SQLException 
    {
    }

    public BusinessServiceReader(final Connection conn) 
        throws SQLException 
    {
        connectionSettings(conn);
    }
    
    /**
     * Each new transaction connection gets its own set of prepared statements and helper readers,
     * replacing those from any earlier connection.
     */
    public void transactionCreated(final Connection conn)
        throws SQLException 
    {
        connectionSettings(conn);
    }
    
    private void connectionSettings(final Connection conn) 
        throws SQLException
    {        
        conn.setReadOnly(false);
        // With auto-commit off, the statements run inside the connection's open transaction and
        // are not committed one by one.
        conn.setAutoCommit(false);
        _namesReader = new NamesReader(conn);
        _descsReader = new DescriptionsReader(conn);
        _serviceBindingReader = new ServiceBindingReader(conn);
        _selectServiceByKey = conn.prepareStatement (SELECT_SERVICE_BY_KEY);
        // select service by businesskey
        _selectServicesByBusKey = conn.prepareStatement (SELECT_SERVICES_BY_BUSKEY);
        // select service by default service name
        _findServicesByDefaultName = conn.prepareStatement(SELECT_INFO_BY_DEFAULT_NAME);
        // A plain Statement is kept because find queries are built as text for each request and
        // cannot be prepared once.
        _findServices = conn.createStatement();
        _keyedRefReader = new KeyedReferenceReader(conn);
    }       
    
    
    /*
     * Get the businessService by its key.
     */
    public businessService getService (String serviceKey) 
        throws JdbcException, UDDIFaultException
    {
        businessService service = null;
        ResultSet rs = null;
        try
        {
            // The prepared statement is shared across calls, so earlier parameters are cleared
            // before the new key is bound.
            _selectServiceByKey.clearParameters();
            _selectServiceByKey.setString (1,serviceKey);
            _logger.debug("About to execute: " + SELECT_SERVICE_BY_KEY + " for " +
                    serviceKey);
            // assert only one result!!!
            try 
            {
                rs = _selectServiceByKey.executeQuery();
                
                // An unknown key becomes UDDI fault 10210, carrying the key, instead of a null
                // result.
                if (!rs.next())
                {    
                    throw new UDDIFaultException(10210,
                            "Service key not found " + serviceKey);
                }
                service = new businessService();
                service.serviceKey = rs.getString(1);
                service.businessKey = rs.getString(2);
                // The names, descriptions and category bag are looked up by the requested key,
                // which equals the key of the row just read.
                service.setname (_namesReader.getNames ((short)1, serviceKey));
                service.setdescription(_descsReader.getDescriptions ((short)1, serviceKey)); 
                service.setcategoryBag(_keyedRefReader.getKeyedReferences (serviceKey, (short)1));
                // A second row for one key is reported as TooManyRowsFoundJdbcException, after the
                // first row's data has been read.
                if (rs.next())
                {
                    throw new TooManyRowsFoundJdbcException((short)20,null);
                }
            }
            finally {
                rs.close();
            }
            if (null!=service) {
                // select bindings for the service
                service.setbindingTemplates(_serviceBindingReader.getServiceBindings (service.serviceKey));           
            }
        }
        catch (SQLException se)
        {
            // Any SQLException is wrapped as a SqlRuntimeJdbcException, so callers only see the
            // JdbcException family.
            throw new SqlRuntimeJdbcException ((short)20, se);
        }
        finally
        {
            JdbcHelper.close(rs);
        }
        return service;      
    }
    
    /**
     * Returns every service key owned by the business, or an empty array when the business has
     * none.
     */
    public String[] getServiceKeys(final String bus_guid_key) 
        throws JdbcException 
    {
        String[] serviceKeys = null;
        ResultSet rs = null;        
        String serviceKey;
        try
        {
            _selectServicesByBusKey.clearParameters();
            _selectServicesByBusKey.setString(1, bus_guid_key);            
            _logger.debug("About to execute: " + SELECT_SERVICES_BY_BUSKEY);
            rs = _selectServicesByBusKey.executeQuery();
            ArrayList ar = new ArrayList ();
            while (rs.next())
            {            
                serviceKey = rs.getString (1);
                ar.add (serviceKey);
            }
            int l = ar.size();
            serviceKeys = new String [l]; 
            serviceKeys = (String[]) ar.toArray(serviceKeys);
        }
        catch (SQLException se)
        {
            throw new SqlRuntimeJdbcException ((short)20, se);
        }
        finally
        {
            JdbcHelper.close(rs);
        }
        return serviceKeys;
    } 

    public businessService[] getServices(final String guid_bus_key) 
        throws JdbcException {
        businessService[] bus_serv = null;
        ResultSet rs = null;
        try {
            _selectServicesByBusKey.clearParameters();
            _selectServicesByBusKey.setString(1,guid_bus_key);            
            _logger.debug("About to execute: " + SELECT_SERVICES_BY_BUSKEY);
            rs = _selectServicesByBusKey.executeQuery();
            ArrayList ar = new ArrayList();
            
            businessService service = null;
            // All rows are collected first, and the detail lookups run in a second pass, so that
            // the helper-reader queries do not run while this result set is still being iterated.
            while (rs.next()) 
            {
                service = new businessService();
                service.serviceKey = rs.getString (1);
                service.businessKey = guid_bus_key;
                // The empty binding array is a placeholder that the second pass replaces with the
                // bindings actually read.
                service.setbindingTemplates(new bindingTemplate[0]);
                ar.add (service);
            }
            
            int count = ar.size(); 
            if (count>0) { 
                for (int idx=0; idx<count; idx++) {
                    service = (businessService)ar.get(idx);
                    service.setname(_namesReader.getNames (
                        (short)1, service.serviceKey));
                    service.setdescription(_descsReader.getDescriptions (
                                            (short)1, service.serviceKey));                
                    service.setcategoryBag(_keyedRefReader.getKeyedReferences (
                                            service.serviceKey, (short)1)); 
                    service.setbindingTemplates(_serviceBindingReader.getServiceBindings (
                                                 service.serviceKey));
                }
            }
            bus_serv = new businessService [count];
            bus_serv = (businessService[])ar.toArray (bus_serv);         
        }
        catch (SQLException se)
        {
            throw new SqlRuntimeJdbcException ((short)20, se);
        }
        finally
        {
            JdbcHelper.close(rs);
        }
        return bus_serv;      
    }

    public serviceList findServices(final find_service findService)
        throws JdbcException, UDDIFaultException {
        
        String businessKey = findService.businessKey;
        ArrayList servList = new ArrayList ();

        serviceInfo service_info = null;  
        ResultSet rs = null;

        // A missing or non-positive maxRows means no limit.
        int max_rows = 0;

        if (findService.maxRows != null) 
        {
            max_rows = findService.maxRows.intValue();
        }

        try
        {      
            if (max_rows > 0)
            {
                // One extra row is fetched so that truncation can be detected; for example,
                // maxRows 10 sets the statement limit to 11.
                _findServices.setMaxRows(max_rows+1);
            }
            else
            {
                // The statement is reused across calls, so the limit is reset to 0 (unlimited)
                // rather than left at a previous request's value.
                _findServices.setMaxRows(0);
            }

            // The SQL text comes from the qualifier's toString, which is also what gets logged.
            ServiceFindQualifier sfq = new ServiceFindQualifier (findService);
            _logger.debug("find_service generated query: " + sfq);

            rs = _findServices.executeQuery (sfq.toString());          
            
            int rowCount = 0;

            serviceList list = new serviceList();

            while (rs.next())
            {
                service_info = new serviceInfo();
                service_info.serviceKey = rs.getString (1);
                service_info.businessKey = rs.getString (2);
                service_info.setname(_namesReader.getNames (
                        (short)1, service_info.serviceKey));
                servList.add(service_info);
        
                rowCount++;

                // Example with maxRows 10: after the tenth row is added, a successful rs.next()
                // proves an eleventh exists, so the list is marked truncated and the eleventh row
                // is never added.
                if ( (max_rows > 0) && (rowCount == max_rows) && rs.next())
                {
                    list.truncated = true;
                    break;
                }
            }
            // Results keep the row order returned by the qualifier's query.
            serviceInfo[] infos = new serviceInfo[servList.size()];
            servList.toArray (infos);
            list.setserviceInfos (infos);
            return list;
        }
        catch (SQLException se)
        {
            throw new SqlRuntimeJdbcException ((short)20, se);
        }
        finally
        {
            JdbcHelper.close(rs);
        }    
    }
    
    /**
     * Summary form of getServices: only keys and names are filled in, and an empty array is
     * returned when the business has no services.
     */
    public serviceInfo[] getServiceInfos(final String guid_bus_key) 
        throws JdbcException {
        
        serviceInfo[] serv_infos = null;
        ResultSet rs = null;
        try {
            _selectServicesByBusKey.clearParameters();
            _selectServicesByBusKey.setString(1,guid_bus_key);            
            _logger.debug("About to execute: " + SELECT_SERVICES_BY_BUSKEY);
            rs = _selectServicesByBusKey.executeQuery();
            ArrayList ar = new ArrayList();
            serviceInfo service_info = null;
            while (rs.next()) 
            {
                service_info = new serviceInfo();
                service_info.serviceKey = rs.getString (1);
                service_info.businessKey = guid_bus_key;
                ar.add (service_info);
            }
            int len = ar.size();
            
            if (len>0) {
                for (int idx=0; idx<len; idx++) {  
                    service_info = (serviceInfo)ar.get(idx);
                    service_info.setname(_namesReader.getNames (
                        (short)1, service_info.serviceKey));
                }
                serv_infos = new serviceInfo [len];
                serv_infos = (serviceInfo[])ar.toArray (serv_infos);
                return serv_infos;
            }
            serv_infos = new serviceInfo[0];
            return serv_infos;                
        }
        catch (SQLException se)
        {
            throw new SqlRuntimeJdbcException ((short)20, se);
        }
        finally
        {
            JdbcHelper.close(rs);
        }
    }

    /**
     * Close the businessServiceReader.
     * @throws JdbcException
     */
    public void close()
        throws JdbcException {
        
        // The reader's own statements are closed first, then each helper reader; it should not be
        // used again after this call.
        _logger.debug("Closing businessServiceReader");
        JdbcHelper.close (_selectService);
        JdbcHelper.close (_selectServiceByKey);
        JdbcHelper.close (_selectServicesByBusKey);
        JdbcHelper.close (_findServicesByDefaultName);
        JdbcHelper.close (_findServices);
        
        _descsReader.close();
        _namesReader.close();
        _keyedRefReader.close();
        _serviceBindingReader.close();
    }
}
