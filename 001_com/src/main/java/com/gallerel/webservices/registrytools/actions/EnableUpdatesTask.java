/*
 * Defines a registry tool action that reports the command name TasksEnableUpdates and a status
 * text from IonaResourceBundle. It can hold a ServiceRegistryTool given at construction, and its
 * key listener methods ignore every event.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The EnableUpdatesTask is implemented here
 */
public class EnableUpdatesTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public EnableUpdatesTask() 
    {
        // The no-argument form leaves srTool_ null.
        ;
    }

    public EnableUpdatesTask(ServiceRegistryTool ui) 
    {
        // Stores the shared tool reference, not a copy of the tool.
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
    }

    public String getName() 
    {
        // Returns "DisableUpdatesTask"'s counterpart, the string "EnableUpdatesTask", which equals
        // this class's simple name.
        return RegistryToolActionCommands.TasksEnableUpdates;
    }

    public String getStatusDescription()
    {
		// The description key is resolved each time this is called.
		return IonaResourceBundle.getString("registrytool.menuitem.options.updatesenable.description");
    }

    //----------------------------------------------------------------------------
    // KeyListener Interface
    //----------------------------------------------------------------------------

    public void keyPressed(KeyEvent p_event) 
    {
    }

    /**
     * Key releases are ignored, as are presses and typed keys.
     */
    public void keyReleased(KeyEvent p_event) 
    {
    }

    /**
     * Empty method.
     * @param p_event - the KeyEvent on the keyboard.
     */
    public void keyTyped(KeyEvent p_event) 
    {
    }
}
