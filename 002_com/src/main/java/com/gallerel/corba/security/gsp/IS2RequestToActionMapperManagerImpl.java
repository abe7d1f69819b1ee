package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;
import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManager;

import java.util.Vector;

import org.omg.CORBA.LocalObject;

/**
 * RequestToActionMapperManagerImpl 
 */
public class IS2RequestToActionMapperManagerImpl 
    extends LocalObject 
    implements RequestToActionMapperManager {

    /**
     * Entries stay in registration order; duplicate names are allowed and each is stored.
     */
    private Vector requestToActionMappers = new Vector();   
    private String serverName;


    /**
     * Constructor that takes the service name.  This parameter is not used
     * by the GSPPlugin. 
     * This is an internal constructor which should not be called outside
     * of the GSP Plugin runtime.
     *
     * @param serverName   a String representing the name of the server.
     */
    public IS2RequestToActionMapperManagerImpl(String serverName) {
       // Stored only; no method shown reads it.
       this.serverName = serverName;
    }


    /**
     * The method called to register a RequestToActionMapper
     *
     * @param requestToActionMapperName Name of the security feature domain.
     * @param requestToActionMapper The RequestToActionMapper to register.
     */
    public synchronized void
    register_request_to_action_mapper(final String requestToActionMapperName,
                                      RequestToActionMapper requestToActionMapper)
    {

        RequestToActionMapperWrapper rtamw = 
             new RequestToActionMapperWrapper(requestToActionMapperName, 
                                              requestToActionMapper);

        // No check for an existing entry with the same name, so a name can be registered more than
        // once.
        requestToActionMappers.add(rtamw);          

    }


    /**
     * Unregisters a RequestToActionMapper
     *
     * @param requestToActionMapperName - The name of the RequestToActionMapper to unregister
     */
    public synchronized void unregister_request_to_action_mapper(String requestToActionMapperName)
    {
        
       RequestToActionMapperWrapper rtamw;
       
       // Only the first entry, in registration order, with a matching name is removed; later
       // duplicates stay. An unknown name changes nothing.
       for (int i = 0; i < requestToActionMappers.size(); i++) {
           rtamw = (RequestToActionMapperWrapper)requestToActionMappers.elementAt(i);
           // Name matching is case-sensitive, and an entry registered with a null name throws here
           // once it is reached.
           if (rtamw.requestToActionMapperName().equals(requestToActionMapperName)) {
               requestToActionMappers.removeElementAt(i);
               break;
           }
       }
    }

    /**
     * List the registered RequestToActionMappers
     *
     * @return the registered RequestToActionMappers in registration order
     */
    public synchronized RequestToActionMapper[] list_request_to_action_mappers()
    {
        RequestToActionMapper[] rtamSeq;

        RequestToActionMapperWrapper rtamw;

        // The array has the same size as the registry, so an empty registry yields an empty array,
        // never null.
        rtamSeq = new RequestToActionMapper[requestToActionMappers.size()];

        // Each entry goes to its own index, so the result is in registration order even though the
        // loop runs backwards.
        for (int i  = requestToActionMappers.size() - 1;
                 i >= 0;
                 i--)
        {
            rtamw = (RequestToActionMapperWrapper)requestToActionMappers.elementAt(i);
            rtamSeq[i] = rtamw.requestToActionMapper();
        }

        return rtamSeq;


    }
}
