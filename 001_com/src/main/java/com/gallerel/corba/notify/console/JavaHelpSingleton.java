/*
 * Holds one shared JavaHelp help set and broker for the console. setHelpSet loads a help set
 * resource and creates its broker, and enableHelp, enableHelpKey, setCurrent and showHelp then all
 * pass their calls to that broker. setHelpSet must succeed before any of those calls, because the
 * broker field stays null until then.
 */
package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JavaHelpSingleton
{
    /* Private attributes */

    private static JavaHelpSingleton m_instance = null;
    private String m_strHelpSet = null;

    /**
     * The label only anchors the class-based resource lookup, so a relative help set path resolves
     * against the JLabel class's package and a path starting with "/" resolves from the classpath
     * root.
     */
    private final JLabel m_labelLoader;

    private HelpSet m_hsApplication = null;
    private HelpBroker m_hbApplication = null;

    /* Constructor */

    private JavaHelpSingleton()
    {
        super();
        m_labelLoader = new JLabel();
    }


    /* HelpBroker Methods */

    public void enableHelp(Component p_comp, String p_strId)
    {
        m_hbApplication.enableHelp(p_comp, p_strId, m_hsApplication);
    }

    public void enableHelpKey(JFrame p_frame)
    {
        // Registers the help key on the frame's root pane for the "top" id, passing no explicit
        // help set.
        m_hbApplication.enableHelpKey(p_frame.getRootPane(), 
            "top", null);
    }

    public static JavaHelpSingleton getInstance()
    {
        if (m_instance == null) 
        {
            m_instance = new JavaHelpSingleton();
        }
        
        return m_instance;
    }

    public void setCurrent(String p_strID)
    {
        m_hbApplication.setCurrentID(p_strID);
    }

    public void setHelpSet(String p_strHelpSet) throws HelpSetException
    {
        // Resolve the help set resource through the label's class
        URL urlHelpSet = m_labelLoader.getClass().getResource(p_strHelpSet);
    
        if (urlHelpSet == null)
        {
            JOptionPane.showMessageDialog(null,
                "Invalid HelpSet" + p_strHelpSet);
            // When the resource is missing, only the dialog is shown and the current help set and
            // broker stay as they were, so an earlier successful setHelpSet remains in effect.
            return;
        }


        m_hsApplication = new HelpSet(this.getClass().getClassLoader(), urlHelpSet);
        m_hbApplication = m_hsApplication.createHelpBroker();
    }

    public void showHelp()
    {
        m_hbApplication.setDisplayed(true);
    }
}
