package com.gallerel.mgmt.configuration.newdeploy;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base Stage class. Sections other than setenv and init are added to the configuration;
 * setenv sources are passed to the driver.
 */
public class CoreStage extends Stage {
    private static final Logger logger = Logger.getLogger(CoreStage.class.getName());

    CoreStage(final Component component, final Element section) {
        super(component, section);
    }

    /**
     * setenv and init sections are kept out of the configuration; every other section is added to
     * it.
     */
    void processSection(final String sectionName, final Node section) throws DeployerException {
      if (sectionName.equals("setenv") || sectionName.equals("init")) {
        // These sections are not added to the configuration.
      } else {
        // 1 marks the section data as hierarchical
        m_component.getDriver().getConfig().addSection(section, m_component, 1);
      }
    }

    void processSource(final String sectionName, final Document source) throws DeployerException {
        // Only setenv sources are handed to the driver; sources for other sections are ignored.
        if (sectionName.equals("setenv")) {
            m_component.getDriver().setenv(source);
        }
    }
    
    /**
     * This stage adds no extra configuration elements and only logs the attempt.
     */
    void processAdditionalConfigurationElements(int pseudoSectionNumber) throws DeployerException {
        logger.debug("Attempt to add configuration elements during CoreStage");
    }

}
