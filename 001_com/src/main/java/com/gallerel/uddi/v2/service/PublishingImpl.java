package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.PublishingInterface;
import com.gallerel.uddi.v2.infomodel.add_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.assertionStatusReport;
import com.gallerel.uddi.v2.infomodel.authToken;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.delete_binding;
import com.gallerel.uddi.v2.infomodel.delete_business;
import com.gallerel.uddi.v2.infomodel.delete_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.delete_service;
import com.gallerel.uddi.v2.infomodel.delete_tModel;
import com.gallerel.uddi.v2.infomodel.discard_authToken;
import com.gallerel.uddi.v2.infomodel.dispositionReport;
import com.gallerel.uddi.v2.infomodel.get_assertionStatusReport;
import com.gallerel.uddi.v2.infomodel.get_authToken;
import com.gallerel.uddi.v2.infomodel.get_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.get_registeredInfo;
import com.gallerel.uddi.v2.infomodel.publisherAssertions;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.save_binding;
import com.gallerel.uddi.v2.infomodel.save_business;
import com.gallerel.uddi.v2.infomodel.save_service;
import com.gallerel.uddi.v2.infomodel.save_tModel;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.set_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.validate_values;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.rmi.RemoteException;

/**
 * Service endpoint implementation class for the UDDI Publication functions
 */
public class PublishingImpl extends BaseService implements PublishingInterface {

     /**
     * Saves the businessEntity structures passed in the saveBusiness parameter.
     * <p>
     * On success, returns a businessDetail with the saved businessEntity structures.
     */
    public businessDetail save_business(save_business saveBusiness)
            throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

       _logger.debug("entered save_business");

       // Create businessDetail response object

       businessDetail businessDetail = new businessDetail();
       businessDetail.generic = "2.0";
       businessDetail.operator = getOperator();

       // The token is checked before the empty-input shortcut. An empty save_business with a bad
       // authInfo still faults rather than returning an empty detail.
       String operator = verifyAuthInfo(saveBusiness.getauthInfo());

       businessEntity[] businessEntity = saveBusiness.getbusinessEntity();

       // Null and empty input both return an empty businessEntity array with no storage access and
       // no transaction.
       if (businessEntity == null || businessEntity.length == 0) {
           businessDetail.setbusinessEntity(new com.gallerel.uddi.v2.infomodel.businessEntity[0]);
           return businessDetail;
       }
       // Starts as null and is assigned inside the try, so a failure in getStorageManager still
       // reaches closeStorageManager, which accepts null.
       StorageManager storageManager = null;

       try {
           storageManager = getStorageManager();
           storageManager.startTransaction();
           Publisher publisher = new Publisher( storageManager );
           // All entities are saved in one transaction. If any save throws, the commit is skipped
           // and the finally rollback discards the earlier saves too. The result is all or
           // nothing.
           for (int i = 0; i < businessEntity.length; i++)
           {
               // The saved entity returned by the Publisher replaces the request's entry in place.
               // The response therefore carries the stored form, not the caller's input.
               businessEntity[i] = publisher.saveBusiness(businessEntity[i], operator);
           }

           storageManager.commitTransaction();

           businessDetail.setbusinessEntity(businessEntity);

           _logger.debug("exiting save_business");
           return businessDetail;
       }
       finally
       {
           closeStorageManager(storageManager);
       }
    }

    /**
     * Deletes the businessEntity structures with the given keys, together with their dependents.
     * <p>
     * On success, returns a dispositionReport indicating operation status.
     */
    public dispositionReport delete_business(delete_business deleteBusiness)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered delete_business");

        String operator = verifyAuthInfo(deleteBusiness.getauthInfo());

        String[] businessKeys = deleteBusiness.getbusinessKey();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            Publisher publisher = new Publisher( storageManager );
            // Deletion runs key by key in one transaction. One failing key rolls back every key
            // before it. Publisher removes each business together with its dependents.
            for (int i = 0; i < businessKeys.length; i++)
            {
               publisher.deleteBusinessWithDependents(businessKeys[i], operator);
            }
            storageManager.commitTransaction();
        }
        finally
        {
            closeStorageManager(storageManager);
        }
        // The success report is built only after the finally has run. It is reached only when the
        // commit succeeded, because any exception skips it.
        dispositionReport dr = getSuccessReport();
        _logger.debug("exiting delete_business");
        return dr;
    }

    /**
	 * add_publisherAssertions saves the publisher assertions supplied by the
	 * authenticated publisher.
	 * @param addpubrAssertions The request holding the authInfo token and the assertions to add
	 */

    public dispositionReport add_publisherAssertions(add_publisherAssertions addpubrAssertions)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered add_publisherAssertions");

        String operator = verifyAuthInfo(addpubrAssertions.getauthInfo());

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            // This is the same storage call that set_publisherAssertions uses. Both methods go
            // through savePublisherAssertions with the request object and the operator.
            storageManager.savePublisherAssertions(addpubrAssertions, operator);
            storageManager.commitTransaction();
        }
        finally
        {
            closeStorageManager(storageManager);
        }
        dispositionReport dr = getSuccessReport();
        _logger.debug("exiting add_publisherAssertions");
        return dr;
    }

    /**
     * Deletes the bindingTemplate structures with the given keys.
     * <p>
     * On success, returns a dispositionReport indicating operation status.
     */
    public dispositionReport delete_binding(delete_binding delete_binding)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered delete_binding");

        String operator = verifyAuthInfo(delete_binding.getauthInfo());

        String[] bindingKeys = delete_binding.getbindingKey();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            // Bindings are deleted directly through the storage manager, not through Publisher,
            // all inside one transaction.
            for (int i = 0; i < bindingKeys.length; i++)
            {
                storageManager.deleteBinding(bindingKeys[i], operator);
            }
            storageManager.commitTransaction();
        }
        finally
        {
            closeStorageManager(storageManager);
        }
        dispositionReport dr = getSuccessReport();
        _logger.debug("exiting delete_binding");
        return dr;
    }

    /**
	 * delete_publisherAssertions removes the given publisher assertions
	 * of the authenticated publisher.
	 * @param delPubrAssertions The request holding the authInfo token and the assertions to delete
	 */

    public dispositionReport delete_publisherAssertions(delete_publisherAssertions delPubrAssertions)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered delete_publisherAssertions");

        String operator = verifyAuthInfo(delPubrAssertions.getauthInfo());

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            storageManager.deletePublisherAssertions(delPubrAssertions, operator);
            storageManager.commitTransaction();
        }
        finally
        {
            closeStorageManager(storageManager);
        }
        dispositionReport dr = getSuccessReport();
        _logger.debug("exiting delete_publisherAssertions");
        return dr;
    }

    /**
     * Deletes the businessService structures specified in the request parameter,
     * together with their dependents.
     * On success, returns a dispositionReport indicating operation status.
     */
    public dispositionReport delete_service(delete_service delete_service)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered delete_service");

        String operator = verifyAuthInfo(delete_service.getauthInfo());

        String[] serviceKeys = delete_service.getserviceKey();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            Publisher publisher = new Publisher( storageManager );
            // Services are removed with their dependents, all in one transaction, so one bad key
            // undoes the whole request.
            for (int i = 0; i < serviceKeys.length; i++)
            {
               publisher.deleteServiceWithDependents(serviceKeys[i], operator);
            }
            storageManager.commitTransaction();
            dispositionReport dr = getSuccessReport();
            _logger.debug("exiting delete_service");
            return dr;
        }
        finally
        {
            closeStorageManager(storageManager);
        }
    }

    /**
     * Deletes the tModel structures with the given keys.
     * <p>
     * On success, returns a dispositionReport indicating operation status.
     */
    public dispositionReport delete_tModel(delete_tModel delete_tModel)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered delete_tModel");

        String operator = verifyAuthInfo(delete_tModel.getauthInfo());

        String[] tModelKeys = delete_tModel.gettModelKey();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();
            // tModels are deleted directly through the storage manager in a single transaction.
            for (int i = 0; i < tModelKeys.length; i++)
            {
                storageManager.deleteTModel(tModelKeys[i], operator);
            }
            storageManager.commitTransaction();
            dispositionReport dr = getSuccessReport();
            _logger.debug("exiting delete_tModel");
            return dr;
        }
        finally
        {
            closeStorageManager(storageManager);
        }
    }

    /**
     * Discards the supplied authentication token after verifying it.
     * On success, returns a dispositionReport indicating operation status.
     */
    public dispositionReport discard_authToken(discard_authToken authToken)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        // The token is verified before it is discarded. An unknown or expired token produces a
        // fault instead of a silent success. The authorized name it returns is not needed here.
        verifyAuthInfo(authToken.getauthInfo());
        Authenticator authenticator = getAuthenticator();
        authenticator.discardToken(authToken.getauthInfo());
        dispositionReport dr = getSuccessReport();
        return dr;
    }

    /**
	 * The get_assertionStatusReport function returns the current assertion status
	 * information for the authenticated publisher.
	 */
    public assertionStatusReport get_assertionStatusReport(get_assertionStatusReport filter)
            throws RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered get_assertionStatusReport");

        String operator = verifyAuthInfo(filter.getauthInfo());

        assertionStatusReport statusReport = new assertionStatusReport();
        statusReport.generic = "2.0";
        statusReport.operator = getOperator();

        StorageManager storageManager = getStorageManager();

        try
        {
            // This is a read only path, so no transaction is started. The finally still calls
            // closeStorageManager, which finds no active transaction.
            statusReport.setassertionStatusItem(
                    storageManager.getPublisherAssertionStatusReport( filter, operator));
        }
        finally
        {
            closeStorageManager(storageManager);
        }
        _logger.debug("exiting get_assertionStatusReport");

        return statusReport;
    }

    /**
     * Authenticates the supplied user ID and credential and returns an authToken
     * structure holding the resulting authInfo.
     */
    public authToken get_authToken(get_authToken userIDCred)
           throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        // get_authToken is the only operation here that takes no authInfo, since it is how a token
        // is first obtained.
        String userID = userIDCred.userID;
        String cred = userIDCred.cred;

        _logger.debug("get_authToken userID: "+userID);

        // A null user ID, a null credential or an empty user ID is rejected with 10150 before the
        // authenticator is consulted. An empty credential is not rejected here and is passed on.
        if (userID == null || cred == null || userID.equals(""))
            throw new UDDIFaultException(10150, "Invalid user name or password");

        Authenticator authenticator = getAuthenticator();
        String authInfo = authenticator.authenticate(userID, cred);

        authToken token = new authToken();
        token.generic = "2.0";
        token.operator = getOperator();
        token.setauthInfo(authInfo);

        _logger.debug("returning authInfo");
        return token;
    }


    /**
     * get_publisherAssertions returns the publisherAssertions collection associated with the requestor.
     * @param getAssertions the get_publisherAssertions request
     * @return publisherAssertions the publisher's assertions
     */
    public publisherAssertions get_publisherAssertions(get_publisherAssertions getAssertions)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered get_publisherAssertions");

        String operator = verifyAuthInfo(getAssertions.getauthInfo());

        // Get assertion collection from storageManager
        publisherAssertions publisherAssertions = null;
        StorageManager storageManager = getStorageManager();
        try
        {
            // This is a read without a transaction. The response header fields are filled in after
            // the storage result is returned.
            publisherAssertions = storageManager.getPublisherAssertions(getAssertions, operator);

            publisherAssertions.authorizedName = operator;
            publisherAssertions.operator = getOperator();
            publisherAssertions.generic = "2.0";
        }
        finally {
            closeStorageManager(storageManager);
        }
        _logger.debug("exiting get_publisherAssertions");

        return publisherAssertions;
    }

    /**
     * get_RegisteredInfo returns the objects registered by the authenticated publisher.
     * @param getRegisteredInfo the get_registeredInfo request
     * @return RegisteredInfo the publisher's registeredInfo
     */
    public registeredInfo get_registeredInfo(get_registeredInfo getRegisteredInfo)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered get_registeredInfo");

        String operator = verifyAuthInfo(getRegisteredInfo.getauthInfo());

        StorageManager storageManager = getStorageManager();

        // Get registeredInfo from storageManager
        registeredInfo registeredInfo = storageManager.getRegisteredInfo(operator);

        // The generic value comes from UDDIHelper.getVersion() here and in save_tModel. Other
        // responses use the literal "2.0".
        registeredInfo.generic = UDDIHelper.getVersion();
        registeredInfo.operator = getOperator();

        _logger.debug("exiting get_registeredInfo");

        return registeredInfo;
    }

    /**
     * Saves the bindingTemplate structures passed in the request parameter.
     * <p>
     * On success, returns a bindingDetail message with the saved bindingTemplate structures.
     */
    public bindingDetail save_binding(save_binding saveBinding)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered save_binding");

        String operator = verifyAuthInfo(saveBinding.getauthInfo());

        bindingTemplate[] bindingTemplate = saveBinding.getbindingTemplate();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();

            Publisher publisher = new Publisher( storageManager );
            // Each template is saved through Publisher with a null second argument. The returned
            // template replaces the input entry, so the response holds the saved forms.
            for (int i = 0; i < bindingTemplate.length; i++)
            {
               bindingTemplate[i] = publisher.saveBinding(bindingTemplate[i], null, operator);
            }
            storageManager.commitTransaction();

            // Create bindingDetail response object
            bindingDetail bindingDetail = new bindingDetail();
            bindingDetail.generic = "2.0";
            bindingDetail.operator = getOperator();
            bindingDetail.setbindingTemplate(bindingTemplate);

            _logger.debug("exiting save_binding");

            return bindingDetail;
        }
        finally
        {
            closeStorageManager(storageManager);
        }
    }

    /**
     * save_service creates or updates businessService structures.
     * @param saveService the save_service request; calls Publisher.saveService.
     * @return serviceDetail a serviceDetail containing the businessService structures
     */
    public serviceDetail save_service(save_service saveService)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered save_service");

        String operator = verifyAuthInfo(saveService.getauthInfo());

        businessService[] businessService = saveService.getbusinessService();

        StorageManager storageManager = getStorageManager();

        try
        {
           storageManager.startTransaction();

           Publisher publisher = new Publisher( storageManager );
           // The Publisher's return value is not stored back into the array. The response echoes
           // the businessService objects as they are after the save calls.
           for (int i=0; i < businessService.length; i++)
           {
              publisher.saveService(businessService[i], null, operator);
           }
           storageManager.commitTransaction();

           // Create serviceDetail response object
           serviceDetail serviceDetail = new serviceDetail();
           serviceDetail.generic = "2.0";
           serviceDetail.operator = getOperator();
           serviceDetail.setbusinessService(businessService);

           _logger.debug("exiting save_service");

           return serviceDetail;
        }
        finally
        {
            closeStorageManager(storageManager);
        }
    }

    /**
     * The save_tModel function is used to save or modify one or more tModel structures.
     * On success, it returns a tModelDetail message with the saved tModel structures.
     */
    public tModelDetail save_tModel(save_tModel saveTModel)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        // The token is verified before the empty check. An invalid token faults even when no
        // tModels are sent.
        String operator = verifyAuthInfo(saveTModel.getauthInfo());

        tModel[] tModel = saveTModel.gettModel();

        // Create tModelDetail response object
        tModelDetail tModelDetail = new tModelDetail();
        tModelDetail.generic = UDDIHelper.getVersion();
        tModelDetail.operator = getOperator();

        // Null or empty input returns an empty tModel array without opening storage.
        if (tModel == null || tModel.length == 0)
        {
            tModelDetail.settModel(new com.gallerel.uddi.v2.infomodel.tModel[0]);
            return tModelDetail;
        }

        StorageManager storageManager = null;

        try
        {
            storageManager = getStorageManager();

            storageManager.startTransaction();

            Publisher publisher = new Publisher( storageManager );
            for (int i = 0; i < tModel.length; i++)
            {
               // The saved tModel returned by the Publisher replaces the input entry in the
               // response array.
               tModel[i] = publisher.saveTModel(tModel[i], operator);
            }
            storageManager.commitTransaction();

            tModelDetail.settModel(tModel);

            _logger.debug("exiting save_tModel");

            return tModelDetail;
        }
        finally
        {
            closeStorageManager(storageManager);
        }
    }

    /**
     * set_publisherAssertions saves the publisherAssertions passed in the request parameter
     * and returns them as the publisher's publisherAssertions collection.
	 */
    public publisherAssertions set_publisherAssertions(set_publisherAssertions pubassertions)
            throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        _logger.debug("entered set_publisherAssertions");

        String operator = verifyAuthInfo(pubassertions.getauthInfo());

        publisherAssertions publisherAssertions = new publisherAssertions();

        StorageManager storageManager = getStorageManager();

        try
        {
            storageManager.startTransaction();

            // Save the assertions supplied by the publisher

            storageManager.savePublisherAssertions(pubassertions, operator);

            storageManager.commitTransaction();

            // Now set up list of publisherAssertions to return

            publisherAssertions.setpublisherAssertion(pubassertions.getpublisherAssertion());
            publisherAssertions.authorizedName = operator;
            publisherAssertions.operator = getOperator();
            publisherAssertions.generic = "2.0";
        }
        finally {
            closeStorageManager(storageManager);
        }

        _logger.debug("exiting set_publisherAssertions");
        return publisherAssertions;
    }

    /**
	 * validate_values is not supported; it always fails with error code 10050.
	 */
    public dispositionReport validate_values(validate_values bvalues)
        throws java.rmi.RemoteException, com.gallerel.uddi.v2.infomodel.DispositionReportException {

        // This always throws with code 10050, so callers never receive a dispositionReport from
        // it.
        throw new UDDIFaultException(10050, "Unsupported UDDI operation validate_values");
    }

    /**
     * Returns a success report; no objects are deleted.
     *
     * @param keys the array of objectKeys
     */
    protected dispositionReport deleteObjects(String[] keys) throws DispositionReportException {

        dispositionReport dr = getSuccessReport();
        return dr;
    }

    /**
     * @param authInfo A token provided by the UDDI registry in the form of an opaque
     *                 string value that is used in the UDDI API to manage authenticated sessions.
     * @exception UDDIFaultException
     * @return String The authorized name of the user the authInfo token belongs to.
     */
    protected String verifyAuthInfo(String authInfo)
               throws UDDIFaultException {

       String tokenString = authInfo;
       Authenticator authenticator = getAuthenticator();
       return authenticator.authenticateToken(tokenString);
    }

    private Authenticator _authenticator = null;

    /**
     * Creates the Authenticator lazily and only once per service instance. The second null check
     * inside the lock keeps two threads that both saw null from each building their own instance.
     */
    private Authenticator getAuthenticator() {
       if (_authenticator == null) {
          synchronized (this) {
             if (_authenticator == null) {
                _authenticator = new Authenticator(_logger);
             }
          }
       }
       return _authenticator;
    }

    /**
     * Runs from every finally block. After a successful commit the transaction is no longer
     * active, so this does nothing. If an exception escaped before commitTransaction, the
     * still-open transaction is rolled back, so a partly applied batch is never kept. A null
     * manager, from a failed getStorageManager, is tolerated.
     */
    void closeStorageManager(StorageManager storageManager) throws UDDIFaultException {

        // Rollback storageManager if fault occurred before commit
        if (storageManager != null)
           if (storageManager.isTransactionActive())
              storageManager.rollbackTransaction();
    }
}
