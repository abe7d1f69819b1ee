package com.gallerel.cfg.deploy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
  * The ConfigStore is associated with a configuration component.
  * During the deployment, its job is to hold any configuration data items
  * which are encountered; the gathered data is then
  * written out by commit.
  *
  */
public interface ConfigStore
{
    /**
     * Handle any data items found in the stage section.
     */
    public void
    processSection
    (Element section)

      throws DeployerException;



    /**
     * Adds a single data element to the store.
     */
    public void
    processData
    (Element data)

      throws DeployerException;



    public void
    processScope
    (Element scope)

      throws DeployerException;



    /**
     * A ConfigFileStore may replace the value first with a deployer substitution property.
     */
    public void
    addData
    (ConfigData val)

      throws DeployerException;

    public void
    addData(IorConfigData val)

    throws DeployerException;


    public void
    addComment
    (Element comment)

      throws DeployerException;



    public ConfigData
    getData
    (String id)

      throws DeployerException;



     public ConfigData
     getData
        (String id, String scope, boolean inherit)

           throws DeployerException;

    public Element
    getScope
        (String configurationScopeName);



     public Element
     getRoot
     ();



     public Document
     getDocument
     ();



     /**
      * Writes the gathered data to the backing file; implementations may skip the write when
      * nothing has changed.
      */
     public void
     commit
       ()

      throws DeployerException;



    /**
     * Reloads the store's contents from its backing file.
     */
    public void
    restore
    ()

      throws DeployerException;



    public void
    setReadOnly
      (boolean value);



    public boolean
    isReadOnly
      ();
}
