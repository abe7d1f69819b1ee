/*
 * Defines a search action whose doAction only writes a fixed trace line to standard output. It
 * reports the TasksSearch command name and a status text from IonaResourceBundle, and its key
 * listener methods ignore all events.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The SearchTask is implemented here; it only prints a trace message.
 */
public class SearchTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public SearchTask() 
    {
        // Leaves srTool_ null; doAction does not read it, so an instance built this way still
        // runs.
        ;
    }

    /**
     * The tool is stored, but this class's methods never consult it.
     */
    public SearchTask(ServiceRegistryTool ui) 
    {
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
        // Prints "SearchTask.doAction()" on every call, with no other effect.
        System.out.println("SearchTask.doAction()");
    }

    public String getName() 
    {
        // The value "SearchTask" equals this class's simple name.
        return RegistryToolActionCommands.TasksSearch;
    }

    public String getStatusDescription()
    {
		// The key is looked up each time the status text is requested.
		return IonaResourceBundle.getString("registrytool.menuitem.tasks.search.description");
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
