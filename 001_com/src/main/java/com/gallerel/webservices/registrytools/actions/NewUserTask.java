/*
 * Defines the new-user action: doAction calls actionNewUser on the ServiceRegistryTool supplied to
 * the constructor. It reports the TasksNewUser command name and a status text looked up in
 * IonaResourceBundle. All three key listener methods ignore their events.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The NewUserTask is implemented here
 */
public class NewUserTask  extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public NewUserTask() 
    {
        // Leaves srTool_ null; doAction then throws NullPointerException when it dereferences the
        // field.
        ;
    }

    /**
     * Required for a working doAction, which calls srTool_ without a null check.
     */
    public NewUserTask(ServiceRegistryTool ui) 
    {
        // The task holds the caller's tool object, not a copy.
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
        // Todo: Handle null pointer

        srTool_.actionNewUser();
    }

    public String getName() 
    {
        // The constant's value "NewUserTask" equals this class's simple name.
        return RegistryToolActionCommands.TasksNewUser;
    }

    public String getStatusDescription()
    {
		// Looked up by key each time the status text is needed.
		return IonaResourceBundle.getString("registrytool.menuitem.tasks.newuser.description");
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
