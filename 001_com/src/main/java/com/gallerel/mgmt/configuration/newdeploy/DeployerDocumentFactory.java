package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Factory class to create additional support documents based on deployer data.
 */
public class DeployerDocumentFactory {
	
    BaseDeployer m_deployer;
    
    /**
     * Holds the deployer whose descriptor, parser and install supply every value written here.
     */
    DeployerDocumentFactory(BaseDeployer deployer)
    {
        m_deployer = deployer;
    }
    
    /**
     * Builds the extra documents that the deployment needs; at present only the fps proxy groups
     * document, and only when fps is deployed.
     */
    void createDocuments() throws DeployerException {
        // Currently handle only the case of an enabled fps service.
        if (m_deployer.getDeploymentDescriptor().isServiceDeployed("fps"))
            createFpsProxyGroupsDocument(
                    m_deployer.getDeploymentDescriptor().getServiceEntry("fps"));
    }
    
    void createFpsProxyGroupsDocument(ServiceEntry entry) throws DeployerException {
        // First allocate the document to be created, along with the initial
        // ABDeploy element, and a section element.
        Document doc = m_deployer.getParser().createDeployerDocument();
        // Relies on the new document already holding an ABDeploy element; without one, item(0)
        // returns null and the append below fails.
        Node abdeployElem = doc.getElementsByTagName("ABDeploy").item(0);
        Element sectionElem = doc.createElement("section");
        sectionElem.setAttribute("name", "main");
        abdeployElem.appendChild(sectionElem);
        // How many proxy group wka pairs are enabled?  This is 
        // determined by looking for fps0 fps1 ... wka pairs, and
        // counting them.
        int numberOfGroups = 0;
        // Groups are numbered from zero with no gaps. Counting stops at the first missing or
        // negative endpoint, so fps0, fps1 and fps3 give two groups.
        try {
            while (entry.getEndpoint("fps" + numberOfGroups) >= 0)
                numberOfGroups++;
        } catch (ProtocolNotAvailable e) {
            // do nothing
        }
        // For each proxy group, build a configScope, host, and port element.
        for (int i = 0; i < numberOfGroups; i++) {
            Node configScopeElem = doc.createElement("configScope");
            Node dataIdElem = doc.createElement("dataId");
            DDEntityAdapter adapter = m_deployer.getParser().getEntityAdapter();
            String rootScope = (String)adapter.resolveEntity("fps.orbname");
            String subScopePrefix = (String)adapter.resolveEntity(
                                        "fps.proxy_group.subscope_prefix");
            // For example, root scope "fps", prefix "pg" and i = 2 give the subscope "fps.pg2".
            String subScopeName = rootScope + "." + subScopePrefix + i;
            dataIdElem.appendChild(doc.createTextNode(subScopeName));
            configScopeElem.appendChild(dataIdElem);
            sectionElem.appendChild(configScopeElem);
            // Now produce the host item.
            Element hostElem = doc.createElement("configData");
            hostElem.setAttribute("scope", subScopeName);
            Node hostDataIdElem = doc.createElement("dataId");
            hostDataIdElem.appendChild(doc.createTextNode("wka:iiop:host"));
            hostElem.appendChild(hostDataIdElem);
            Node hostDataTypeElem = doc.createElement("dataType");
            hostDataTypeElem.appendChild(doc.createTextNode("string"));
            hostElem.appendChild(hostDataTypeElem);
            Node hostDataValueElem = doc.createElement("dataValue");
            hostDataValueElem.appendChild(doc.createTextNode(
                        (String)adapter.resolveEntity("host.hostname_for_iors")));
            hostElem.appendChild(hostDataValueElem);
            sectionElem.appendChild(hostElem);
            // Now produce a port item.
            Element portElem = doc.createElement("configData");
            portElem.setAttribute("scope", subScopeName);
            Node portDataIdElem = doc.createElement("dataId");
            portDataIdElem.appendChild(doc.createTextNode("wka:iiop:port"));
            portElem.appendChild(portDataIdElem);
            Node portDataTypeElem = doc.createElement("dataType");
            portDataTypeElem.appendChild(doc.createTextNode("long"));
            portElem.appendChild(portDataTypeElem);
            Node portDataValueElem = doc.createElement("dataValue");
            // Each group's port comes from its own numbered entity, fps.proxy_group.port0, port1
            // and so on.
            portDataValueElem.appendChild(doc.createTextNode(
                    (String)adapter.resolveEntity("fps.proxy_group.port" + i)));
            portElem.appendChild(portDataValueElem);
            sectionElem.appendChild(portElem);
        }
        // Now serialize the new document.
        m_deployer.getInstall().createConfigDir();
        String fileName = m_deployer.getInstall().getConfigDomainsDomainDir() +
                File.separator + "fps_proxy_groups.xml";
        m_deployer.getParser().serializeDocument(doc, fileName);
    }
}
