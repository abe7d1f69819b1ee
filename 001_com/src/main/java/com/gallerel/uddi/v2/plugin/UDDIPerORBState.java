/*
 * Reads three database settings from the ORB's configuration service, writes them into placeholder
 * tokens of a bundled properties XML resource, and uses the resulting document to build and deploy
 * an archive container named "UDDIRegistry". The constructor only stores the ORB. `init_complete`
 * runs the whole sequence: configuration lookup, management server lookup, container factory,
 * archive build, then deploy. `updateVariables` does the token substitution between reading the
 * resource and parsing it. The three string fields carry the settings from the first step to the
 * substitution.
 */
package com.gallerel.uddi.v2.plugin;

import java.io.InputStream;

/**
 * The per-ORB (VM) state for this plugin.
 *
*/
public class UDDIPerORBState extends com.gallerel.servlet.plugin.BasePerORBState
{


    /**
     * Kept so `init_complete` can resolve the configuration and management server references
     * later; the superclass receives the same ORB.
     */
    org.omg.CORBA.ORB _orbRef = null;
    /**
     * These defaults stay in effect when the configuration has no value for a key; `_dbMaxRows` is
     * text and is pasted into the XML as is.
     */
    String _dbLocation = "";    
    String _dbConfig = "";    
    String _dbMaxRows = "500";
    

    public UDDIPerORBState (org.omg.CORBA.ORB orb)
    {
        super (orb); 
        _orbRef = orb;
    }

    
    
    /**
     * Each step depends on the one before, so an exception at any point skips everything after it,
     * including the deploy.
     */
    public void init_complete()
    {
        try
        {
            // get configured database setting

            com.gallerel.corba.IT_Config.Configuration _config = null;
            _config = com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(
                _orbRef.resolve_initial_references("IT_Configuration"));

            // One holder is reused for all three lookups, but a field is assigned only when
            // `get_string` returns true, so a key with no value leaves that field at its default.
            org.omg.CORBA.StringHolder holder = new org.omg.CORBA.StringHolder ();

            if (_config.get_string(UDDIPlugIn.DB_LOCATION, holder))
                _dbLocation = holder.value;

            if (_config.get_string(UDDIPlugIn.DB_CONFIG, holder))
                _dbConfig= holder.value;

            if (_config.get_string(UDDIPlugIn.DB_MAXROWS, holder))
                _dbMaxRows= holder.value;
            
            
            
            // create and deploy the server container
            com.gallerel.webservices.art.mbean.ORBMBeanServer mbs = null;
            String domainMBeanName = null;
            
            // The management server is optional here: if the lookup or cast fails, `mbs` and
            // `domainMBeanName` stay null and are passed to the factory that way.
            try
            {
                mbs = (com.gallerel.webservices.art.mbean.ORBMBeanServer)
                    _orbRef.resolve_initial_references("it_mbean_server");

                domainMBeanName = mbs.getDomainMBeanName().toString();
            }
            catch (Exception ex)
            {
                // ignore;
            }

            com.gallerel.webservices.container.xar.XarContainerFactory xcf =
                com.gallerel.webservices.container.xar.XarContainerFactory.
                createManagedXarContainerFactory(mbs, domainMBeanName);

            // create the xar
            com.gallerel.webservices.container.xar.XarFile xar = xcf.createXarFile();

            com.gallerel.webservices.container.xar.XarBuilder xarBuilder =
                new com.gallerel.webservices.container.xar.XarBuilder(xar);

            // get properties doc
            InputStream ins = getClass().getResourceAsStream("/com/gallerel/uddi/v2/wsdl/properties.xml");
            // The resource bytes are turned into text with the platform default charset, and later
            // back to bytes the same way for parsing.
            String str = new String(com.gallerel.common.misc.InputStreamHelper.streamToByteArray(ins));
            ins.close();

            // replace local variables 
            str = updateVariables(str);
 
            // build Xar
            org.w3c.dom.Document doc = com.gallerel.common.util.XmlHelperBase.parse(
                                        new java.io.ByteArrayInputStream(str.getBytes())
                                        ,false);
             // Fills the archive from the substituted document; this must happen before the
             // container is built around `xar`, or the deployed container holds an empty archive.
             xarBuilder.rebuild(doc);
            
            
            
            com.gallerel.webservices.art.container.XARContainer container =
                new com.gallerel.webservices.art.container.XARContainer (
                "UDDIRegistry", xar, _orbRef);
                      
            // deploy it.
            container.deploy();
        }
        catch (Exception ex)
        {
            // Failures are printed and not rethrown, so the caller gets no sign that deployment
            // failed.
            ex.printStackTrace();
        }
    }



    /**
     * Replaces every occurrence of each placeholder, one token at a time, searching again from the
     * start after each splice; for example "db=REGISTRY_DB_LOCATION" with `_dbLocation` "/data"
     * becomes "db=/data".
     */
    private String updateVariables(String xml)
    {
        int idx = xml.indexOf("REGISTRY_DB_LOCATION");
        
        while(idx != -1) 
        { 
            xml = xml.substring(0,idx) + 
                    _dbLocation + 
                    xml.substring(idx + "REGISTRY_DB_LOCATION".length()); 
                    
            idx = xml.indexOf("REGISTRY_DB_LOCATION");
        }
        
        idx = xml.indexOf("REGISTRY_DB_CONFIG");
        
        while(idx != -1) 
        { 
            xml = xml.substring(0,idx) + 
                    _dbConfig + 
                    xml.substring(idx + "REGISTRY_DB_CONFIG".length()); 
                    
            idx = xml.indexOf("REGISTRY_DB_CONFIG");
        }
        
        idx = xml.indexOf("UDDI_QUERY_MAXROWS");
        
        while(idx != -1) 
        { 
            xml = xml.substring(0,idx) + 
                    _dbMaxRows + 
                    xml.substring(idx + "UDDI_QUERY_MAXROWS".length()); 
                    
            idx = xml.indexOf("UDDI_QUERY_MAXROWS");
        }
    
        return xml;
    }
   
  
}
