/*
 * Synchronized registry of named request-to-action mappers, kept in registration order inside
 * wrapper objects; listing returns a new array holding just the mappers.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;
import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManager;

import java.util.Vector;

import org.omg.CORBA.LocalObject;

public class IS2RequestToActionMapperManagerImpl extends LocalObject
    implements RequestToActionMapperManager {

    private Vector requestToActionMappers = new Vector();
    private String serverName;

    public IS2RequestToActionMapperManagerImpl(String serverName) {
       this.serverName = serverName;
    }

    /**
     * The loop runs backwards but writes each mapper to its own index, so the returned array keeps
     * registration order and later registrations do not change it.
     */
    public synchronized RequestToActionMapper[] list_request_to_action_mappers() {
        RequestToActionMapper[] retRequestToActionMappers = new RequestToActionMapper[requestToActionMappers.size()];

        for(int i = requestToActionMappers.size() - 1; i >= 0; i--) {
            RequestToActionMapperWrapper requestToActionMapperWrapper = (RequestToActionMapperWrapper)requestToActionMappers.elementAt(i);
            retRequestToActionMappers[i] = requestToActionMapperWrapper.requestToActionMapper();
        }

        return retRequestToActionMappers;
    }

    public synchronized void
    register_request_to_action_mapper(String mapper_name, RequestToActionMapper request_to_action_mapper) {
        // Names are not checked, so registering the same name twice keeps both entries.
        requestToActionMappers.add(new RequestToActionMapperWrapper(mapper_name, request_to_action_mapper));
    }

    public synchronized void
    unregister_request_to_action_mapper(String mapper_name) {
        // Only the first entry with a matching name is removed; an unknown name leaves the
        // registry unchanged.
        for(int i = 0; i < requestToActionMappers.size(); i++) {
            RequestToActionMapperWrapper requestToActionMapperWrapper = (RequestToActionMapperWrapper)requestToActionMappers.elementAt(i);
            if (requestToActionMapperWrapper.requestToActionMapperName().equals(mapper_name)) {
                requestToActionMappers.removeElementAt(i);
                break;
            }
        }
    }
}
