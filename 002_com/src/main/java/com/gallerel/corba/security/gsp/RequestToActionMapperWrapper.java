/*
 * Holds a request-to-action mapper together with the name it was registered under, so one list
 * entry in the manager carries both.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;

class RequestToActionMapperWrapper
{
    private String requestToActionMapperName;
    private RequestToActionMapper requestToActionMapper;


    public RequestToActionMapperWrapper(String requestToActionMapperName,
                                 RequestToActionMapper requestToActionMapper)
    {
        this.requestToActionMapperName = requestToActionMapperName;
        this.requestToActionMapper     = requestToActionMapper;
    }


    /**
     * The manager's unregister method calls equals on this name, so a null name there would throw.
     */
    protected String requestToActionMapperName() {
        return requestToActionMapperName;
    }

    protected RequestToActionMapper requestToActionMapper() {
        return requestToActionMapper;
    }
}
