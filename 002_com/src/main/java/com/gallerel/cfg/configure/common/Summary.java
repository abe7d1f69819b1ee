/*
 * Builds a plain-text report of a deployed domain from message templates when the object is
 * constructed, and getText returns it. The report gives the log file and the environment script
 * path. The start and stop scripts are listed only when they exist on disk. For a distributed
 * domain that is not a link domain, it also gives the other hosts and a deploy command.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.util.Iterator;

/**
 * Provides information about the domain after it has been deployed.
 */
public class Summary
{
    StringBuffer buffer = new StringBuffer();

    /**
     * Each section ends with two line separators, leaving a blank line between sections; the
     * environment script is listed without checking that it exists, unlike the start and stop
     * scripts.
     */
    public Summary(CfgDocument document, String logFile, DeployNode node)
    {
        String lineSeparator = System.getProperty("line.separator");
        DeploymentDescriptor descriptor = document.getDescriptor();

        // include log file
        buffer.append(new CfgMessage("SUMMARY_LOG", logFile).toString());
        buffer.append(lineSeparator);
        buffer.append(lineSeparator);

        // domain environment script
        String domainName = descriptor.getDomainName();
        DomainLocations locations = document.getLocations();
        File domainEnvScript = locations.getDomainEnvScript(domainName);
        buffer.append(new CfgMessage("SUMMARY_ENV",
                                     domainEnvScript.getPath()).toString());
        buffer.append(lineSeparator);
        buffer.append(lineSeparator);

        // domain start script
        File domainStartScript = locations.getDomainStartScript(domainName);
        if(domainStartScript.exists())
        {
            buffer.append(new CfgMessage("SUMMARY_START",
                                         domainStartScript.getPath()).toString());
            buffer.append(lineSeparator);
            buffer.append(lineSeparator);
        }

        // domain stop script
        File domainStopScript = locations.getDomainStopScript(domainName);
        if(domainStopScript.exists())
        {

            buffer.append(new CfgMessage("SUMMARY_STOP",
                                         domainStopScript.getPath()).toString());
            buffer.append(lineSeparator);
            buffer.append(lineSeparator);
        }

        // Link domains and non-distributed documents skip the host list and command entirely.
        if(!descriptor.isLinkDomain() && document.isDistributed())
        {
            buffer.append(new CfgMessage("SUMMARY_DISTRIBUTED_HOSTS").toString());
            buffer.append(lineSeparator);

            // display the other hosts this domain needs to be deployed to
            Iterator nodes = descriptor.getAllNodes().iterator();
            while (nodes.hasNext())
            {
                DeployNode currentNode = (DeployNode) nodes.next();
                // The given node is left out, matched by equals; for example, with nodes A, B and
                // C and node B, only A and C are listed, one per line.
                if(!currentNode.equals(node))
                {
                    buffer.append(currentNode.getName());
                    buffer.append(lineSeparator);
                }

            }

            // The descriptor file name is the domain name plus "_dd.xml", so domain "test" gives
            // "test_dd.xml"; no line separator follows the command.
            String command = new CfgMessage("SUMMARY_DISTRIBUTED_COMMAND",
                             descriptor.getDomainName() + "_dd.xml").toString();

            buffer.append(command);
        }
    }

    public String getText() { return buffer.toString(); }
}
