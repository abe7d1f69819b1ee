package com.gallerel.util.corba.gui;

import com.gallerel.util.gui.AppStandards;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The message boxes of the consoles.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static void showError(Component parent, String message) {
        // The title text comes from AppStandards by key.
        JOptionPane.showMessageDialog(parent, message, AppStandards.getString("ErrorTitleKey"),
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Reports an unexpected failure, such as a CORBA system exception, with
     * the text of the SystemErrorKey followed by the exception.
     */
    public static void showSystemError(Component parent, Exception e) {
        // The exception's toString goes on the line after the fixed text.
        showError(parent, AppStandards.getString("SystemErrorKey") + "\n" + e);
    }

    /**
     * Asks a yes/no question; returns JOptionPane.YES_OPTION or NO_OPTION
     * (CLOSED_OPTION if the box was closed).
     */
    public static int showConfirm(Component parent, String message) {
        // The box is modal, so this blocks until the user answers or closes it.
        return JOptionPane.showConfirmDialog(parent, message, AppStandards.getString("ConfirmTitleKey"),
                                             JOptionPane.YES_NO_OPTION);
    }
}
