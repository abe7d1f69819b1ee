package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;

import java.net.URL;
import java.net.URLClassLoader;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JFrame;

/** The main help frame to allow users using the GUI iMedic to interact. */
public class
    HelpFrame extends JDialog {
    // The help GUI which will display the help documents
    private JHelp m_help;

    // The current help Jar used.
    private String m_hsjar;

    /** Creates the help dialog with the default help set. */
    public HelpFrame(JFrame frame) {
        // Create the frame.
        super(frame,
              Constants.PRODUCT_NAME + " - " +
              Constants.getCurrentVersion() + " " +
              Constants.RESOURCE.getString("jh.title"),
              false);

        // A null jar makes createContents use its default URL.
        m_hsjar = null;
        // Set the dialog's contents.
        getContentPane().add(m_help = createContents());

        // Adjust the size.
        pack();
        GUIUtils.setScreenCenter(frame, this);
    }

    /** Creates the help dialog with the contents in the given hsjar file. */
    public HelpFrame(JFrame frame, String hsjar) {
        // Create the frame.
        super(frame,
              Constants.PRODUCT_NAME + " - " +
              Constants.getCurrentVersion() + " " +
              Constants.RESOURCE.getString("jh.title"),
              false);

        // This must be a URL string, because createContents passes it to new URL.
        m_hsjar = hsjar;

        // Set the dialog's contents.
        getContentPane().add(m_help = createContents());

        // Adjust the size.
        pack();
        GUIUtils.setScreenCenter(frame, this);
    }

    /** Sets the current page in the help object. */
    public void setCurrentID(String id) {
        // Any exception, such as an unknown id, is ignored and leaves the page unchanged.
        try {
            m_help.setCurrentID(id);
            m_help.repaint();
        } catch(Exception ex) {
        }
    }

    /** Sets the current page in the help object. */
    public void setCurrentURL(URL url) {
        m_help.setCurrentURL(url);
    }

    /***************************************************************
     *                PRIVATE AND PROTECTED METHODS                *
     **************************************************************/

    /** Configures the JHelp GUI. */
    private JHelp createContents() {
        // Stays null until loading succeeds; an empty JHelp is used if loading fails.
        JHelp help = null;

        // Load the help set from the help jar.
        try {
            // Sets the URL for the help set depending on what the selected
            // file was.
            URL url = null;
            // With no jar given, a fixed file URL is used.
            if(m_hsjar == null) {
                url = new URL("file:C:\\tools\\Java\\javahelp1.1\\demos\\hsjar\\idehelp.jar");
            } else {
                url = new URL(m_hsjar);
            }

            // The URL array to find the helpset
            URL[] urlArray = { url };

            // The class loader to load in the help.
            ClassLoader cl = new URLClassLoader(urlArray);

            // Help set parser.
            URL helpSetUrl = HelpSet.findHelpSet(cl, "IdeHelp");
            // The help set is looked up by the name "IdeHelp" through a loader limited to the one
            // jar.
            HelpSet hs = new HelpSet(cl, helpSetUrl);
            help = new JHelp(hs);
        } catch(Exception ex) {
            // Display the output in the console.
            System.out.println(Constants.RESOURCE.getString("jh.error.1") +
                               ": " + ex);
            help = new JHelp();
        }
        // The result is an empty JHelp whenever any step above threw.
        return help;
    }
}
