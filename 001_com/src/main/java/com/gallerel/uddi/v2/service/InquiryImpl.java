package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessDetailExt;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.get_bindingDetail;
import com.gallerel.uddi.v2.infomodel.get_businessDetail;
import com.gallerel.uddi.v2.infomodel.get_businessDetailExt;
import com.gallerel.uddi.v2.infomodel.get_serviceDetail;
import com.gallerel.uddi.v2.infomodel.get_tModelDetail;
import com.gallerel.uddi.v2.infomodel.relatedBusinessInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.serviceInfo;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.tModelInfo;
import com.gallerel.uddi.v2.infomodel.tModelList;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.rmi.RemoteException;

/**
 * UDDI version 2 inquiry API implementation.
 *
 */
public class InquiryImpl
    extends BaseService
    implements InquiryInterface
{

    /**
    *  the find_business message is used to locate information about
    * one or more businesses that is represented to the registry.
    *  @param findBusiness com.gallerel.uddi.v2.infomodel.find_business 
    *  @return com.gallerel.uddi.v2.infomodel.businessList 
    *  @throws java.rmi.RemoteException 
    *  @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
    */
    public businessList find_business(find_business findBusiness)
        throws
            RemoteException,
            DispositionReportException
    {
        _logger.debug("entered find_business");
        // Only find_business checks the generic version; the other inquiry calls accept any value.
        this.ckeckVersion(findBusiness.generic);
        businessList list = new businessList();
        try
        {
            StorageManager storageManager = this.getStorageManager();
            list = storageManager.findBusinessInfo(findBusiness);
            list.generic = "2.0";
            list.operator = this.getOperator();
            // Unlike the other find calls, a null list from the storage manager is not replaced
            // and fails here.
            if (list.getbusinessInfos() == null)
            {
                // Empty arrays replace null so the response always carries a list element.
                list.setbusinessInfos(new businessInfo[0]);
            }
        }
        catch (Throwable e)
        {
            // Rethrows unchanged, so no error is logged or wrapped here.
            throw e;
        }
        _logger.debug("exiting find_business");
        return list;

    }

    /**
     * the get_businessDetail message is used to request business information 
     * for one or more businesses known to a UDDI registry.  The structure returned
     * is a businessDetail that contains one of more complete businessEntity data 
     * structures corresponding to the requested business keys.
     * 
     *  @param gbusDetail com.gallerel.uddi.v2.infomodel.get_businessDetail 
     *  @return com.gallerel.uddi.v2.infomodel.businessDetail 
     *  @throws java.rmi.RemoteException 
     *  @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
     */
    public businessDetail get_businessDetail(get_businessDetail gbusDetail)
        throws
            RemoteException,
            DispositionReportException
    {
        _logger.debug("entered get_businessDetail");
        StorageManager storageManager = this.getStorageManager();
        String[] keys = gbusDetail.getbusinessKey();
        // One result per key, in request order; keys must be non-null. An empty key array gives an
        // empty detail.
        businessEntity[] entities = new businessEntity[keys.length];
        for (int i = 0; i < keys.length; i++)
        {
            entities[i] = storageManager.getBusinessEntity(keys[i]);
        }
        businessDetail bDetail = new businessDetail();
        bDetail.generic = "2.0";
        bDetail.operator = this.getOperator();
        bDetail.setbusinessEntity(entities);
        _logger.debug("exiting get_businessDetail");
        return bDetail;
    }

    /**
    * the find_binding message is used to locate information about bindings 
    * within a registered businessService.  The find_binding message typically 
    * is used to locate access points for particular technical fingerprints.  
    * The bindingDetail message returned contains a list of bindingTemplates that 
    * match the criteria specified in the find_binding message.
    *  @param fbinding com.gallerel.uddi.v2.infomodel.find_binding 
    *  @return com.gallerel.uddi.v2.infomodel.bindingDetail 
    *  @throws java.rmi.RemoteException 
    *  @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
    */

    public bindingDetail find_binding(find_binding fbinding)
        throws
            RemoteException,
            DispositionReportException
    {
        bindingDetail detail = null;
        StorageManager storeManager = this.getStorageManager();
        detail = storeManager.findBindingInfo(fbinding);

        // The storage manager may return null for no matches; an empty detail with version and
        // operator set is returned instead.
        if (detail == null)
        {
            detail = new bindingDetail();
        }
        detail.generic = "2.0";
        detail.operator = this.getOperator();
        if (detail.getbindingTemplate() == null)
        {
            detail.setbindingTemplate(new bindingTemplate[0]);
        }
        return detail;
    }

    /**
    * the find_relatedBusinesses request message is used to find information about businesses that are related to a known (and specified) business.  
    * @param frelatedBusinesses com.gallerel.uddi.v2.infomodel.find_relatedBusinesses 
    * @return com.gallerel.uddi.v2.infomodel.relatedBusinessesList 
    * @throws java.rmi.RemoteException 
    * @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
    */

    public relatedBusinessesList find_relatedBusinesses(find_relatedBusinesses frelatedBusinesses)
        throws
            RemoteException,
            DispositionReportException
    {
        StorageManager storageManager = this.getStorageManager();
        relatedBusinessesList list =
            storageManager.findRelatedBusinesses(frelatedBusinesses);
        if (list == null)
        {
            list = new relatedBusinessesList();
        }
        list.generic = "2.0";
        list.operator = this.getOperator();

        if (list.getrelatedBusinessInfos() == null)
        {
            list.setrelatedBusinessInfos(new relatedBusinessInfo[0]);
        }
        return list;
    }

    /**
    *  the find_service message is used to locate information about 
    * registered businessService information.  The response to this type 
    * of query is a list of matching services represented by a serviceList.
    *  @param findService com.gallerel.uddi.v2.infomodel.find_service 
    *  @return com.gallerel.uddi.v2.infomodel.serviceList 
    *  @throws java.rmi.RemoteException 
    *  @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
    */

    public serviceList find_service(find_service findService)
        throws
            RemoteException,
            DispositionReportException
    {
        serviceList list = null;
        try
        {
            StorageManager storeManager = this.getStorageManager();
            list = storeManager.findServiceInfo(findService);
            if (list == null)
            {
                list = new serviceList();
            }
            list.generic = "2.0";
            list.operator = this.getOperator();
            if (list.getserviceInfos() == null)
            {
                list.setserviceInfos(new serviceInfo[0]);
            }
        }
        catch (Throwable e)
        {
            throw e;
        }
        return (list);
    }

    /**
     * Find the tModels matching the given criteria.
     */
    public tModelList find_tModel(find_tModel ftModel)
        throws
            RemoteException,
            DispositionReportException
    {
        tModelList modelList = null;
        try
        {
            StorageManager storeManager = this.getStorageManager();
            modelList = storeManager.findTModelInfo(ftModel);
            if (modelList == null)
            {
                modelList = new tModelList();
            }
            modelList.generic = "2.0";
            modelList.operator = this.getOperator();
            if (modelList.gettModelInfos() == null)
            {
                modelList.settModelInfos(new tModelInfo[0]);
            }
        }
        catch (Exception ex)
        {
            _logger.error("UDDI error", ex);
            throw new UDDIFaultException(ex, "Error in find_tModel");
        }
        return modelList;
    }

    /**
     *The get_bindingDetail message is used to request technical information 
     *    about a bindingTemplate.  The bindingKeys specified in the call to 
     *    get_bindingDetail are equivalent to the set of bindingTemplate data 
     *    structures ultimately returned.
     * @param gbindDetail com.gallerel.uddi.v2.infomodel.get_bindingDetail 
     * @return com.gallerel.uddi.v2.infomodel.bindingDetail 
     * @throws java.rmi.RemoteException 
     * @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
     */

    public bindingDetail get_bindingDetail(get_bindingDetail gbindDetail)
        throws
            RemoteException,
            DispositionReportException
    {
        _logger.debug("entered get_bindingDetail");
        String[] keys = gbindDetail.getbindingKey();
        bindingTemplate[] bindings = new bindingTemplate[keys.length];
        StorageManager storageManager = this.getStorageManager();
        for (int i = 0; i < keys.length; i++)
        {
            bindings[i] = storageManager.getBinding(keys[i]);
        }
        bindingDetail detail = new bindingDetail();
        detail.generic = "2.0";
        detail.operator = this.getOperator();
        // The key lookup returns every requested binding, so the result is never marked truncated.
        detail.truncated = false;
        detail.setbindingTemplate(bindings);
        _logger.debug("exiting get_bindingDetail");
        return detail;
    }

    /**
     *The get_businessDetailExt message is used to request business information 
     *    for one or more businesses known to a UDDI registry. 
     *
     * @param gbusDetailExt com.gallerel.uddi.v2.infomodel.get_businessDetailExt
     * @return com.gallerel.uddi.v2.infomodel.businessDetailExt 
     * @throws java.rmi.RemoteException 
     * @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
     */
    public businessDetailExt get_businessDetailExt(get_businessDetailExt gbusDetailExt)
        throws
            RemoteException,
            DispositionReportException
    {
        // not supported
        throw new UDDIFaultException(
               10050,
               "Unsupported UDDI operation get_businessDetailExt");
    }

    /**
     *Get details about the service.
     * @param gserDetail com.gallerel.uddi.v2.infomodel.get_serviceDetail 
     * @return com.gallerel.uddi.v2.infomodel.serviceDetail 
     * @throws java.rmi.RemoteException 
     * @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
     */

    public serviceDetail get_serviceDetail(get_serviceDetail gserDetail)
        throws
            RemoteException,
            DispositionReportException
    {
        _logger.debug("entered get_serviceDetail");
        try
        {
            StorageManager storageManager = this.getStorageManager();
            String[] keys = gserDetail.getserviceKey();
            businessService[] services = new businessService[keys.length];
            for (int i = 0; i < keys.length; i++)
            {
                services[i] = storageManager.getBusinessService(keys[i]);
            }
            serviceDetail detail = new serviceDetail();
            detail.generic = "2.0";
            detail.operator = this.getOperator();
            detail.setbusinessService(services);
            _logger.debug("exiting get_serviceDetail");
            return detail;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    /**
     *Get details about the tModel.
     * @param gmodelDetail com.gallerel.uddi.v2.infomodel.get_tModelDetail 
     * @return com.gallerel.uddi.v2.infomodel.tModelDetail 
     * @throws java.rmi.RemoteException 
     * @throws com.gallerel.uddi.v2.infomodel.DispositionReportException 
     */

    public tModelDetail get_tModelDetail(get_tModelDetail gmodelDetail)
        throws
            RemoteException,
            DispositionReportException
    {
        _logger.debug("entered get_tModelDetail");
        String[] keys = gmodelDetail.gettModelKey();
        tModel[] models = new tModel[keys.length];
        StorageManager storageManager = this.getStorageManager();
        for (int i = 0; i < keys.length; i++)
        {
            models[i] = storageManager.getTModel(keys[i]);
        }
        tModelDetail detail = new tModelDetail();
        // The version comes from UDDIHelper here, while the other replies use the literal "2.0".
        detail.generic = UDDIHelper.getVersion();
        detail.operator = this.getOperator();
        detail.truncated = false;
        detail.settModel(models);
        _logger.debug("exiting get_tModelDetail");
        return detail;
    }
}
