/*
 * Declares the operations of a configuration store: adding sections, data, IOR data and scopes,
 * looking up data and scopes, copying values into an element, and flushing.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ConfigStore
{
    void		addSection	(Node tag, ConfigurationAdvice origin, int phase) throws DeployerException;
    void		addData		(Node tag, ConfigurationAdvice origin, int phase) throws DeployerException;
    void		addData (IorData data) throws DeployerException;
    void		addScope	(Node tag) throws DeployerException;
    Node getData(Node tag, String arrangement);
    Node		getScope	(String name);
    void        copyValues  (Element e) throws DeployerException;
    void                flush()  throws DeployerException;
}
