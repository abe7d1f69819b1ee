package com.gallerel.common.gui.utils;

import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Common utility functions.
 */

public class ITUtilities {
    
    
    /**
     * A Logger for this class.
     */
    static Logger logger =
        Logger.getLogger((ITUtilities.cachedClass == null
            ? (ITUtilities.cachedClass = classForName("com.gallerel.common.gui.utils.ITUtilities"))
            : ITUtilities.cachedClass).getName());

    /**
     * Used to cache a reference to this class.
     */
    static Class cachedClass;

    /**
     * @param aContainer the parent container to look from.
     * @param aName The component to look for.
     * @param aRecurse look recursively.
     * @return the named component or null if it doesn't exist.
     */
    public static Component namedChild(Container aContainer, String aName, 
        boolean aRecurse) {
        Component temp = null;
        // Only JPanel children are searched into. Other containers, such as a JScrollPane, are
        // treated as leaves and matched by their own name.
        int N = aContainer.getComponentCount();
        for (int i = 0; i < N; i++) {
            Component child = aContainer.getComponent(i);
            // A JPanel is never returned as a match, even if its name matches aName.
            if (child instanceof JPanel) {
                if (aRecurse) {
                    temp = namedChild((Container) child, aName, true);
                }
            } else if (aName.equals(child.getName())) {
                temp = child;
            }
            // The first match found wins, in component order and depth-first.
            if (null != temp) {
                break;
            }
        }
        return temp;
    }

    /**
     * @param aContainer the parent container to look from.
     * @param someButtons a <code>Collection</code> to put the buttons into.
     */
    public static void getButtons(Container aContainer, Collection someButtons) {        
        int N = aContainer.getComponentCount();
        for (int i = 0; i < N; i++) {
            Component child = aContainer.getComponent(i);
            if (child instanceof JPanel) {
                // Only JPanels are searched into, so buttons held in other containers are not
                // collected.
                getButtons((Container) child, someButtons);
            } else if (child instanceof JButton) {
                someButtons.add(child);
            }
        }
    } 

    /**
     * Splits a multi-line string along line-separator boundaries and returns an array of strings.
     * @param str The text to split.
     * @return The array of line separated strings.
     **/
    public static String[] splitLine(String str) {
        // A null input gives null, not an empty array.
        if (null == str) {
            return null;
        }
        String lineSep = System.getProperty("line.separator"); //$NON-NLS-1$

        // fall back to "\n" when no line separator is defined
        StringTokenizer tok = new StringTokenizer(str, (lineSep == null) ? "\n" : lineSep); //$NON-NLS-1$
        // StringTokenizer treats each character of the separator as a separate delimiter and skips
        // empty tokens. So "\r\n" splits on either character, and blank lines are dropped:
        // "a\n\nb" gives {"a","b"}.
        String[] ret = new String[tok.countTokens()];
        int i = 0;
        while (tok.hasMoreTokens()) {
            ret[i++] = tok.nextToken();
        }
        return ret;
    }
    
    /** 
     * Used to initialise cachedClass.  
     * See doc for cachedClass above for the reason this method is needed.
     */ 
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException exc) {
            throw (new NoClassDefFoundError(exc.getMessage()));
        }
    }

}
