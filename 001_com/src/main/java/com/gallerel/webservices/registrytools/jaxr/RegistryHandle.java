/*
 * Keys returned by JAXRService.publish, one per kind of published object, which revoke reads to
 * delete those objects.
 */
package com.gallerel.webservices.registrytools.jaxr;

public class RegistryHandle
{
    public String organizationKey = null;
    public String serviceKey = null;
    public String serviceBindingKey = null;
    public String conceptKey = null;

    public RegistryHandle() {
    }

    /**
     * Copies all four keys from h.
     */
    public RegistryHandle(RegistryHandle h) {
        this.conceptKey = h.conceptKey;
        this.organizationKey = h.organizationKey;
        this.serviceBindingKey = h.serviceBindingKey;
        this.serviceKey = h.serviceKey;
    }
}
