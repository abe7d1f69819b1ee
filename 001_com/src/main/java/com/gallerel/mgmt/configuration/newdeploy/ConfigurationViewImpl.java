package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

//
// ConfigurationViewImpl -- what a great acronym _that_ is.
//

class ConfigurationViewImpl implements ConfigurationView
{
  protected Config m_store;
  protected LinkedList m_resolver_list;

  private Node m_last;

  private final Logger logger = Logger.getLogger(ConfigurationViewImpl.class.getName());

  ConfigurationViewImpl(Config conf)
    {
      m_store = conf;

      m_resolver_list = new LinkedList();
    }

  public com.gallerel.cfg.dd.ConfigurationValue getValue(String name)
    {
      // when I use the iterator, it does not have 'last' in scope.
      // so, null here means I haven't found it yet

      Node node = null;
      String str = null;

      // Scopes are searched in list order and the loop stops at the first scope that has the name.
      for (Iterator it = m_resolver_list.iterator(); node == null && it.hasNext(); )
        {
          str = (String)it.next();

          if (logger.isDebugEnabled())
            {
              logger.debug("inspecting scope '" + str + "' for '" + name + "'");
            }

          node = m_store.getData(m_store.getScope(str), name);
        }

      if (node == null)
        {
          // When no pushed scope has the name, the node set by set_root is tried last; m_last may
          // still be null if set_root was never called.
          node = m_store.getData(m_last, name);
        }

      String named_data_type = null;

      if (node == null)
        {
          // A missing value is reported as type "string" rather than as null; node stays null and
          // goes on to get_data_value_as_list.
          named_data_type = "string";
        }
      else
        {
          named_data_type = Parser.getNamedChildText(node, "dataType");
        }

      // A value object is always returned, even when nothing was found.
      com.gallerel.cfg.dd.ConfigurationValue cfg_val = new com.gallerel.cfg.dd.ConfigurationValue(name, named_data_type);

      cfg_val.setValue(m_store.get_data_value_as_list(node));

      return cfg_val;
    }

  // this is not proper with respect to our design goals.
  // a Scope should probably return a ConfigurationViewImpl, for example.

  public void set_root(Node last)
    {
      m_last = last;
    }

  //
  // perhaps instead of push_scope, we might have a method that returns a new ConfigurationView?
  // this could return an instance of ConfigurationViewImpl...
  //

  public void push_scope(String str)
    {
      // the most recently pushed scope is searched first

      m_resolver_list.addFirst(str);
    }
}
