/*
 * Static helpers shared by dialogs and wizard panels: the addDialog methods each place a component
 * on a GridBagLayout container, two converters move times between a count of hundred-nanosecond
 * units and a millisecond string with four decimals, and two small helpers load an image resource
 * and test a dotted number string. Every layout helper first casts the container's layout to
 * GridBagLayout and returns without adding anything if that cast throws. A row ends where a
 * component is given gridwidth REMAINDER, so a label placed with default width and zero weight
 * sits in the first column and the component after it takes the rest.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.util.Unsigned;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

//
//  public final class Util
//
//  Util class that extends the functionality of a GridBagLayout
//  to provide a consistent means for building Dialogs.
//
public final class Util {
    /**
     * Adds a full-width row 0 wide and 13 pixels tall, giving a fixed vertical gap between rows.
     */
    public static void addDialogHSpace (final Container container) {
        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        // Create horizontal space
        Component component = Box.createRigidArea (new Dimension (0, 13));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints (component, c);
        container.add (component);
    }

    public static void addDialogHeader (final Container container,
                                        final String header) {
        GridBagLayout gridbag = null;       

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        // The header label fills a whole row with a five-pixel margin on each side.
        JLabel label = new JLabel (header);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints (label, c);
        container.add (label);
    }

    public static void addDialogInfo (final Container container,
                                      final String   displayText) {
        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        // A read-only, transparent text area wrapped at word boundaries; fill BOTH and weighty 1.0
        // let it take spare height as well as width.
        JTextArea textArea = new JTextArea (displayText);
        textArea.setColumns (20);
        textArea.setLineWrap (true);
        textArea.setWrapStyleWord (true);
        textArea.setEditable (false);
        textArea.setOpaque (false);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets (0, 5, 0, 5);
        c.gridwidth = 2;
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints (textArea, c);
        container.add (textArea);
    }

    /**
     * Places an already built component alone on a full-width row.
     */
    public static void addDialogParameter (final Container  container,
                                           final Component component) {
        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        // Fill HORIZONTAL and weightx 1.0 stretch the component across the spare width of the
        // container.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints (component, c);
        container.add (component);
    }

    public static void addDialogParameterPair (final Container     container,
                                               final ParameterPair pair,
                                               final boolean       addSpace) {
        GridBagLayout gridbag = null;
        JLabel        label   = pair.getLabel();
        Component     comp    = pair.getComponent();
        Component     spacer  = pair.getSpacer();

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        // The label keeps the default gridwidth and zero weight, so extra width goes to the
        // component that ends the row.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        gridbag.setConstraints (label, c);
        container.add (label);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        gridbag.setConstraints (comp, c);
        container.add (comp);

        // The spacer from the pair goes on a row of its own below, since the previous row was
        // ended by REMAINDER.
        if (addSpace == true) {
            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints (spacer, c);
            container.add (spacer);
        }
    }

    /**
     * Same row layout as the ParameterPair form, for a label given as any component, with no
     * spacer.
     */
    public static void addDialogParameterPair (final Container queryPanel,
                                               final Component label,
                                               final Component component) {
        GridBagLayout gridbag = null;

        try {
            gridbag = (GridBagLayout)queryPanel.getLayout();
        } catch (Exception e) {
            return;
        }

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        gridbag.setConstraints (label, c);
        queryPanel.add (label);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        gridbag.setConstraints (component, c);
        queryPanel.add (component);
    }

    /**
     * Same row layout, building a JLabel from the text.
     */
    public static void addDialogParameterPair (final Container container,
                                               final String label,
                                               final Component component) {
        GridBagLayout gridbag;

        try {
            gridbag = (GridBagLayout)container.getLayout();
        } catch (Exception e) {
            return;
        }

        JLabel tmpLabel = new JLabel (label);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets (0, 5, 0, 5);
        gridbag.setConstraints (tmpLabel, c);
        container.add (tmpLabel);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        gridbag.setConstraints (component, c);
        container.add (component);
    }

    //------------------------------------------------------------------------
    //
    public static String convertHNanosToStrMillis (final long hNanos) {
        // The input counts hundred-nanosecond units, 10000 to a millisecond: 1234567 gives 123 and
        // 4567, shown as 123.4567, and a remainder of 5 is padded to 0005.
        long val1 = 0, val2 = 0;
        val1 = Unsigned.divide (hNanos, 10000);
        val2 = Unsigned.mod (hNanos, 10000);

        // The decimal part always has four digits, e.g. "10.0005"
        String strVal2 = String.valueOf(val2);
        while (strVal2.length() < 4)
            strVal2 = "0" + strVal2;

        return ((String.valueOf(val1) + "." + strVal2));
    }

    //------------------------------------------------------------------------
    //
    public static long convertStrMillisToHNanos (final String strMillis) {
        // Parses whole milliseconds and up to four decimals into hundred-nanosecond units: 10.6
        // pads to 6000 and gives 106000, 3.141592 is cut to 1415 and gives 31415, and 7 with no
        // dot gives 70000.
        long val1 = 0, val2 = 0;
        String strVal1 = "0", strVal2 = "0";

        int loc = strMillis.indexOf(".");     /* Ie. "10.2176" */

        if (loc < 0) {  /* String is only whole millis */
            strVal1 = strMillis;              /* Assign it */
        } else {    /* Seperate into whole millis and decimal piece */
            // strEnd - loc counts the dot plus the decimal digits, so a value over 5 means more
            // than four decimals and strEnd is moved back to keep four.
            int strEnd = strMillis.length();
            strVal1 = strMillis.substring(0, loc);

            // Keep at most four decimal places
            if ((strEnd - loc) > 5)
                strEnd = loc + 5;

            strVal2 = strMillis.substring(loc + 1, strEnd);

            // Pad strVal2 with zeroes so that it always has four digits
            if (strVal2.length() == 0)
                strVal2 = "0";             /* Ie. "10." */
            else if (strVal2.length() == 1)
                strVal2 = strVal2 + "000";   /* Ie. "10.6" */
            else if (strVal2.length() == 2)
                strVal2 = strVal2 + "00";    /* Ie. "10.67" */
            else if (strVal2.length() == 3)
                strVal2 = strVal2 + "0";     /* Ie. "10.672" */
        }

        // Now try to assign the strings to their value
        // Catching them in the event that the string was not a number
        try {
            // If parsing fails the message is printed and what was parsed before stays: a bad
            // whole part leaves both values at 0, and bad decimals leave val2 at 0.
            val1 = Long.parseLong(strVal1);
            val2 = Long.parseLong(strVal2);
        } catch (java.lang.NumberFormatException nfe) {
            System.err.println("string value is not a number");
        }

        // The decimal part must fit into four digits
        if ((val2) >= 10000) {
            System.err.println("string value is not a number");
        }

        // val1 * 10000 + val2, computed as unsigned
        return Unsigned.add (Unsigned.multiply (val1, 10000), val2);
    }

    public static ImageIcon getImageResource (final String name,
                                              final Object referenceObject) 
    {
        // The relative path resolves against the package of the reference object's class, so the
        // image must lie in an images folder beside that class; null is returned when it is not
        // found.
        String tmpName = "images/" + name;

        //  Look the image up relative to the reference object's class
        URL url = referenceObject.getClass().getResource(tmpName);

        if (url != null)
            return (new ImageIcon(url));

        return null;
    }

    /**
     * True only when the text has a dot and both sides parse as int: 10.25 passes, while 10, 10.
     * and .5 fail since a missing or empty side does not parse.
     */
    public static boolean isFloat(String strMillis) {
        String strVal1 = "0", strVal2 = "0";

        int loc = strMillis.indexOf(".");     /* Ie. "10.2176" */

        if (loc < 0) {  /* String is only whole millis */
            return false;
        } else {    /* Seperate into whole millis and decimal piece */
            int strEnd = strMillis.length();
            strVal1 = strMillis.substring(0, loc);
            strVal2 = strMillis.substring(loc + 1, strEnd);
        }

        // try to convert sub-strings; will throw exceptions otherwise
        try {
            int val1 = Integer.parseInt(strVal1);
            int val2 = Integer.parseInt(strVal2);
        } catch (java.lang.NumberFormatException nfe) {
            return false;
        }

        return true;
    }
}
