package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * This class wraps the JavaHelp merge for us
 */
public class JavaHelpSingleton 
{
    /**
     * Get the singleton to the bean
     */
    public static JavaHelpSingleton getInstance()
    {
        // The instance is created lazily with no synchronization, so the first call is expected to
        // come from a single thread.
        if( null == m_instance) 
        { 
            m_instance = new JavaHelpSingleton(); 
        } 
        return m_instance; 
    }


    /**
     * Set the helpset
     * @param p_strHelpSet  The name of the help
     * @throws HelpSetException  can be thrown if unable to find helpset
    */

    public void setHelpSet(String p_strHelpSet)
    throws HelpSetException
    {
        URL            urlHelpSet;
        // Look the HelpSet URL up through this class: a class of the JDK's own modules
        // (JLabel) finds no resource of the application
        urlHelpSet = getClass().getResource(p_strHelpSet);
        // If the helpset is not found, a dialog is shown and the broker stays null. enableHelp,
        // showHelp and the other callers would then throw NullPointerException.
        if(null == urlHelpSet) 
        { 
            JOptionPane.showMessageDialog(null,"Invalid HelpSet"+p_strHelpSet); 
            return;
        }

        // The helpset is loaded through this class's loader, which also resolved its URL.
        m_hsApplication = new HelpSet(this.getClass().getClassLoader(),urlHelpSet);
        m_hbApplication = m_hsApplication.createHelpBroker();

    }

    /**
     * Enable the Help Key
     */
    public void enableHelpKey(JFrame p_frame)
    {
        // Register the Top level component here
        // to provide automagic access to the help
        m_hbApplication.enableHelpKey(p_frame.getRootPane(), 
                                      "top",null);    //NOI18N
    }

    /**
     * Enable the Help
     * @param p_comp  Component
     * @param strId    ID to the js merge id
    */
    public void enableHelp(Component p_comp, String strId)
    {
        m_hbApplication.enableHelp(p_comp,strId,m_hsApplication);
    }

    /**
     * Display the JavaHelp Window
     */
    public void showHelp()
    {
        m_hbApplication.setDisplayed(true);
    }

    /**
     * Set the Help Set the current Page
     * @param p_strID  Page ID of the Help File
     */
    public void setCurrent(String p_strID)
    {
        m_hbApplication.setCurrentID(p_strID);
    }


    /**
    * The private constructor
    */
    private JavaHelpSingleton() 
    {
        m_strHelpSet = null;
        m_labelLoader = new JLabel();

        m_hsApplication = null;
        m_hbApplication = null;
    }


    // Singleton Instance
    private static JavaHelpSingleton m_instance = null;
    private String     m_strHelpSet;
    private JLabel     m_labelLoader; 
    private HelpSet    m_hsApplication;
    private HelpBroker m_hbApplication;
}
