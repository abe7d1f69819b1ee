/*
 * Resolves configuration values from the local view first. When the local value list is empty, it
 * queries the configuration repository for each scope of the resolver list in turn. getValue
 * drives the lookup and hands each non-null CORBA Any from the store to translate_any_to_cval.
 * That method turns it into a ConfigurationValue holding a list of strings and a type label. The
 * inherited store is cast to CfrConfig for every lookup, so it must be one.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;
import com.gallerel.corba.IT_Config.ConfigListHelper;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;
import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;

class CfrConfigurationViewImpl extends ConfigurationViewImpl {
  private final Logger        logger = Logger.getLogger(CfrConfigurationViewImpl.class.getName());
  
  CfrConfigurationViewImpl(Config store) { super(store); } 

  /**
   * super.getValue must not return null, because its value list is tested at once. A non-null
   * repository value replaces the local one. When every scope yields nothing usable, the empty
   * local value is returned.
   */
  public ConfigurationValue getValue(String _name) {
      ConfigurationValue cval = super.getValue(_name);
      if (cval.getValue().isEmpty()) {
          //we didn't find it locally, so let's lookup in the CFR
          //we'll run through our resolver list
          ConfigurationValue cfrValue = null;
          if (logger.isDebugEnabled()) {
              if (m_resolver_list.isEmpty()) {
                  logger.debug( "no scope information in resolver list to lookup value '" + _name + "' in CFR");
              } else {
                  logger.debug( "attempting to lookup value '" + _name + "' in CFR");
              }
          }
          Any data;
          Iterator itr = m_resolver_list.iterator();
          // Stops at the first scope whose translated value has a non-empty list. Example: with
          // scopes a and b, if a returns null and b holds the string x, the result is a string
          // value with list [x] and no later scope is tried.
          while ((cfrValue == null || cfrValue.getValue().isEmpty())
                  && itr.hasNext()) {
              String scope = (String) itr.next();
              if (logger.isDebugEnabled()) {
                  logger.debug( "inspecting scope '" + scope + "' in CFR for '" + _name + "'");
              }
              try {
                  data = ((CfrConfig) m_store).lookup(scope, _name);
                  if (data != null) {
                      cfrValue = translate_any_to_cval(_name, data);
                  }
                  else if (logger.isDebugEnabled()) {
		      logger.debug( "not available");
		  }
              } catch (DeployerException e) {
                  logger.warn( "skipping scope '" + scope + "' due to deployer exception: "
                          + e);
              }
          }
          if (cfrValue != null) {
              logger.debug("Configuration value found in CFR : " + cfrValue.toString() );
              return cfrValue;
          }
          else {
              return cval;
          }
      } else {
          logger.debug( "Configuration value found in memory cache : " + cval.toString());
          return cval;
      }
  }
  
  /**
   * Copies the Any's content into a fresh list of strings tagged list, string, double, long or
   * boolean. Returns null for null and unhandled type codes, which getValue treats as not found.
   */
  private ConfigurationValue translate_any_to_cval(String _name, Any data) {
      LinkedList copyTo = new LinkedList();                   
      ConfigurationValue cval = null;

      logger.debug("Extracting Configuration value from any");
      switch (data.type().kind().value()) {
          case TCKind._tk_null:
              logger.warn("_tk_null has been returned from the CFR");
              break;
          // An alias equal to the ConfigList type falls through to the sequence case; any other
          // alias yields null.
          case TCKind._tk_alias:
              // an alias is only handled when it is the ConfigList type
              if (!data.type().equal(ConfigListHelper.type())) {
		logger.debug("tk_alias returned from CFR doesn't correspond to ConfigListHelper");
                break;
              }
          case TCKind._tk_sequence:
              String[] java_seq = ConfigListHelper.extract(data);
              logger.debug(" getting Configuration Value of type Sequence " );
              for (int i = 0; i < java_seq.length; i++) {
                  copyTo.add(java_seq[i]);
              }
              cval = new ConfigurationValue(_name, "list");
              cval.setValue(copyTo);
              break;
          case TCKind._tk_string:
              copyTo.add(data.extract_string());
              logger.debug(" getting Configuration Value of type String "
                      + data.extract_string());
              cval = new ConfigurationValue(_name, "string");
              cval.setValue(copyTo);
              break;
          case TCKind._tk_double:
              copyTo.add(String.valueOf(data.extract_double()));
              logger
                      .debug( " getting Configuration Value of type double "
                              + data.extract_double());
              cval = new ConfigurationValue(_name, "double");
              cval.setValue(copyTo);
              break;
          // A CORBA long is 32 bits, extracted as a Java int and stored as its decimal string.
          case TCKind._tk_long:
              logger
                      .debug( " getting Configuration Value of type long "
                              + data.extract_long());
              copyTo.add(String.valueOf(data.extract_long()));
              cval = new ConfigurationValue(_name, "long");
              cval.setValue(copyTo);
              break;
          case TCKind._tk_boolean:
              copyTo.add(String.valueOf(data.extract_boolean()));
              logger.debug( " getting Configuration Value of type boolean " + data.extract_boolean());
              cval = new ConfigurationValue(_name, "boolean");
              cval.setValue(copyTo);
              break;
          default:
              // TypeCode.id() throws for kinds that carry no repository id, hence the fallback
              // message.
              try {
		  logger.warn("typecode from CFR is not covered '" + data.type().id() + "'");
              } catch (Exception e) {
		  logger.warn("bad typecode returned from CFR!");
	      }
              break;
      }

      return cval;
  }
}
