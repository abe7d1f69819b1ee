package com.gallerel.cfg.deploy;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
  * Adds data items to a ConfigStore, as provided by the deployment
  * descriptor.
  *
  */

public
  class ConfigStorePopulator

    extends AbstractStageHandler
{
  private static Logger logger
    = Logger.getLogger (ConfigStorePopulator.class.getName ());

  protected ConfigStore store;



  private boolean processConfigurationOverrides;

  protected
  ConfigStorePopulator
    (ConfigStore store)
  {
    this( store, false );
  }

  protected
  ConfigStorePopulator
    ( ConfigStore store, boolean procCfgOvveride )
  {
    this.store = store;
    processConfigurationOverrides = procCfgOvveride;
  }

  public void
  processStage
  (Component comp,
     Stage stage)

      throws DeployerException
  {
    Element e = stage.getElement ();

      // Process the individual elements. See if we can process 'source'.

      for(Node n = e.getFirstChild ();
          n != null;
          n = n.getNextSibling ())
      {
          // Only <source> children of the stage are processed; everything else is ignored.
          if(n.getNodeType () != Node.ELEMENT_NODE ||
             ! n.getNodeName ().equals ("source"))
              continue;

          // gets the element 'source'
          // within the elements of this stage.

          Node data = null;
          Document document = comp.getDocument ();
          for(Node src = n.getFirstChild ();
              src != null;
              src = src.getNextSibling ())
          {
              if(src.getNodeType () != Node.ELEMENT_NODE)
                  continue;

              // If there is any <file> document element,
              // use this; otherwise, the component's document
              // is used.

              if(src.getNodeName ().equals ("file"))
              {
                  String filename = Parser.getElementValue ((Element) src);

                  document = comp.getDeployer ().getParser ().parseXml (filename);
              }
              else if (src.getNodeName ().equals ("Dsection"))
              {
                  // Search the current document for
                  // the section name.

                  String section = Parser.getElementValue ((Element) src);

                  data = null;
                  // Sections are matched by their name attribute. The first match wins, and
                  // finding none raises error 8.
                  NodeList nodeList = document.getElementsByTagName ("section");
                  for (int i = 0; i < nodeList.getLength (); ++i)
                  {
                      Element element = (Element) nodeList.item (i);
                      String attr = element.getAttribute ("name");

                      if (attr.equals (section))
                      {
                          data = nodeList.item (i);
                          break;
                      }
                  }

                  if (data == null)
                  {
                      throw new DeployerException
                          (DeployerException.REF_SECTION_NOT_FOUND, section);
                  }

                  // see whether it may be allowed to process this section.

                  if(comp.checkConstraints (src.getAttributes (), comp.getDeployer ()))
                      processSection ((Element) data);

              }

          }

          // Overrides are applied after the descriptor's sections, once for each <source> element.
          processAdditionalConfigurationElements( comp );
          processSource(document);
      }
  }

  protected void
  processSection(Element data)

      throws DeployerException
  {
      if (logger.isDebugEnabled ())
          logger.debug ("processSection: " + data.getAttribute ("name"));
      store.processSection (data);
  }

  protected void
  processSource(Document doc)

      throws DeployerException
  {
      logger.debug ("processSource");
  }

  //////////////////////////////////////////////////////////////////
  /**
   * If any configuration overrides exists for the current stage
   * and the store instance allows overrides, then add the override items to the
   * configuration store.
   *
   * @param   comp
   * @exception		DeployerException
   * @see		ConfigurationOverride
   **/
  protected void
  processAdditionalConfigurationElements( Component comp ) throws DeployerException
  {
    // Overrides are opt-in through the constructor flag; the one-argument constructor leaves them
    // off.
    if (!processConfigurationOverrides)
      return;

    logger.debug ("processAdditionalConfigurationElements");

    int stage = translateToOverrideTerm();

    if (stage != -1)
    {
      Element additionalCfg = comp.getOverrideSection( stage );
      if (additionalCfg != null)
        this.store.processSection( additionalCfg );
      else if (logger.isDebugEnabled())
          logger.debug
                ("Nothing to add to this section.");
    }
  }

  //////////////////////////////////////////////////////////////////
  /**
   * Translate current stage into the stage used by overrides
   *
   * @return  stage under which overrides will be matched, or -1 for none
   *
   **/

  protected int
  translateToOverrideTerm()
  {
    // Returning -1 here turns off override handling; subclasses return a real stage index to
    // enable it.
    return -1;
  }


}
