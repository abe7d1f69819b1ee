package com.gallerel.management.tetris.explorer;

import com.gallerel.management.tetris.config.ConsoleAppPluginCfgIfc;
import com.gallerel.management.tetris.config.ExtendedConsoleAppCfgIfc;
import com.gallerel.management.tetris.gui.ConsoleAppHolderIfc;
import com.gallerel.management.tetris.gui.ConsoleFrameIfc;
import com.gallerel.management.tetris.plugin.ConsoleAppPluginActivatorIfc;
import com.gallerel.management.tetris.plugin.ConsoleAppPluginDisplayIfc;

/**
 * Turns a selected plugin type into a display and puts that display into the details pane of the
 * explorer panel for its console app.
 */
public class ExplorerPluginActivator implements ConsoleAppPluginActivatorIfc
{
	//
	// Declarations
	//
	
    private ConsoleFrameIfc       m_frame = null;
    private String                m_consoleAppName = null;
    private ConsoleAppHolderIfc   m_appHolder = null;
    
	public ExplorerPluginActivator()
	{
	}

	/**
	*  providing method of confirming the host consoleApp
	*  to each plugin listener, and enabling initialisation of listener
	*  prior to when the listener is called to impact change on the host consoleApp
    * @param p_consoleFrame
	* @param  p_consoleAppName
	 */
	public void init(  ConsoleFrameIfc  p_consoleFrame, 
							   String  p_consoleAppName  )
	{
	    m_frame = p_consoleFrame;
	    m_consoleAppName = p_consoleAppName;
	}

	/**
	 * Activate the plugin
	 * @param pluginName
	 */

	public void activate(String pluginName)
	{
	    // First get the app holder
	    if ( m_appHolder == null )
	    {
	        // Fetched lazily on first use, since the frame may not have the holder ready when init
	        // runs.
	        m_appHolder = m_frame.getConsoleAppHolder();
	    }
	    // Get the app Cfg for this activator
	    ExtendedConsoleAppCfgIfc appCfg = (ExtendedConsoleAppCfgIfc)m_appHolder.getAppCfg(m_consoleAppName);
	    // Get the plugInCfg
	    ConsoleAppPluginCfgIfc plugInCfg = appCfg.getPlugInCfg(pluginName);
	    // If we got one
	    if ( plugInCfg != null )
	    {
    	    System.out.println("Exception: Got plugin Cfg ");
	        Class pluginClass = plugInCfg.getPluginDisplayClass();
	        try
	        {
	    	    System.out.println("Trying to activate the plugin display");
                // The plugin display class needs a public no-argument constructor; a class that
                // does not implement the display interface fails with ClassCastException, which is
                // not caught here.
                ConsoleAppPluginDisplayIfc pluginDisplay = 
	                    (ConsoleAppPluginDisplayIfc)pluginClass.newInstance();
	    	    pluginDisplay.init(m_frame, m_consoleAppName);
	    	    System.out.println("After init'ing the display");
	    	    ((ExplorerPanelIfc)m_appHolder.getAppDisplay(m_consoleAppName)).
	    	        setDetailsPane(pluginDisplay.display());
	    	    System.out.println("After adding display to expPanel");
	        }
	        catch(InstantiationException ie)
	        {
	    	    System.out.println("Exception: Could not instantiate Class Object for "+
	    	            pluginClass);
	        }
	        catch(IllegalAccessException iae)
	        {
	    	    System.out.println("Exception: Could not access Class Object for "+
						pluginClass );
	        }
	    }
	    // If we didn't get one - big exception
	    else
	    {
    	    System.out.println("Exception: Could not get the plugin Cfg");
	    }
	}
	
	
	/**
	 * Does nothing; the details pane keeps the last display shown.
	 */
	public void deactivate(String pluginName)
	{
	}

	/**
	 * Adds menus for a plugin
	 * @param pluginMenuId
	 */
	public void addPlugInMenus(String pluginMenuId)
	{
	}

	/**
	 * Removes menus for a plugin
	 * @param pluginMenuId
	 */
	public void removePlugInMenus(String pluginMenuId)
	{
	}

	/**
	 * Adds toolbar buttons for a plugin
	 * @param pluginToolbarId
	 */
	public void addToolbarButtons(String pluginToolbarId)
	{
	}

	/**
	 * Removes toolbar buttons for a plugin
	 * @param pluginToolbarId
	 */
	public void removeToolbarButtons(String pluginToolbarId)
	{
	}

}
