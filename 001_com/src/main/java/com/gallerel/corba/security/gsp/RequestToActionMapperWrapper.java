/*
 * Pairs a request-to-action mapper with the name it was registered under, so the manager can list
 * mappers and remove them by name.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;

class RequestToActionMapperWrapper {

    private String                   requestToActionMapperName;
    private RequestToActionMapper    requestToActionMapper;

    public RequestToActionMapperWrapper(String requestToActionMapperName, RequestToActionMapper requestToActionMapper) {
        this.requestToActionMapperName = requestToActionMapperName;
        this.requestToActionMapper     = requestToActionMapper;
    }

    protected RequestToActionMapper
    requestToActionMapper() {
        return requestToActionMapper;
    }

    protected String
    requestToActionMapperName() {
        return requestToActionMapperName;
    }

}
