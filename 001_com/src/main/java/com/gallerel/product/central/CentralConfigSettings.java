package com.gallerel.product.central;

import com.gallerel.product.domaininfo.ConfigDomains;
import com.gallerel.product.toolbar.ConfigFile;
import com.gallerel.product.toolbar.XtbTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.jdom.Element;

/**
 * This class controls the loading and saving of the central configuration. It
 * has been singleton-ised so that any configuration changes made get
 * automatically propagated through the product as a whole.
 */
public class CentralConfigSettings
{
    // constants
    private static final String CENTRAL_CONFIG_DIR = "asp"
                                                        + File.separatorChar
                                                        + "6.1" + File.separatorChar
                                                        + "etc"
                                                        + File.separatorChar
                                                        + "central";
    private static final String CENTRAL_CONFIG_FILENAME = "centralview.xml";
    private static final String CENTRAL_CONFIG_SPEC = CENTRAL_CONFIG_DIR + 
                                                      File.separatorChar + 
                                                      CENTRAL_CONFIG_FILENAME;

    private static final String TAG_FRAMEICON = "FrameIcon";
    private static final String TAG_AUTORESIZE = "AutoResize";
    private static final String TAG_LOGGING = "Logging";
    private static final String TAG_BIN_DIR = "AspBinDir";
    private static final String TAG_SHOW_BIG_ICONS = "ShowBigIcons";
    private static final String TAG_RECENT_DIRS = "RecentDirs";
    private static final String TAG_RECENT_DIRS_RECENT_DIR = "RecentDir";
    private static final String TAG_ACTIVE_DOMAIN_NAME = "ActiveDomain";
    private static final String TAG_DOMAIN_DATABASE_LOCATION = "DomainDatabaseLocation";

    // Instance (singleton)
    private static CentralConfigSettings _instance = null;
    
    // The root XMl element
    protected Element _rootEl = null;
    
    // The configuration file
    private ConfigFile _configFile = null;
    
    /**
     * Static calls to the CentralConfigSettings methods
     * use the global instance managed here
     * @return instance (singleton)
     */    
    public static CentralConfigSettings getCentralConfig()
    {
        return getCentralConfig(null);
    }
    
    /**
     * The first call creates the instance. Later calls with a non-null file switch it to that
     * file, saving the current one first. A null file never changes an existing instance.
     */
    public static CentralConfigSettings getCentralConfig(String defaultConfigFile)
    {
        if (_instance != null)
        {
            if (defaultConfigFile != null)
                _instance.setConfigFile(defaultConfigFile);
        }
        else
        {
            _instance = new CentralConfigSettings(defaultConfigFile);
        }
        return _instance;
    }
    
    /**
     * constructor
     *
     */    
    protected CentralConfigSettings(String configFile)
    {
        // initialise
        _configFile = null;
        
        // set up and load settings file
        setConfigFile(configFile);
    }

    /**
     * called for this object when the user changes the config file
     *
     */    
    protected void setConfigFile(String configFile)
    {
        // if a file not passed in, assume the default under the product directory
        if (configFile == null)
        {            
            // With no file given, the default location under the product directory is used.
            configFile =
                    ConfigDomains.getProductDir() + File.separator + CENTRAL_CONFIG_SPEC;
        }
        
        // create a File object from this spec
        File newConfigFile = new File(configFile);
        
        // if the file hasn't changed then there is nothhing to do
        if (_configFile != null)
        {
            // If the current ConfigFile reports itself equal to the new File, nothing is saved or
            // reloaded, and unsaved edits stay in place.
            if (_configFile.equals(newConfigFile))
                return;
        }
        
        // if there is an existing config file, save it
        if (_configFile != null)
            _configFile.save();
        
        // create a new ConfigFile object to process the new config file
        _configFile = new ConfigFile(new File(configFile));
        // ConfigFile.load() returns the document created from the specified 
        // xml config file
        _rootEl = _configFile.load();
    }
    
    /**
     * save the current config settings
     *
     */    
    public void saveConfig()
    {
        _configFile.save();
    }
    
    /**
     * finalisation method to shut down process
     *
     */    
    public void shutDown()
    {
        saveConfig();
    }
    
/**
 * Config settings accessors
 */
    /**
     * getFrameIcon
     */    
    public ImageIcon getFrameIcon()
    {
        // Once CentralDisplayWarning exists, this line appears in its log window, because it
        // redirects System.out.
        System.out.println("_rootEl is " + _rootEl);
        return XtbTool.loadIcon(_rootEl, TAG_FRAMEICON);
    }
    
    /**
     * getAutoResize
     */    
    public final boolean getAutoResize()
    {
        // Anything other than "no" (any case) counts as true, including a missing element or empty
        // text.
        String autoResize = _rootEl.getChildTextTrim(TAG_AUTORESIZE);
        if ((autoResize == null) || (!autoResize.equalsIgnoreCase("no")))
            return true;
        return false;
    }

    /**
     * setAutoResize
     */
    public final void setAutoResize(boolean autoResize)
    {
        // Stored as "yes" or "no", which is what the getter tests.
        String val = autoResize ? "yes" : "no";
        
        // getChild returns null when the element is absent. The catch then adds the element, so
        // the first set creates it.
        try {
            _rootEl.getChild(TAG_AUTORESIZE).setText(val); 
        } catch (NullPointerException e) {
            _rootEl.addContent(new Element(TAG_AUTORESIZE).addContent(val));
        }        
    }

    /**
     * getLogging
     */    
    public final boolean getLogging()
    {
        String logging = _rootEl.getChildTextTrim(TAG_LOGGING);
        if ((logging == null) || (!logging.equalsIgnoreCase("no")))
            return true;
        return false;
    }

    /**
     * setLogging
     */
    public final void setLogging(boolean logging)
    {
        String val = logging ? "yes" : "no";
        
        try {
            _rootEl.getChild(TAG_LOGGING).setText(val); 
        } catch (NullPointerException e) {
            _rootEl.addContent(new Element(TAG_LOGGING).addContent(val));
        }        
    }

    /**
     * getAspBinDir
     */    
    public final String getAspBinDir()
    {
        // Null when the element is absent.
        return _rootEl.getChildTextTrim(TAG_BIN_DIR);
    }

    /**
     * getUseBigIcons
     */    
    public final boolean getUseBigIcons()
    {
        String useBigIcons = _rootEl.getChildTextTrim(TAG_SHOW_BIG_ICONS);
        if ((useBigIcons == null) || (!useBigIcons.equalsIgnoreCase("no")))
            return true;
        return false;
    }

    /**
     * setUseBigIcons
     */
    public final void setUseBigIcons(boolean useBigIcons)
    {
        String val = useBigIcons ? "yes" : "no";
        try {
            _rootEl.getChild(TAG_SHOW_BIG_ICONS).setText(val); 
        } catch (NullPointerException e) {
            _rootEl.addContent(new Element(TAG_SHOW_BIG_ICONS).addContent(val));
        }
    }

    /**
     * getPersistedDomainsDatabaseLocation
     */    
    public final String getPersistedDomainsDatabaseLocation()
    {
        return _rootEl.getChildTextTrim(TAG_DOMAIN_DATABASE_LOCATION);
    }

    /**
     * setPersistedDomainsDatabaseLocation
     */
    public final void setPersistedDomainsDatabaseLocation(String domainsDatabaseLocation)
    {
        try {
            _rootEl.getChild(TAG_DOMAIN_DATABASE_LOCATION).setText(domainsDatabaseLocation); 
        } catch (NullPointerException e) {
            _rootEl.addContent(new Element(TAG_DOMAIN_DATABASE_LOCATION).addContent(domainsDatabaseLocation));
        }        
    }

    /**
     * getPersistedDomain
     */    
    public final String getPersistedDomain()
    {
        return _rootEl.getChildTextTrim(TAG_ACTIVE_DOMAIN_NAME);
    }

    /**
     * setPersistedDomain
     */
    public final void setPersistedDomain(String domainName)
    {
        try {
            _rootEl.getChild(TAG_ACTIVE_DOMAIN_NAME).setText(domainName); 
        } catch (NullPointerException e) {
            _rootEl.addContent(new Element(TAG_ACTIVE_DOMAIN_NAME).addContent(domainName));
        }        
    }

    /**
     * getRecentDirs
     * returns the recorded recent dirs that exist, resolved against the
     * product directory where possible (else the recorded path)
     */    
    public String[] getRecentDirs()
    {
        List            recentDirEls;
        
        // get the RecentDirs child element
        try {
            // A missing RecentDirs element gives an empty array rather than an error.
            recentDirEls = _rootEl.getChild(TAG_RECENT_DIRS).getChildren();
        } catch (NullPointerException e) {
            return new String[0];
        }
        
        // get the number of children
        int numDirs = recentDirEls.size();
        if (numDirs < 1)
            return new String[0];
            
        // a list to temporarily hold the dirs we come up with - we only
        // add dirs which actually exists
        ArrayList retVal = new ArrayList();
        
        // extract the dir name from each recent dir entry
        // (note that there is a tweak so that if a dir is inside the
        //  product directory, we return it like that...)
        Iterator iRecentDirEls = recentDirEls.iterator();
        while (iRecentDirEls.hasNext())
        {
            Element recentDirEl = (Element)iRecentDirEls.next();
            
            String dirName = recentDirEl.getText();
            
            // can we make the directory relative to our product directory?
            String preloadDir = ConfigDomains.getProductDir() + File.separatorChar 
                                        + dirName;
            
            // does this directory actually exist?
            if ((new File(preloadDir)).exists())
            {
                retVal.add(preloadDir);
            }
            else
            {
                // if not use the recorded path
                if ((new File(dirName)).exists())
                {
                    retVal.add(dirName);
                }
            }
            
        }
        return (String[])retVal.toArray(new String[retVal.size()]);
    }

    /**
     * setRecentDirs
     */
    public void setRecentDirs(String[] rDirs)
    {
        // scrap the current entry
        _rootEl.removeChild(TAG_RECENT_DIRS);
        
        // build a new element to represent the new entry
        Element recentDirsEl = new Element(TAG_RECENT_DIRS);
        // Entries are stored in the given order. A null array throws.
        for (int i = 0; i < rDirs.length; i++)
        {
            recentDirsEl.addContent(new Element(TAG_RECENT_DIRS_RECENT_DIR)
                                    .addContent(rDirs[i]));
        }
        
        // add this
        _rootEl.addContent(recentDirsEl);
    }
    
}
