/*
 * Defines the help action: doAction calls actionRaiseHelp(true) on the ServiceRegistryTool given
 * to the constructor. It reports the TasksShowHelp command name and a status text from
 * IonaResourceBundle. Its key listener methods ignore every event.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The ShowHelpTask is implemented here
 */
public class ShowHelpTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public ShowHelpTask() 
    {
        // With this constructor srTool_ stays null, and doAction would then throw
        // NullPointerException.
        ;
    }

    /**
     * Needed for any instance whose doAction runs, because the tool is called with no null check.
     */
    public ShowHelpTask(ServiceRegistryTool ui) 
    {
        // Holds the caller's tool object itself, so the help call goes to that shared instance.
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
        // Todo: Handle null pointer

        srTool_.actionRaiseHelp(true);
    }

    public String getName() 
    {
        // The value "ShowHelpTask" equals this class's simple name.
        return RegistryToolActionCommands.TasksShowHelp;
    }

    public String getStatusDescription()
    {
		// The description is resolved from the bundle on each call.
		return IonaResourceBundle.getString("registrytool.menuitem.help.description");
    }

    //----------------------------------------------------------------------------
    // KeyListener Interface
    //----------------------------------------------------------------------------

    public void keyPressed(KeyEvent p_event) 
    {
    }

    /**
     * Key releases are ignored.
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
