/*
 * Sends one deployment section of a service component to the config store chosen by its action
 * name, then processes its "templates" children, and for "serviceBoot" registers IMR entries
 * through the driver's IMR agent. Every method expects the component's driver to be a
 * ServiceDriver, whose stores are chosen per action and may be null on a file domain. Further
 * "set" overrides requested by the component are added under its ORB name, and a "setenv" source
 * is passed to the driver.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationOverride;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServiceStage extends Stage implements DeployerConstants
{

    private static Logger                   logger      = Logger.getLogger(ServiceStage.class.getName());

    /*
     * Constructor, takes the parent component to provide the ServiceDriver, and
     * the root DOM Element of the section
     */
    ServiceStage( Component parent, Element root_element )
    {
        super(parent, root_element);
    }

    /*
     * Populates the imr with any imrXXX elements
     */
    void imrPopulate( Node root_node ) throws DeployerException
    {

        ServiceDriver root_driver = (ServiceDriver) (m_component.getDriver());

        // IMR registration is skipped entirely when the noServicePrepare property is set or the
        // component is embedded or runs embedded services.
        if( root_driver.getDeployer().getProperties().noServicePrepare() ) {
            return;
        }

        if( m_component.isEmbedded() || m_component.isRunningEmbeddedServices() ) {
            return;
        }

        // Only direct element children are examined; elements with names other than the three
        // below are ignored.
        for( Node node = root_node.getFirstChild(); node != null; node = node.getNextSibling() ) {
            if( node.getNodeType() != Node.ELEMENT_NODE )
                continue;

            if( node.getNodeName().equals("imrProcess")) {
                // getImrAgent creates the agent on first use and reuses it afterwards.
                root_driver.getImrAgent().createProcess(node);
            }

            else

            if( node.getNodeName().equals("imrPoa"))
                root_driver.getImrAgent().createPoa(node);

            else

            if( node.getNodeName().equals("imrOrbName"))
                root_driver.getImrAgent().createOrb(node);
        }
    }

    /*
     * Adds the further configuration requested by the component; only 'set'
     * directives are applied.
     */

    void processAdditionalConfigurationElements( int action ) throws DeployerException
    {
        Collection addl_requests = m_component.request_further_additions(action);
        for( Iterator it = addl_requests.iterator(); it.hasNext(); ) {
            ConfigurationOverride cfgOve = (ConfigurationOverride) it.next();

            if( logger.isDebugEnabled() )
                logger.debug(m_component.name() + " adds '" + cfgOve.toString() + "'");

            // Only action code 0 is applied; the log below calls every other code a non-'set'
            // directive, and those are skipped.
            if( cfgOve.getAction() == 0 ) {
                String orb_name = ((ServiceComponent) m_component).getOrbName();
                Config r = (Config) m_component.getDriver().getConfig();

                // The override's full value is added under the component's ORB name, which assumes
                // the component is a ServiceComponent.
                r.addData(orb_name, cfgOve.getFullValue(), m_component, action);
            }

            else
            {
                if( logger.isDebugEnabled() )
                    logger.debug(m_component.name() + " addition of '" + cfgOve.toString()
                            + "' ignored - it's a '" + cfgOve.getActionStr()
                            + "' directive, not a 'set'");
            }
        }
    }

    /*
     * processes the source sections determined by the section header
     */

    void processSection( String config_action, Node root_section_node ) throws DeployerException
    {

        // "init" skips store selection but still gets template processing below.
        if( !config_action.equals("init") ) {
            if( logger.isDebugEnabled() ) {
                StringBuffer sb = new StringBuffer();

                sb.append("Applying action '");
                sb.append(config_action);
                sb.append("' to section '");
                sb.append(root_section_node.getNodeName());
                sb.append("'");
                logger.debug(sb);
            }

            ServiceDriver root_driver = (ServiceDriver) (m_component.getDriver());

            ConfigStore configStore = null;

            // Maps action names to stores: boot actions go to the boot store, and domain and link
            // actions go to the handler. On a file domain both are null, and the null check below
            // then skips the section.
            if( config_action.equals("configBoot")
                    || config_action.equals("linkBoot")
                    || config_action.equals("configPrepare") )
                configStore = root_driver.getCfrBoot();
            else

            if( config_action.equals("domainBoot") || config_action.equals("domainPrepare")
                    || config_action.equals("linkDomain") )
                configStore = root_driver.getHandler();
            else

            if( config_action.equals("configPopulateCFROnly") ) {
                // For any domain other than "cfr" or "link" (case-insensitive), this returns at
                // once, so templates and IMR steps are skipped as well.
                String domtype = root_driver.getDeployer().getDomainType();
                if( !domtype.equalsIgnoreCase("cfr")
                        && !domtype.equalsIgnoreCase("link") )
                    return;
                configStore = root_driver.getConfig();
            }

            else

            if( config_action.equals("serviceBoot") || config_action.equals("imrBoot")
                    || config_action.equals("configPopulate") || config_action.equals("filePopulate") ) {
                // The Security component on a "cfr" domain writes to the boot store instead of the
                // main config.
                if( m_component.name() != null && m_component.name().equalsIgnoreCase("Security")
                        && "cfr".equalsIgnoreCase(root_driver.getDeployer().getDomainType()) ) {
                    configStore = root_driver.getCfrBoot();
                }
                else {
                    configStore = root_driver.getConfig();
                }
            }
            else

                if( config_action.equals("populateHandler") ) {
                String dt = m_component.getDriver().getDeployer().getDomainType();
                // A null domain type is treated like "file".
                if( dt == null || dt.equals("file") ) {
                    configStore = root_driver.getConfig();
                }
                else
                {
                    configStore = root_driver.getHandler();
                }
            }

            else

                if( config_action.equals("populateSecureHandler") ) {
                configStore = root_driver.getAdminHandler();
            }

            // An unrecognised action leaves configStore null, so nothing is added, but templates
            // are still processed.
            if( configStore != null ) {
                configStore.addSection(root_section_node, m_component,
                        translate_to_override_term(config_action));
            }
        }

//      templates are processed unless invob is set
        if( !m_component.getDriver().getDeployer().getProperties().invob() ) {
            // Templates are processed only when invob is not set.
            for( Node node = root_section_node.getFirstChild(); node != null; node = node.getNextSibling() ) {
                if( (node.getNodeType() != Node.ELEMENT_NODE) )
                    continue;

                if( node.getNodeName().equals("templates") ) {
                    m_component.processTemplate(node);
                }
            }
        }

        // IMR population comes last, after the store and templates, and only for "serviceBoot".
        if( config_action.equals("serviceBoot") )
            imrPopulate(root_section_node);

    }

    void processSource( String origin, Document source_dom ) throws DeployerException
    {
        // Any origin other than "setenv" is ignored.
        if( origin.equals("setenv") )
            m_component.getDriver().setenv(source_dom);
    }

}
