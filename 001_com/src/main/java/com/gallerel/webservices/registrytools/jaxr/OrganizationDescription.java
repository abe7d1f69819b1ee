/*
 * Carries an organization's name, description and optional key, and writes them onto a registry
 * Organization via JAXRClient.
 */
package com.gallerel.webservices.registrytools.jaxr;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;

public class OrganizationDescription
{
    public String name = "";
    public String description = "";
    public String key = null;

    /**
     * These contact fields are private and nothing here sets them, so they reach the client as
     * empty strings.
     */
    private String contactName= "";
    private String phoneNumber= "";
    private String email = "";

    public void bind(JAXRClient client, Organization org)
    throws JAXRException
    {
        if (key == null) {
        }
        else {
            ((RegistryObject)org).setKey(client.makeKey(key));
        }

        // Passes the organization's current classifications and services, which include any
        // service JAXRService added before calling this.
        client.bind(org, 
                    name,
                    description,
                    contactName,
                    phoneNumber,
                    email,
                    ((RegistryObject)org).getClassifications(),
                    org.getServices(),
                    false);
    }
}
