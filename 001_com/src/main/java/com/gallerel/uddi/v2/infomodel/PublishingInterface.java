/*
 * Remote publishing contract with the same shape as the inquiry contract: one request object per
 * operation, and the same two exceptions. Operations that only add, remove, discard or validate
 * data return a dispositionReport. The save_ operations return the detail type of what was stored,
 * and the get_ operations return their own report or info types.
 */
package com.gallerel.uddi.v2.infomodel;

public interface PublishingInterface {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    /**
     * Takes the array of publisherAssertion entries and an authInfo string, both carried in the
     * request object.
     */
    public dispositionReport add_publisherAssertions(add_publisherAssertions parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport delete_binding(delete_binding parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport delete_business(delete_business parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport delete_publisherAssertions(delete_publisherAssertions parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport delete_service(delete_service parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport delete_tModel(delete_tModel parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport discard_authToken(discard_authToken parameters) throws java.rmi.RemoteException, DispositionReportException;
    public assertionStatusReport get_assertionStatusReport(get_assertionStatusReport parameters) throws java.rmi.RemoteException, DispositionReportException;
    /**
     * Returns an authToken that holds an authInfo string; add_publisherAssertions requests carry a
     * field of that name.
     */
    public authToken get_authToken(get_authToken parameters) throws java.rmi.RemoteException, DispositionReportException;
    public publisherAssertions get_publisherAssertions(get_publisherAssertions parameters) throws java.rmi.RemoteException, DispositionReportException;
    public registeredInfo get_registeredInfo(get_registeredInfo parameters) throws java.rmi.RemoteException, DispositionReportException;
    /**
     * Each save_ call returns the same type that the inquiry get_ call returns for that entity, so
     * bindingDetail, businessDetail, serviceDetail and tModelDetail are shared by both contracts.
     */
    public bindingDetail save_binding(save_binding parameters) throws java.rmi.RemoteException, DispositionReportException;
    public businessDetail save_business(save_business parameters) throws java.rmi.RemoteException, DispositionReportException;
    public serviceDetail save_service(save_service parameters) throws java.rmi.RemoteException, DispositionReportException;
    public tModelDetail save_tModel(save_tModel parameters) throws java.rmi.RemoteException, DispositionReportException;
    /**
     * Unlike add and delete, this returns publisherAssertions, the same type that
     * get_publisherAssertions returns, rather than a dispositionReport.
     */
    public publisherAssertions set_publisherAssertions(set_publisherAssertions parameters) throws java.rmi.RemoteException, DispositionReportException;
    public dispositionReport validate_values(validate_values parameters) throws java.rmi.RemoteException, DispositionReportException;
}
