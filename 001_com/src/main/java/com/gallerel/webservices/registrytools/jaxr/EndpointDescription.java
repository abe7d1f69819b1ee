/*
 * Holds the text for one endpoint and copies it through JAXRClient onto a registry Concept or
 * ServiceBinding.
 */
package com.gallerel.webservices.registrytools.jaxr;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.ServiceBinding;

public class EndpointDescription
{
    /**
     * When both endpointURL and endpointDescription are empty, this is a WSDL-only endpoint that a
     * Concept alone describes.
     */
    public String  endpointURL = "";
    public String  endpointDescription = "";
    public String  specificationURL = "";
    public String  specificationDescription = "";
    public String  specificationDescriptionURL = "";
    /**
     * A non-null key means the matching registry object already exists, so it is modified rather
     * than created.
     */
    public String  serviceBindingKey = null;
    public String  conceptKey = null;
    
    public void bind(JAXRClient client, Concept concept)
    throws JAXRException
    {
        // With a key, the existing registry key is set on the concept before the client writes the
        // specification fields; with a null key the concept keeps whatever key it already has.
        if (conceptKey == null) {
        }
        else {
            ((RegistryObject)concept).setKey(client.makeKey(conceptKey));
        }
        
        client.bind(concept,
                    specificationDescription,
                    specificationURL,
                    specificationDescriptionURL);
    }
    
    public void bind(JAXRClient client,
                     ServiceBinding serviceBinding)
    throws JAXRException
    {
        if (serviceBindingKey == null) {
        }
        else {
            ((RegistryObject)serviceBinding).setKey(client.makeKey(serviceBindingKey));
        }
        
        client.bind(serviceBinding,
                    "",
                    endpointDescription,
                    endpointURL,
                    specificationURL,
                    specificationDescription,
                    specificationDescription,
                    null);

        // After the client bind, the binding's specification concept is fetched and given
        // conceptKey, so both objects carry the caller's keys.
        Concept concept = client.getSpecificationConcept(serviceBinding);
        if (conceptKey == null) {
        }
        else {
            ((RegistryObject)concept).setKey(client.makeKey(conceptKey));
        }
    }
    
    public boolean isWSDLOnly() {
        // wsdl only if no operational endpoint is present
        if ("".equals(endpointURL) && "".equals(endpointDescription)) {
            return true;
        }
        return false;
    }
}
