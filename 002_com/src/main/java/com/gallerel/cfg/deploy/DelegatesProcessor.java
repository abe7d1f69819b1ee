/*
 * Runs the delegates declared in a deployed component's XML. postComponentDeploy finds every
 * "delegates" element, and processDelegates walks its child elements, filling in a default call
 * and mode. Each "java" child goes to processJavaDelegate, which checks those settings, copies the
 * child elements into a JavaDelegate and runs it. Other element names only produce a warning.
 * Errors go to the deployer's Log, and debug traces go to the log4j logger.
 */
package com.gallerel.cfg.deploy;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DelegatesProcessor implements PostComponentDeployHandler
{
    private static Logger logger =
        Logger.getLogger(DelegatesProcessor.class.getName());

    public void postComponentDeploy(com.gallerel.cfg.deploy.Component comp) throws DeployerException
    {
        // Nothing is processed when the deployer properties report invob() as true.
        if (!comp.getDeployer().getProperties().invob())
        {
            // getElementsByTagName searches the whole document, so nested delegates elements are
            // found too, in document order.
            NodeList nl = comp.getDocument().getElementsByTagName("delegates");
            for (int i=0; i < nl.getLength(); i++)
            {
                processDelegates(comp.getDeployer().getLog(), nl.item(i));
            }
        }
    }

    private void processDelegates(Log log, Node delNode)
    {
        for (Node dn = delNode.getFirstChild(); dn != null;
             dn = dn.getNextSibling())
        {
            logger.debug("processing delegate node '" +
                         dn.getNodeName() + "'");
            // Text and comment nodes between elements are logged but otherwise skipped.
            if (dn.getNodeType() == Node.ELEMENT_NODE)
            {
                // determine the mode (java specific)
                Element dele = (Element)dn;

                String call = dele.getAttribute("call");
                // DOM getAttribute returns an empty string for an absent attribute, so a missing
                // attribute and an empty one both fall back to the default.
                if (call == null || "".equals(call))
                {
                    call = "main";
                }
                String mode = dele.getAttribute("mode");
                if (mode == null || "".equals(mode))
                {
                    mode = "inline";
                }
                // The comparison is case-sensitive, so an element named "Java" goes to the Cxx
                // branch.
                if (dn.getNodeName().equals("java"))
                {
                    processJavaDelegate(log, dn, call, mode);
                }
                else
                {
                    processCxxDelegate(dn, call, mode);
                }
            }
        }
    }

    void processJavaDelegate(Log log, Node dn, String call, String mode)
    {
        // Any call other than "main" or mode other than "inline" (compared ignoring case) is
        // reported to the deployer log. The delegate is then not run.
        if (!"main".equalsIgnoreCase(call))
        {
            log.log("ERROR: Supported Java delegate call style is: 'main'.");
            return;
        }
        else if (!"inline".equalsIgnoreCase(mode))
        {
            log.log("ERROR: Supported Java delegate run mode is: 'inline'.");
            return;
        }
        JavaDelegate jdd = new JavaDelegate(log, call, mode);
        for (Node t2 = dn.getFirstChild(); t2 != null;
             t2 = t2.getNextSibling())
        {
            logger.debug("  processing node: " + t2.getNodeName());

            if (t2.getNodeType() == Node.ELEMENT_NODE)
            {
                Element elem = (Element)t2;
                String cname = t2.getNodeName();
                // Child names are matched ignoring case, and unrecognised elements are skipped
                // silently.
                if (cname.equalsIgnoreCase("entry"))
                {
                    jdd.setEntry(com.gallerel.cfg.deploy.Parser.getElementValue(elem));
                }
                else if (cname.equalsIgnoreCase("classpath"))
                {
                    jdd.setClasspath(com.gallerel.cfg.deploy.Parser.getElementValue(elem),
                                     elem.getAttribute("action"));
                }
                else if (cname.equalsIgnoreCase("arguments"))
                {
                    jdd.setArguments(com.gallerel.cfg.deploy.Parser.getElementValue(elem));
                }
                else if (cname.equalsIgnoreCase("property"))
                {
                    jdd.addProperty(elem.getAttribute("name"),
                                    elem.getAttribute("value"));
                }
                else if (cname.equalsIgnoreCase("classfilter"))
                {
                    jdd.addFilter(com.gallerel.cfg.deploy.Parser.getElementValue(elem));
                }
            }
        }
        // Runs once, after every child element has been read, so the settings may appear in any
        // order.
        jdd.run();
    }

    void processCxxDelegate(Node dn, String call, String mode)
    {
        // All parameters are ignored here; only a warning is logged.
        logger.warn("WARNING: Cxx delegates not operational.");
    }
}
