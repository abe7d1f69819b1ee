/*
 * Remote inquiry contract in which each method takes a request object named after the operation
 * and returns a result holder. Each method declares two exceptions: RemoteException for transport
 * failures and DispositionReportException for failures the server reports as result entries.
 */
package com.gallerel.uddi.v2.infomodel;

public interface InquiryInterface {
    /**
     * A fixed version string shared by the generated types of this package.
     */
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    /**
     * The find_ methods return list types, except find_binding, which returns the same
     * bindingDetail type as get_bindingDetail.
     */
    public bindingDetail find_binding(find_binding parameters) throws java.rmi.RemoteException, DispositionReportException;
    public businessList find_business(find_business parameters) throws java.rmi.RemoteException, DispositionReportException;
    public relatedBusinessesList find_relatedBusinesses(find_relatedBusinesses parameters) throws java.rmi.RemoteException, DispositionReportException;
    public serviceList find_service(find_service parameters) throws java.rmi.RemoteException, DispositionReportException;
    public tModelList find_tModel(find_tModel parameters) throws java.rmi.RemoteException, DispositionReportException;
    /**
     * The get_ methods return detail types that hold whole entities, such as bindingTemplate
     * arrays or businessEntity arrays.
     */
    public bindingDetail get_bindingDetail(get_bindingDetail parameters) throws java.rmi.RemoteException, DispositionReportException;
    public businessDetail get_businessDetail(get_businessDetail parameters) throws java.rmi.RemoteException, DispositionReportException;
    /**
     * Each entry of the returned businessDetailExt wraps one businessEntity.
     */
    public businessDetailExt get_businessDetailExt(get_businessDetailExt parameters) throws java.rmi.RemoteException, DispositionReportException;
    public serviceDetail get_serviceDetail(get_serviceDetail parameters) throws java.rmi.RemoteException, DispositionReportException;
    public tModelDetail get_tModelDetail(get_tModelDetail parameters) throws java.rmi.RemoteException, DispositionReportException;

}
