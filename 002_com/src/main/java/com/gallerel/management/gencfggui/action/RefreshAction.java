/*
 * Reloads the selected tree node from the configuration explorer. init must store the explorer
 * first, because actionPerformed uses m_mainApp without a null check.
 */
package com.gallerel.management.gencfggui.action;

import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Implements refresh functionality
 */
public class RefreshAction extends AbstractAction
        implements ConsoleActionIfc {
    // our data members
    private ConfigExplorer m_mainApp;

    //**********************************************************************
    // ConsoleActionIfc
    //**********************************************************************

    public void init(ConsoleAppIfc mainApp) {
        // Set up our data members
        m_mainApp = (ConfigExplorer)mainApp;
    }

    //**********************************************************************
    // ActionListener/AbstractAction
    //**********************************************************************

    /**
     * Refreshes the current node.
     */
    public void actionPerformed(ActionEvent event) {
        // Only the current node is reloaded. The parent is left alone, unlike the error paths of
        // the create actions, which also call refreshParentNode.
        m_mainApp.refreshCurrentNode();
    }
}
