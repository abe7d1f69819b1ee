/*
 * A service description that also carries its endpoints, which JAXRService publishes together with
 * it.
 */
package com.gallerel.webservices.registrytools.jaxr;

import java.util.Collection;
import java.util.Vector;

public class XARServiceDescription
    extends ServiceDescription
{
    public String orgKey = null;
    public Collection endpoints = new Vector();
}
