/*
 * Component for the core deployer that carries an override table built from its descriptor entry
 * and acts only on the init action.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DDEntry;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

public class CoreComponent extends Component
{
  protected ConfigurationOverrideTable m_cot;

  private final Logger logger = Logger.getLogger(CoreComponent.class.getName());

  CoreComponent()
    {
      m_cot = new ConfigurationOverrideTable(empty_collection);
    }

  CoreComponent(Driver driver, DDEntry entry) throws DeployerException
    {
      super(driver, entry);

      m_cot = new ConfigurationOverrideTable(entry.getConfigurationOverrides());
    }

  /**
   * Any action other than init is ignored without error. A null action throws NullPointerException
   * from equals.
   */
  void performAction(String action) throws DeployerException
    {
      if (action.equals("init"))
        {
          m_driver.init();
        }
    }

  void processTemplate(Node n) throws DeployerException
    {
      // nothing to do
    }

  void processDelegates(Node n)
    {
      // nothing to do
    }
}
