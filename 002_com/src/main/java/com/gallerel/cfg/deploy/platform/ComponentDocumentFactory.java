/*
 * Before a component is deployed, builds an ABDeploy XML document that describes the fps proxy
 * groups, writes it to disk and adds its directory to the parser's search path. preComponentDeploy
 * acts only when the component's domain entry is named "fps", and it returns true whenever no
 * exception is thrown. The document builder first counts the consecutive endpoints fps0, fps1 and
 * so on. For each one it writes a configScope plus scoped host and port configData elements, using
 * values resolved through the deployer's entity adapter. The config directory is created before
 * the file is serialized into it.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.EntityAdapter;
import com.gallerel.cfg.deploy.PreComponentDeployHandler;

import java.io.File;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Creates ABDeploy XML documents for components.
 *
 */
public class ComponentDocumentFactory implements PreComponentDeployHandler 
{
    private static Logger logger = Logger.getLogger(ComponentDocumentFactory.class.getName());

    /**
     * Create the fps proxy groups ABDeploy document and add its directory
     * to the parser search path, if the component is the fps service.
     * @param component the component to be deployed.
     */    
    public boolean preComponentDeploy(Component component)
        throws DeployerException
    {
        // currently only the fps proxy groups document is created here. 

        DomainEntry entry = component.getDomainEntry();
        // Only the fps service gets the proxy groups document; any other component passes through
        // unchanged and is still deployed.
        if ("fps".equals(entry.getName()))
        {
            createFpsProxyGroupsDocument(component.getDeployer(), entry);
        }
        // Returning true lets deployment of the component go ahead; a DeployerException from
        // document creation propagates instead.
        return true;
    }

    void createFpsProxyGroupsDocument(Deployer deployer, DomainEntry entry)
        throws DeployerException
    {
        Document document = deployer.getParser().createDeployerDocument(deployer);
        // The first ABDeploy element in the parser's deployer document receives a single "main"
        // section, and every generated element below goes into that section.
        Node abDeployElem = document.getElementsByTagName("ABDeploy").item(0);
        Element sectionElem = document.createElement("section");
        sectionElem.setAttribute("name","main");
        abDeployElem.appendChild(sectionElem);

        // count the proxy groups up until the point we have no port number set
        int proxyGroups = 0;
        try 
        {
            // Probes fps0, fps1, … in order and stops at the first negative port or the first
            // ProtocolNotAvailable. For example, with fps0 and fps1 set but not fps2, proxyGroups
            // ends at 2, and any group after a gap is not counted.
            while (entry.getEndpoint("fps"+proxyGroups) >= 0)
            {
                proxyGroups++;
            }
        }
        catch (ProtocolNotAvailable e)
        {
            // NO-OP
        }
        // Each group i adds three children to the main section in this order: a configScope, then
        // host and port configData elements that carry the same subscope.
        for (int i = 0; i < proxyGroups; i++)
        {
            // write the configScope data elements
            Element configScopeElem = document.createElement("configScope");
            Element dataIdElem = document.createElement("dataId");

            // subscopes use the ORB name, not the service name
            EntityAdapter entityAdapter = deployer.getEntityAdapter();
            // The ORB name and prefix do not depend on i, yet they are resolved again on every
            // pass.
            String orbName = entityAdapter.resolveEntity("fps.orbname");
            if (logger.isDebugEnabled())
            {
                logger.debug("Resolved fps.orbname to : "+orbName);
            }
            String prefix = entityAdapter.resolveEntity("fps.proxy_group.subscope_prefix");
            if (logger.isDebugEnabled())
            {
                logger.debug("Resolved fps.proxy_group.subscope_prefix to : "+prefix);
            }
            // The prefix is joined to the index with no separator. For example, ORB name "o1" and
            // prefix "pg" give "o1.pg0" for the first group and "o1.pg1" for the second.
            String subscope = orbName + "." + prefix + i ;
            dataIdElem.appendChild(document.createTextNode(subscope));
            configScopeElem.appendChild(dataIdElem);
            sectionElem.appendChild(configScopeElem);

            // write the scoped "host" configData element
            Element configData = document.createElement("configData");
            configData.setAttribute("scope", subscope);
            dataIdElem = document.createElement("dataId");
            dataIdElem.appendChild(document.createTextNode("wka:iiop:host"));
            configData.appendChild(dataIdElem);
            Element abDataType = document.createElement("dataType");
            abDataType.appendChild(document.createTextNode("string"));
            configData.appendChild(abDataType);
            Element dataValue = document.createElement("dataValue");
            // Every group gets the same host value, the resolved host.hostname_for_iors.
            String value = entityAdapter.resolveEntity("host.hostname_for_iors");
            if (logger.isDebugEnabled())
            {
                logger.debug("Resolved host.hostname_for_iors to : "+value);
            }
            dataValue.appendChild(document.createTextNode(value));
            configData.appendChild(dataValue);
            sectionElem.appendChild(configData);

            // write the scoped "port" configData element
            configData = document.createElement("configData");
            configData.setAttribute("scope", subscope);
            dataIdElem = document.createElement("dataId");
            dataIdElem.appendChild(document.createTextNode("wka:iiop:port"));
            configData.appendChild(dataIdElem);
            abDataType = document.createElement("dataType");
            abDataType.appendChild(document.createTextNode("long"));
            configData.appendChild(abDataType);
            dataValue = document.createElement("dataValue");
            // The port entity name is indexed like the subscope, so group 2 reads
            // fps.proxy_group.port2. The resolved text is written as is under data type long.
            value = entityAdapter.resolveEntity("fps.proxy_group.port"+i);
            if (logger.isDebugEnabled())
            {
                logger.debug("Resolved fps.proxy_group.port"+i+" to : " + value);
            }
            dataValue.appendChild(document.createTextNode(value));
            configData.appendChild(dataValue);
            sectionElem.appendChild(configData);
            
		}

        // The config directory must exist before serializeDocument writes fps_proxy_groups.xml
        // into it.
        deployer.getInstall().createConfigDir(deployer.getDeploymentDescriptor());
        File configDir = 
            new File(deployer.getInstall().getConfigDomainsDomainDir(deployer.getDeploymentDescriptor()));

        String fileName = configDir.getPath() + File.separator + "fps_proxy_groups.xml";
        deployer.getParser().serializeDocument(document, fileName);
        // The directory is added to the parser's search path only after the file has been written
        // there.
        deployer.getParser().getSearchPath().add(configDir);
    }
}
