package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.dispositionReport;
import com.gallerel.uddi.v2.infomodel.errInfo;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.webservices.handlers.MessageContextImpl;

import javax.servlet.http.HttpServletRequest;

public class BaseService
{
    public static final String DB_LOCATION_PROPERTY = "com.gallerel.xml.registry.db";
    public static final String STORAGE_MANAGER_PROPERTY = "com.gallerel.uddi.storage.manager";
    public static final String BASE_SERVER_URL = "com.gallerel.uddi.base.server.url";
    /**
     * Lazily created and shared by every service instance; access only through the synchronized
     * getStorageManager and close.
     */
    private static StorageManager _storageManager = null;
    protected static org.apache.log4j.Category _logger = org.apache.log4j.Category.getInstance("com.gallerel.uddi.v2.service");
    private static final String DEFAULT_OPERATOR = "IONA";
    private static String _operator;

    /**
     * Cached by createStorageManager so the default implementation class is loaded once.
     */
    static Class jdbcStorageManagerClass; // see classForName()

    /**
     *Get storage manager to save/retrieve UDDI data.
     * 
     * @return StorageManager
     * @throws UDDIFaultException
     */
    public static synchronized StorageManager getStorageManager()
        throws
            UDDIFaultException
    {
        if (_storageManager == null)
        {
            // A creation failure leaves the field null, so the next call tries again.
            _storageManager = createStorageManager();
        }
        return _storageManager;
    }


    /**
     * Close and cleanup storage manager.
     */
    public static synchronized void close() throws UDDIFaultException
     {
        if (_storageManager != null)
        {
            _storageManager.close();
            // Cleared so a later getStorageManager builds a new manager instead of returning a
            // closed one.
            _storageManager = null;
        }
    }

    /**
     * Create storage manager.
     * 
     * @return StorageManager
     * @throws UDDIFaultException
     */
    static StorageManager createStorageManager()
        throws
            UDDIFaultException
    {
        StorageManager storageManager = null;
        // The system property overrides the storage class; otherwise JdbcStorageManager is used.
        String storageManagerClassName = System.getProperty(STORAGE_MANAGER_PROPERTY);
        if (storageManagerClassName == null)
        {
            storageManagerClassName =
                (jdbcStorageManagerClass == null ? jdbcStorageManagerClass =
                                            classForName("com.gallerel.uddi.v2.service.JdbcStorageManager") : jdbcStorageManagerClass).getName();
        }
        _logger.debug("storage manager class name " + storageManagerClassName);

        try
        {
            Class cls = Class.forName(storageManagerClassName);
            // The class needs a public no-argument constructor and must implement StorageManager,
            // or the fault below is thrown.
            storageManager = (StorageManager) cls.newInstance();
        }
        catch (Exception ex)
        {
            _logger.error("Failed to create UDDI storage manager", ex);
            throw new UDDIFaultException(ex);
        }
        return storageManager;
    }

    /**
     * Get the UDDI operator value.
     * try to load operator from the endpoint's source properties or use
     * the default IONA as the operator.
     * 
     * @return operator
     */
    public static String getOperator()
    {
        // Cached on first call and never refreshed; the value depends on whichever endpoint served
        // that first request. Access is unsynchronized, so concurrent first calls may each resolve
        // it.
        if (_operator == null)
        {
            MessageContextImpl context =
                MessageContextImpl.getContext();
            if (context != null)
            {
                if (context.getEndpointInfo() != null)
                {
                    _operator =
                        context.getEndpointInfo().getSource().getProperty("uddi.operator");
                }
            }
            if (_operator == null)
            {
                _operator = DEFAULT_OPERATOR;
            }
            _logger.debug("UDDI operator is set to " + _operator);
        }

        return _operator;
    }

    /**
     * get the base url of the service.  If system property BASE_SERVER_URL is set
     * that value is returned.  Otherwise derive a value from the received 
     * message context.
     * 
     * @return the URL prefix of the service that will be used in generating
     * all access point URLs
     */
    public static String getBaseURL()
    {

        // get the system property BASE_SERVER_URL
        String url = System.getProperty(BASE_SERVER_URL);
        if (null == url)
        {
            // derive URL from the received message context. 
            MessageContextImpl context =
                MessageContextImpl.getContext();
            HttpServletRequest request =
                (HttpServletRequest) context.getAttribute("HTTPREQUEST");
            String scheme = request.getScheme();
            String xmlbusContext = request.getContextPath();
            String host = request.getServerName();
            int port = request.getServerPort();
            url =
                    scheme + "://" + host + ":" + port + xmlbusContext;
        }
        return url;

    }

    /**
     * create success disposition report 
     * 
     * @return success disposition report
     */
    public static dispositionReport getSuccessReport()
    {
        dispositionReport report = new dispositionReport();
        report.generic = "2.0";
        report.operator = getOperator();

        result res = new result();
        // errno 0 with E_success is the only result in the report.
        res.errno = 0;
        errInfo info = new errInfo();
        info.errCode = "E_success";
        res.seterrInfo(info);
        report.setresult(new result[]
                         {
                             res });

        return report;
    }

    /**
     * Checks whether the given UDDI version is supported.
     * 
     * @param version UDDI version to check.
     * @throws UDDIFaultException
     */
    protected void
        ckeckVersion(String version)
            throws
                UDDIFaultException
    {
        // Only the exact string "2.0" passes; a null version also gives fault 10040.
        if (version == null || !(version.equals("2.0")))
        {
            throw new UDDIFaultException(10040,
                                         "Unrecognized UDDI version " + version);
        }
    }

    /**
     * common exception handler.  It logs the error and throw UDDI
     * UDDIFaultException.
     * 
     * @param ex Exception
     * @param opName operation name
     * @throws UDDIFaultException
     */
    protected void
        handleException(Exception ex, String opName)
            throws
                UDDIFaultException
    {
        _logger.error("UDDI service Error", ex);
        throw new UDDIFaultException(ex, "Error in " + opName);
    }

    /**
     * Handles all other general exceptions by logging,
     * and then sending back a UDDI compliant SOAP fault message
     * 
     * @param ex Exception
     * @throws UDDIFaultException
     */
    protected void
        handleException(Exception ex)
            throws
                UDDIFaultException
    {
        _logger.error("UDDI service error", ex);
        throw new UDDIFaultException(ex, "JAXR Error");
    }


    //
    //  Loads the named class, turning a missing class
    //  into a NoClassDefFoundError.
    //
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns a missing class into an Error, so createStorageManager's catch of Exception
            // does not handle it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    } //classForName

}
