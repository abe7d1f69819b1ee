package com.gallerel.product.toolbar;

import com.gallerel.product.domaininfo.ConfigDomains;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * XtbToolBar settings class
 */
public class Xtb {

    /**
     * Path relative to the product directory; the version segment is part of the path.
     */
    private static final String XTB_CONFIG_DIR = 
        "asp" + File.separatorChar + "6.1" + File.separatorChar 
               + "etc" + File.separatorChar + "central";
    private static final String XTB_CONFIG_FILENAME = "central.xml";

    /**
     * Single shared instance, created lazily without synchronization, so first use must not race
     * between threads.
     */
    private static Xtb _instance = null;  // only one ever, top level domain

    private static boolean s_isWindows;

    static {
        // Evaluated once at class load; a missing os.name gives false.
        s_isWindows = System.getProperty("os.name", "").toLowerCase().
                   indexOf("windows") != -1;
    }

    // file that is used to load/save configuration info
    private ConfigFile _mainConfigFile   = null; // central.xml in main config dir
    private ConfigFile _appConfigFile    = null; // central.xml in </.earsco> dir
    private String     _curDir;   // </.earsco> dir

    // config data from all tools
    private HashMap    _centralToolBars;

    protected ConsolidatedConfig _consolidatedConfig; // consolidated from all files

    public static Xtb getXtbConfig() {
        return getXtbConfig(null);
    }

    /**
     * A later call with another file saves the current data and switches the shared instance; a
     * null argument means the default file under the product directory.
     */
    public static Xtb getXtbConfig(String configFile) {
        if( _instance == null ) {
            _instance = new Xtb(configFile);
        } else {
            _instance.setConfigFile(configFile);
        }
        return _instance;
    }

    protected Xtb(String configFile) {
        _mainConfigFile   = null;
        _appConfigFile    = null;
        setConfigFile(configFile);
    }

    protected void setConfigFile(String configFile) {
        if( configFile == null ) {
            // get main config from: [PRODUCT_DIR]/asp/6.1/etc/central/XTB_CONFIG_FILENAME
            configFile = ConfigDomains.getProductDir()
                          + File.separatorChar + XTB_CONFIG_DIR 
                          + File.separatorChar + XTB_CONFIG_FILENAME;
        }

        // Compares against the current file and returns early, so repeating the same path does not
        // save or reload.
        File newConfigFile = new File( configFile );
        // config file already set
        if(_mainConfigFile != null && _mainConfigFile.equals( newConfigFile ) ) {
            return;
        }

        // config file changed, save the old one
        if(_mainConfigFile != null ) {
            // Saved before the file is replaced, otherwise edits would be written to the new file
            // or lost.
            saveConfig();  // save current config data
        }

        _mainConfigFile = new ConfigFile( new File( configFile ) );

        // tell utils where to find icons, before the tools load theirs
        XtbTool.setIconsDir(_mainConfigFile.getParent());

        // Must follow the assignment above; reloadConfigData reads _mainConfigFile.
        reloadConfigData();
    }

    /**
     * Tell xtb what application we are currently working on. This will
     * search this dir for the private config file.
     *  If it doesn't exists then assume application has no private config
     * data (normal for non-earsco files).
     *  If it exists but it's not the same as the current private config file
     * then reload the config data with the new file.
     * @param dir  the </application.earsco> dir
     */
    public void setCurrentAppDir(String dir) {
        // A null directory leaves the current application config unchanged.
        if(dir == null) {
            return;
        }

        // already have this config
        if( _curDir != null && dir.equals( _curDir ) ) {
            return;
        }

        // Recorded before the check below, so a directory without a private file is not searched
        // again on a repeat call.
        _curDir = dir;

        // see if this application has private config data.
        File newAppConfigXml = 
                new File( _curDir + File.separatorChar + XTB_CONFIG_FILENAME );
        
        // config file changed at the application level.
        if( newAppConfigXml.exists() ) {
            // Current data is flushed to both files before the application file is swapped.
            saveConfig();  // save current config data

            _appConfigFile = new ConfigFile( newAppConfigXml, false );

        } else {

            // no private config at the file level, save current and reset to null
            if(_appConfigFile == null) {
                // No private file before or after, so nothing is saved or reloaded.
                return;
            }
            saveConfig();  // save current config data
            _appConfigFile = null;
        }

        reloadConfigData(); // update toolBars

    }

    /**
     * Read the config data from the file/db. Read in the old data and create the
     * new consolidated dom. If it's different to what is already there then
     * load it up.
     */
    public void reloadConfigData() {

        // load main config data 
        Element defRootEl = _mainConfigFile.load();
        // Stays null when there is no application file; ConsolidatedConfig then gets only the main
        // data.
        Element appRootEl = null;

        // load application specific data. 
        if(_appConfigFile != null) {
            appRootEl = _appConfigFile.load();
        }

        ConsolidatedConfig newConsolidatedConfig = 
                                  new ConsolidatedConfig( defRootEl, appRootEl );
        // if is is different to current data
        if( ! newConsolidatedConfig.equals( _consolidatedConfig ) ) {
            // Toolbars are rebuilt only when the consolidated data differs, so an unchanged reload
            // keeps the existing XtbToolBar objects.
            _consolidatedConfig = newConsolidatedConfig; // use it from now on
            // re-init
            XtbToolSettings.reInit(_consolidatedConfig.getConsolidatedConfig());
            getToolBarsFromDom();
        }
    }

    public XtbToolBar getToolBar(String toolId) {
        // Null for an unknown id; before the first successful load the map itself is null.
        return (XtbToolBar)_centralToolBars.get(toolId);
    }

    public Collection getToolBars() {
        return _centralToolBars.values();
    }

    public String getEarscoDir() {
        return _curDir;
    }

    /**
     * Parse the config Doms and recreate the toolbar tree structure
     */
    protected void getToolBarsFromDom() {
        // A new map replaces the old one, so maps held by earlier callers of getToolBars keep the
        // old toolbars.
        _centralToolBars = new HashMap();

        List toolBars = _consolidatedConfig.getToolBars();
        Iterator iToolBars = toolBars.iterator();
        while(iToolBars.hasNext()) {
            Element tooBarEl = (Element)iToolBars.next();
            XtbToolBar toolBar = new XtbToolBar(tooBarEl);
            // A later toolbar with the same id replaces an earlier one.
            _centralToolBars.put(toolBar.getId(), toolBar );
        }
    }

    /**
     * Save the main config file and the private application specific config file
     * if it exists
     */
    public void saveConfig() {

        // Nothing has been loaded yet, so there is nothing to write back.
        if( _consolidatedConfig == null ) {
            return;
        }

        DeconstructedConfig deconstructedConfig =
                                    _consolidatedConfig.getDeconstructedConfig();
        // The consolidated data is split back into the main part and the application part so each
        // file gets only its own.
        _mainConfigFile.save(deconstructedConfig.getPrimary());
        if( _appConfigFile != null ) {
            _appConfigFile.save(deconstructedConfig.getSecondary());
        }
    }

    public void shutDown() {
        saveConfig();
    }

    public static boolean isWindows() {
        return s_isWindows;
    }
}
