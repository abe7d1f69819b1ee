package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/*
 *
 * Util.java contains a number of static utility functions needed by various
 * classes in the NotificationConsole.  This includes functions to make GridBagLayout
 * simple.
 *
 */

public final class Util {

    /**
     * Load an image resource located in directory "images" relative to the
     * package of the calling class.
     *
     * @param imageFile
     * @param object
     * @return ImageIcon
     */
    static public ImageIcon getImageResource(String imageFile, Object object) {

        // Resolved relative to the package of the object's class; a missing image gives null, not
        // an exception.
        java.net.URL url = object.getClass().getResource("images/" + imageFile);

        if (url != null) {
            return new ImageIcon(url);
        } else {
            return null;
        }
    }

    // The following methods are for managing the dialogs.
    // They abstract the message handler dialogs and the wizard dialogs.
    // These dialogs are used for all the operations in the NotificationConsole.

    // addDialogHeader is for adding a JLabel with one line of information to start
    // a section of components in the dialog.
    // It is passed the dialog's content pane and the JLabel's text.
    static public void addDialogHeader(java.awt.Container pane, String header) {

        // Every helper below quietly does nothing if the pane does not use a GridBagLayout, since
        // the cast failure is caught.
        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        JLabel label = new JLabel(header);
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;

        // REMAINDER overrides the width of 2 above and ends the grid row, so each header takes a
        // full row.
        c.gridwidth = GridBagConstraints.REMAINDER;

        gridbag.setConstraints(label, c);

        pane.add(label);

    }

    // addDialogInfo is for adding a block of text describing a dialog or section of a dialog.
    // It is passed the dialog's content pane and the text information.
    static public void addDialogInfo(java.awt.Container pane, String info) {

        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        JTextArea textArea = new JTextArea(info);

        // Wraps at word boundaries and stays read-only and transparent so it reads as a label.
        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setOpaque(false);

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 5, 0, 5);
        c.gridwidth = 2;
        // Only the info block takes vertical weight, so it absorbs any extra dialog height.
        c.weighty = 1.0;
        c.weightx = 1.0;

        c.gridwidth = GridBagConstraints.REMAINDER;

        gridbag.setConstraints(textArea, c);

        pane.add(textArea);

    }

    // addDialogParameter is for adding a java.awt.Component that will be added to a dialog.
    // This function is mainly used when there are associated java.awt.Labels and
    // java.awt.Components such as JTextFields, JTextAreas, JSpinners, JComboBoxes.
    // It is passed the dialog's content pane and the component that is being added.
    static public void addDialogParameter(java.awt.Container pane, java.awt.Component component) {

        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;

        c.gridwidth = GridBagConstraints.REMAINDER;

        gridbag.setConstraints(component, c);

        pane.add(component);

    }

    // addDialogParameterPair is for adding a java.awt.Component that is associated
    // with a ParameterPair to a dialog.  This abstraction is meant for associated
    // java.awt.Labels and java.awt.Components such as JTextFields, JTextAreas, JSpinners, JComboBoxes.
    // It is passed the dialog's content pane, the parameter pair and a boolean value signaling if a horizontal space is wanted.
    // Generally, horizontal space is added after every ParameterPair.
    static public void addDialogParameterPair(java.awt.Container pane, ParameterPair pair, boolean space) {

        // Lays out one row: label in the first cell, component filling the rest, then an optional
        // spacer row.
        GridBagLayout gridbag = null;

        JLabel label = pair.getLabel();
        Component component = pair.getComponent();
        // The pair's parts are read before the layout check, so a null pair fails even on a
        // non-grid pane.
        Component spacer = pair.getSpacer();

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);

        gridbag.setConstraints(label, c);
        pane.add(label);
        // No need to restore since next call will set what it needs.
        // Must paint in each call since sometimes small component
        // and sometimes big multi-line component.

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;

        gridbag.setConstraints(component, c);
        pane.add(component);

        if (space) {
            c.gridwidth = GridBagConstraints.REMAINDER; // No need to restore
            gridbag.setConstraints(spacer, c);
            pane.add(spacer);
        }

    }

    // For overloading addDialogParameterPair for using a JLabel and
    // component that is not added to a ParameterPair object.
    static public void addDialogParameterPair(java.awt.Container pane, String name, Component component) {

        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        JLabel label = new JLabel(name);

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);

        gridbag.setConstraints(label, c);
        pane.add(label);
        // No need to restore since next call will set what it needs.
        // Must paint in each call since sometimes small component
        // and sometimes big multi-line component.

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;

        gridbag.setConstraints(component, c);
        pane.add(component);

    }

    // For overloading addDialogParameterPair for using two
    // components that do not have accompanying labels and that are
    // not added to ParameterPair objects.

    static public void addDialogParameterPair(java.awt.Container pane, Component component1, Component component2) {

        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);

        gridbag.setConstraints(component1, c);
        pane.add(component1);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;

        gridbag.setConstraints(component2, c);
        pane.add(component2);
    }

    // addDialogHSpace is for adding a real horizontal space in between groupings of components.
    static public void addDialogHSpace(java.awt.Container pane) {

        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)pane.getLayout();
        } catch (Exception e) {
            return;
        }

        // Fixed 13 pixel high gap spanning a full row.
        java.awt.Component component = javax.swing.Box.createRigidArea(new Dimension(0, 13));
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;

        c.gridwidth = GridBagConstraints.REMAINDER;

        gridbag.setConstraints(component, c);

        pane.add(component);

    }

    // Utility function to make sure a number string is actually a float.
    static public boolean isFloat(String str) {

        int decimalPos = str.indexOf(".");
        String start = "0";
        String end = "0";

        if (decimalPos < 0) {
            return false;
        } else {
            start = str.substring(0, decimalPos);
            end = str.substring(decimalPos + 1, str.length());
        }

        try {
            Integer.parseInt(start);
            Integer.parseInt(end);
        } catch (java.lang.NumberFormatException e) {
            return false;
        }

        return true;


    }

    // Utility function to take a string representation of a unsigned long long and convert it to an
    // unsigned long long.
    // From milliseconds format to hundred nanoseconds
    static public long convertStrMillisToHNanos(String str) {

        int decimalPos = str.indexOf(".");
        String start = "0";
        String end = "0";

        if (decimalPos < 0) {
            start = str;
        } else {
            start = str.substring(0, decimalPos);
            int endPos = str.length();
            if (endPos - decimalPos > 5) {
                endPos = decimalPos + 5;
            }
            end = str.substring(decimalPos + 1, endPos);
            // Padding keeps the fraction in ten-thousandths of a millisecond, which is hundreds of
            // nanoseconds.
            if (end.length() == 0) { end = "0"; }
            else if (end.length() == 1) { end += "000"; }
            else if (end.length() == 2) { end += "00"; }
            else if (end.length() == 3) { end += "0"; }
        }

        long highpart = 0;
        long lowpart = 0;

        try {
            highpart = Long.parseLong(start);
            lowpart = Long.parseLong(end);
        } catch (java.lang.NumberFormatException e) {
            // Bad input is only reported; the parts parsed so far are still used.
            System.err.println("string value is not a number");
        }

        if (lowpart >= 10000) {
            System.err.println("string value is not a number");
        }

        // Unsigned helpers keep the unsigned long long range of the value.
        return com.gallerel.util.Unsigned.add(com.gallerel.util.Unsigned.multiply(highpart, 10000), lowpart);
    }

    // Utility function to convert hundred nanoseconds to the milliseconds string format.
    static public String convertHNanosToStrMillis(long value) {

        // Inverse of the conversion above: 125000 gives "12.5000".
        long high = com.gallerel.util.Unsigned.divide(value, 10000);
        long low = com.gallerel.util.Unsigned.mod(value, 10000);

        // The fraction always has four digits, so leading zeros must be kept.
        String lowStr = String.valueOf(low);
        while (lowStr.length() < 4) {
            lowStr = "0" + lowStr;
        }

        return String.valueOf(high) + "." + lowStr;

    }

}
