/*
 * Defines the registry tool's exit action: doAction forwards to the ServiceRegistryTool given at
 * construction by calling its actionExit method. The action reports the TasksExit command name and
 * a status text from IonaResourceBundle. Its key listener methods ignore all events.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The ExitTask is implemented here
 */
public class ExitTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public ExitTask() 
    {
        // An instance built this way has a null srTool_, so calling doAction on it throws
        // NullPointerException.
        ;
    }

    /**
     * This is the constructor to use when doAction will run, since doAction dereferences srTool_
     * without a check.
     */
    public ExitTask(ServiceRegistryTool ui) 
    {
        // The tool is shared, not copied, so actionExit runs on the caller's own tool object.
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
        // Todo: Handle null pointer

        srTool_.actionExit();
    }

    public String getName() 
    {
        // The value "ExitTask" equals this class's simple name.
        return RegistryToolActionCommands.TasksExit;
    }

    public String getStatusDescription()
    {
		// The description is looked up by key on each call.
		return IonaResourceBundle.getString("registrytool.menuitem.file.exit.description");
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
