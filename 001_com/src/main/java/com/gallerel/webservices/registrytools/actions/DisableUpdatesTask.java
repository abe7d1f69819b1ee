/*
 * Defines a Swing action for the registry tool that reports the command name TasksDisableUpdates
 * and a status text read from IonaResourceBundle. It can hold a ServiceRegistryTool passed to its
 * constructor, and its key listener methods ignore every event.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The DisableUpdatesTask is implemented here
 */
public class DisableUpdatesTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public DisableUpdatesTask() 
    {
        // The no-argument form leaves srTool_ at null.
        ;
    }

    public DisableUpdatesTask(ServiceRegistryTool ui) 
    {
        // Keeps the caller's tool reference itself, not a copy, so the task and the tool share one
        // object.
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
        // The value is "DisableUpdatesTask", the same string as this class's simple name.
        return RegistryToolActionCommands.TasksDisableUpdates;
    }

    public String getStatusDescription()
    {
		// The key is looked up on every call rather than cached in this object.
		return IonaResourceBundle.getString("registrytool.menuitem.options.updatesdisable.description");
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
