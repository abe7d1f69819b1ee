/*
 * Stores and loads UDDI business entities, services, binding templates and tModels through a
 * single JDBC connection. init opens that connection and then builds the readers and writers bound
 * to it, so init must run before any other call. Each public operation hands its work to one
 * reader or writer and rethrows JDBC failures as UDDIFaultException. getBusinessEntity and
 * findBusinessInfo first query the business reader and then the service reader to fill in the
 * nested services. Commit and rollback act on the shared connection and always clear the
 * _inTransaction flag, whether they succeed or fail.
 */
package com.gallerel.uddi.v2.service;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.NoRowsFoundJdbcException;
import com.gallerel.uddi.v2.adapter.BusinessEntityReader;
import com.gallerel.uddi.v2.adapter.BusinessEntityWriter;
import com.gallerel.uddi.v2.adapter.BusinessServiceReader;
import com.gallerel.uddi.v2.adapter.BusinessServiceWriter;
import com.gallerel.uddi.v2.adapter.ServiceBindingReader;
import com.gallerel.uddi.v2.adapter.ServiceBindingWriter;
import com.gallerel.uddi.v2.adapter.TModelReader;
import com.gallerel.uddi.v2.adapter.TModelWriter;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelList;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Category;

//-------------------------------------------------------------------
/**
 * A storage manager that persists UDDI infomodel objects in a
 * database over JDBC.  This class delegates the actual
 * persistence tasks to JDBC-style reader and writer objects, each of
 * which handles one type of UDDI information.
 */

public class SimpleJdbcStorageManager extends JdbcStorageManager implements StorageManager {

    /**
     * Every reader and writer uses this one connection, so all of them share its commit and
     * rollback. It stays null until init connects, which is why close checks for null.
     */
    private Connection _connection; // the database connection

    /**
     * A single static logger serves every instance of the class.
     */
    protected static Category _logger = Category.getInstance(SimpleJdbcStorageManager.class);

    //---------------------------------------------------------------

    public SimpleJdbcStorageManager() throws UDDIFaultException {
        // The connection, readers and writers are not created here; they stay unset until init is
        // called.
        super();
    }

    //---------------------------------------------------------------

    /**
     * Initialize the SimpleJdbcStorageManager.  This method primarily
     * acquires access to the database and creates the readers and writers.
     */

    public void init(String properties) throws UDDIFaultException {
        // The superclass receives the same properties string before the connection is opened.
        super.init(properties);

        try {
            // JDBC drivers conventionally register themselves with DriverManager when their class
            // loads, which is what lets getConnection below find a driver for the URL. A missing
            // class or a failed instantiation is caught below and wrapped.
            Driver drv = (Driver) Class.forName("COM.cloudscape.core.JDBCDriver").
                    newInstance();

            // The properties string is appended unchanged to the URL prefix, so for "mydb" the URL
            // becomes "jdbc:cloudscape:mydb".
            String url = "jdbc:cloudscape:" + properties;
            _logger.info("using jdbc connection url " + url);
            _connection = DriverManager.getConnection(url);
            // This must come after the connection is assigned, because every reader and writer is
            // bound to _connection when it is built.
            initTransaction();
        } catch (Exception e) {
            _logger.error(e);
            throw new UDDIFaultException(e);
        }

    }

    //---------------------------------------------------------------

    private void initTransaction() throws UDDIFaultException {
        try {
            // The business entity and business service readers and writers receive the connection
            // through transactionCreated after they are constructed. The tModel and binding
            // objects take it in their constructors. Either way, all eight share the one
            // connection.
            _busEntReader = new BusinessEntityReader();
            _busEntReader.transactionCreated(_connection);
            _busServReader = new BusinessServiceReader();
            _busServReader.transactionCreated(_connection);
            _busEntWriter = new BusinessEntityWriter();
            _busEntWriter.transactionCreated(_connection);
            _busServWriter = new BusinessServiceWriter();
            _busServWriter.transactionCreated(_connection);
            _tmodelReader = new TModelReader(_connection);
            _tmodelWriter = new TModelWriter(_connection);

            _serviceBindingReader = new ServiceBindingReader(_connection);
            _serviceBindingWriter = new ServiceBindingWriter(_connection);

        } catch (Exception e) {
            // A failure here stops setup partway through, so any reader or writer after the
            // failing one stays unassigned.
            _logger.error(e);
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    /**
     * Get a specified businessEntity object.
     */

    public businessEntity getBusinessEntity(String ent_guid_key) throws UDDIFaultException {
        businessEntity bus_ent = null;

        try {
            // The entity and its services are read separately with the same key, and the services
            // are then attached, so the caller gets the entity with its service list filled in.
            bus_ent = _busEntReader.getEntity(ent_guid_key);
            bus_ent.setbusinessServices(_busServReader.getServices(ent_guid_key));
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);
        }
        return bus_ent;
    }

    //-----------------------------------------------------------------

    /**
     * Get a specified businessService object.
     */

    public businessService getBusinessService(String serviceKey) throws UDDIFaultException {

        businessService service = null;
        try {
            // Only JdbcException is converted here; any other exception from the reader passes
            // through unchanged.
            service = _busServReader.getService(serviceKey);
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);
        }
        return service;
    }

    //-----------------------------------------------------------------

    /**
     * Get all serviceKeys for a businessEntity.
     */

    public String[] getServiceKeysForBusiness(String bus_guid_key) throws UDDIFaultException {
        String serviceKeyList[] = null;
        try {
            // The array comes straight from the service reader.
            serviceKeyList = _busServReader.getServiceKeys(bus_guid_key);
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);
        }

        return serviceKeyList;

    }

    //-----------------------------------------------------------------

    /**
     * Get a specified bindingTemplate object.
     */

    public bindingTemplate getBinding(String bindingKey) throws UDDIFaultException {
        try {
            // Returning from inside the try hands back the reader's result directly; a
            // JdbcException becomes a fault with errno 10500.
            return _serviceBindingReader.getServiceBinding(bindingKey);
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    /**
     * Get all bindingKeys for an BusinessService.
     */

    public String[] getBindingKeysKeyForService(String serviceKey) throws UDDIFaultException {
        try {
            return _serviceBindingReader.getServiceBindingKeys(serviceKey);
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);

        }
    }

    //---------------------------------------------------------------

    /**
     * Get a list of businessInfo objects.  Each of those objects will
     * also contain serviceInfo objects.
     */

    public businessList findBusinessInfo(find_business findBusiness)
            throws UDDIFaultException {
        businessList business_info_list = null;

        try {
            // The business reader supplies the matching businessInfo entries, and the loop below
            // then adds each one's services. The service lists come from the service reader, not
            // from the business query.
            business_info_list = _busEntReader.findBusiness(findBusiness);
            businessInfo infos[] = business_info_list.getbusinessInfos();

            int len = infos.length;
            // The service reader is called once for each business found. For example, three
            // matching businesses lead to four reader calls in all: one find and three
            // getServiceInfos.
            for (int i = 0; i < len; i++) {
                businessInfo bi = infos[i];
                // The lookup uses the businessKey of each entry, so the service infos always
                // belong to the business they are attached to.
                bi.setserviceInfos(_busServReader.getServiceInfos(bi.businessKey));
            }
        } catch (JdbcException e) {
            throw new UDDIFaultException(e);
        }
        return business_info_list;

    }

    //-----------------------------------------------------------------

    /**
     * Get the serviceInfos for a business.
     */

    public serviceList findServiceInfo(find_service find_service) throws UDDIFaultException {
        try {
            // The stack trace is printed before the exception is wrapped, so the failure is
            // recorded even if the caller only sees the fault.
            return _busServReader.findServices(find_service);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    /**
     * Find the bindingTemplates matching a find_binding query.
     */

    public bindingDetail findBindingInfo(find_binding findBinding) throws UDDIFaultException {
        try {
            // The bindingDetail comes straight from the binding reader.
            return _serviceBindingReader.findBindings(findBinding);
        } catch (JdbcException je) {
            je.printStackTrace();
            throw new UDDIFaultException(je);
        }
    }
    //-----------------------------------------------------------------

    /**
     * Get the a list of tModelInfo objects for all matching
     * tModels.
     */

    public tModelList findTModelInfo(find_tModel findTModel) throws UDDIFaultException {
        try {
            // The matching tModel infos come straight from the tModel reader.
            return _tmodelReader.findTModel(findTModel);
        } catch (JdbcException je) {
            throw new UDDIFaultException(je);
        }
    }

    //-----------------------------------------------------------------

    /**
     * Get the tModel for a specified tModelKey.
     */

    public tModel getTModel(String key) throws UDDIFaultException {
        tModel tmodel = null;

        try {
            // The tModel is returned just as the reader produces it.
            tmodel = _tmodelReader.getTModel(key);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }

        return tmodel;
    }

    //---------------------------------------------------------------

    /**
     * Delete a businessEntity specified by its businessKey value.
     */

    public void deleteBusinessEntity(String guid_key, String authorizedName)
            throws UDDIFaultException {

        try {
            // Deleting a business that has no row is logged at debug level and treated as success,
            // so no fault reaches the caller. The more specific NoRowsFoundJdbcException catch has
            // to come before the general Exception catch, or Java rejects it as unreachable.
            _busEntWriter.deleteBusiness(guid_key, authorizedName);
        } catch (NoRowsFoundJdbcException je) {
            _logger.debug("Attempted to delete an undefined business entity: businessKey=" + guid_key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //---------------------------------------------------------------

    /**
     * Delete a businessService specified by its serviceKey value.
     */

    public void deleteBusinessService(String guid_service_key, String authorizedName) throws UDDIFaultException {
        try {
            // Unlike the other delete methods, this one catches every Exception, so runtime errors
            // from the writer are also wrapped as UDDIFaultException.
            _busServWriter.deleteService(guid_service_key, authorizedName);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }

    }

    //---------------------------------------------------------------

    /**
     * Delete a ServiceBinding specified by its bindingKey value.
     */
    public void deleteBinding(String binding_key, String authorizedName)
            throws UDDIFaultException {

        try {
            // Only JdbcException is wrapped; other exceptions from the writer pass through
            // unchanged.
            _serviceBindingWriter.deleteBinding(binding_key, authorizedName);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }

    }

    //---------------------------------------------------------------
    /*
     * Save a businessEntity, either as a new entry or as an update
     * of an existing one.
     */

    public void saveBusinessEntity(businessEntity entity, boolean isNew) throws UDDIFaultException {
        try {
            // The isNew flag is passed through as is; the writer decides between insert and
            // update.
            _busEntWriter.saveBusinessEntity(entity, isNew);
        } catch (JdbcException e) {
            System.out.println("e=" + e.getMessage());
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //---------------------------------------------------------------
    /**
     * Create a new BusinessService.
     */
    public void saveBusinessService(businessService service, boolean isNew, String authorizedName)
            throws UDDIFaultException {

        // The parent business key is read from the service itself and given to the writer as a
        // separate argument.
        String parent_guid = service.businessKey;

        try {
            _busServWriter.saveService(parent_guid, service, isNew, authorizedName);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //---------------------------------------------------------------

    /*
     * Save a bindingTemplate, either as a new entry or as an update
     * of an existing one.
     */
    public void saveBinding(bindingTemplate binding, boolean isNew, String authorizedName)
            throws UDDIFaultException {

        try {
            // The binding, its isNew flag and the publisher name go to the binding writer
            // unchanged.
            _serviceBindingWriter.saveServiceBinding(binding, isNew, authorizedName);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //---------------------------------------------------------------

    /**
     * Create a new tModel based on a tModel object specified
     * by its tModelKey value.
     */

    public void saveTModel(tModel tmodel, boolean isNew) throws UDDIFaultException {

        try {
            // Unlike the service and binding saves, no authorized name is passed to the tModel
            // writer.
            _tmodelWriter.saveTModel(tmodel, isNew);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }

    }

    //---------------------------------------------------------------

    /**
     * Delete a tModel by its tModelKey value.
     */

    public void deleteTModel(String tmodelKey, String authorizedName) throws UDDIFaultException {

        try {
            // The publisher name goes to the tModel writer along with the key.
            _tmodelWriter.deleteTModel(tmodelKey, authorizedName);
        } catch (JdbcException e) {
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    public void close() throws UDDIFaultException {
        try {
            // The null check allows close before init, or after a failed connect, without
            // throwing.
            if (_connection != null) {
                _connection.close();
            }
        } catch (SQLException e) {
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    public void startTransaction() throws UDDIFaultException {
        try {
            // This only sets the flag; nothing is sent to the connection here.
            _inTransaction = true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw new UDDIFaultException(e);
        }
    }

    //-----------------------------------------------------------------

    /**
     * Commit an active transaction.
     */

    public void commitTransaction() throws UDDIFaultException {
        try {
            // If the commit fails, a rollback is attempted. Any rollback error is only printed, so
            // the exception thrown is always the one from the commit.
            _connection.commit();
        } catch (SQLException e) {
            try {
                _connection.rollback();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            throw new UDDIFaultException(e);
        } finally {
            // In a finally block the flag is cleared after a successful commit and after a failed
            // one.
            _inTransaction = false;
        }
    }

    //-----------------------------------------------------------------

    public void rollbackTransaction() throws UDDIFaultException {
        try {
            // A failed rollback is wrapped, and the finally block below still clears the flag.
            _connection.rollback();
        } catch (SQLException e) {
            throw new UDDIFaultException(e);
        } finally {
            _inTransaction = false;
        }
    }

    //---------------------------------------------------------------

    protected BusinessEntityWriter getBusinessWriter() throws JdbcException {
        // These protected accessors return the instances built in initTransaction, so each one
        // returns null until init has run.
        return _busEntWriter;
    }

    //---------------------------------------------------------------

    protected BusinessEntityReader getBusinessReader() throws JdbcException {
        return _busEntReader;
    }

    //---------------------------------------------------------------

    protected BusinessServiceReader getServiceReader() throws JdbcException {
        return _busServReader;
    }

    //---------------------------------------------------------------

    protected BusinessServiceWriter getServiceWriter() throws JdbcException {
        return _busServWriter;
    }

    //---------------------------------------------------------------

    protected ServiceBindingReader getBindingReader() throws JdbcException {
        return _serviceBindingReader;
    }

    //---------------------------------------------------------------

    protected ServiceBindingWriter getBindingWriter() throws JdbcException {
        return _serviceBindingWriter;
    }

    //---------------------------------------------------------------

    protected TModelReader getTModelReader() throws JdbcException {
        return _tmodelReader;
    }

    //---------------------------------------------------------------

    protected TModelWriter getTModelWriter() throws JdbcException {
        return _tmodelWriter;
    }

}
