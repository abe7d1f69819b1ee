package com.gallerel.webservices.common.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action of a tool: registered with the ActionManager under its name, it runs doAction when a
 * menu item or button given that name is used.
 */
public abstract class AbstractIonaAction extends AbstractAction {

    /** What the action does. */
    public abstract void doAction();

    /**
     * The event is not passed on, so doAction cannot see its source.
     */
    public void actionPerformed(ActionEvent e) {
        doAction();
    }
}
