/*
 * Defines a registry tool action whose doAction writes a fixed trace line to standard output. Its
 * name is the TasksFoo command constant, and its status text is looked up under the foo
 * description key. The key listener methods ignore all events.
 */
package com.gallerel.webservices.registrytools.actions;

import com.gallerel.webservices.common.swing.action.AbstractIonaAction;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.ServiceRegistryTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The DoNothingTask is implemented here; it only prints a trace message.
 */
public class DoNothingTask extends AbstractIonaAction implements KeyListener
{
    //-------------------------------------------------------------------------
    // Instance Variables
    //-------------------------------------------------------------------------

    protected ServiceRegistryTool srTool_ = null;

    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------

    // constructors
    public DoNothingTask() 
    {
        // Leaves srTool_ null; doAction here never reads it, so this form is enough to run the
        // action.
        ;
    }

    public DoNothingTask(ServiceRegistryTool ui) 
    {
        // Shares the given tool reference; it is stored but not consulted by doAction.
        srTool_ = ui;
    }

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void doAction()
    {
        // Prints "DoNothingTask.doAction()" to System.out on each call, with no other effect.
        System.out.println("DoNothingTask.doAction()");
    }

    public String getName() 
    {
        // TasksFoo holds "DoNothingTask", which matches this class's simple name even though the
        // constant is named differently.
        return RegistryToolActionCommands.TasksFoo;
    }

    public String getStatusDescription()
    {
		// The bundle key is resolved each time the status text is requested.
		return IonaResourceBundle.getString("registrytool.menuitem.foo.description");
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
