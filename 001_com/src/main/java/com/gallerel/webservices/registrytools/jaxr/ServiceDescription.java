/*
 * Holds a service's name, description and optional key, and writes them onto a registry Service
 * along with the service's current bindings.
 */
package com.gallerel.webservices.registrytools.jaxr;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;

public class ServiceDescription
{
    public String name = "";
    public String description = "";
    /**
     * Null means a new service; otherwise it is the id of a service under the owning organization.
     */
    public String key = null;
    
    public void bind(JAXRClient client,
                     Service service)
    throws JAXRException
    {
        if (key == null) {
        }
        else {
            ((RegistryObject)service).setKey(client.makeKey(key));
        }
        
        client.bind(service, 
                    name,
                    description,
                    service.getServiceBindings(),
                    false);
    }
}
