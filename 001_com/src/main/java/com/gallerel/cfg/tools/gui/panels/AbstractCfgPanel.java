/*
 * Provides the shared base for the configuration wizard's step panels. A static block builds the
 * state that all panels share: the layout helper, the services and GUI defaults, the service and
 * component keys, one XML file chooser and an optional bold dialog font. Each subclass supplies
 * updateDisplay and updateFromDisplay. The Step callbacks call them: onLoad refreshes the fields,
 * onNext returns the forward check, and onPrev and onFinish run their own variants. The class also
 * loads a deployment descriptor chosen by the user, saves one into the domain directory, checks
 * domain names with optional popups, and wraps long text into rows of labels.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.GUIDefaults;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettingsHelper;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.swing.LayoutHelper;
import com.gallerel.cfg.tools.gui.wizards.Step;
import com.gallerel.cfg.tools.gui.wizards.Wizard;
import com.gallerel.mgmt.configuration.newdeploy.Deployer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * getScreen returns the panel itself, so the wizard shows the subclass directly. Title, step index
 * and back-navigation state belong to each instance, while every other field is static and shared
 * by all panels.
 */
public abstract class AbstractCfgPanel
    extends JPanel
    implements Step

{
    // inherited by derived classes for layout
    protected static LayoutHelper    gbHelper = new LayoutHelper();

    // the owner of this object
    protected static ConfigureWizard       parent = null;

    // our services to deploy
    protected static ServicesDefaults    sd = null;

    // gui defaults
    protected static GUIDefaults   gd = null;

    /**
     * Both arrays are filled once in the static block from ServicesDefaults; itemIsComponent
     * searches the component keys.
     */
    protected static String []     services = null;
    protected static String []     components = null;

    /**
     * One chooser serves both loading and saving. Each sets its own dialog title before showing
     * it, and the last selected file stays selected between uses.
     */
    static protected JFileChooser  fileChooser;

    // fonts that may be available
    protected static Font fDialog_1_12;

    /**
     * Runs once, when the class is first loaded and before any panel is built, so constructors and
     * subclasses can rely on these statics being set.
     */
    static
    {
        String font_name =
            Wizard.getPreferredFont("Dialog");
        // When no preferred Dialog font is found, the font stays null; setFont then skips it, so
        // labels keep their default font.
        fDialog_1_12 =  (font_name == null) ?
        		null : new Font(font_name, Font.BOLD, 12);
        
        sd = ServicesDefaults.getServicesDefaults();
        gd = GUIDefaults.getGUIDefaults();

        services = sd.getServiceKeys();
        components = sd.getComponentKeys();

        // create the config file save as dialog box
        fileChooser = new JFileChooser();

        // create an file type filter
        FileFilter xml_filter = new FileFilter ()
            {
                public String getDescription ()
                    {
                        return Messages.get("XML_FILES");
                    }

                public boolean accept (File f)
                    {
                        // Directories are accepted so the user can move through folders. The
                        // suffix test is case-sensitive, so "A.XML" is not listed.
                        return f.getName ().endsWith (".xml") ||
                               f.isDirectory ();
                    }
            };
        fileChooser.setFileFilter (xml_filter);

    } // end of static block

    /**
     * Null-tolerant setter, needed because fDialog_1_12 may be null.
     */
    protected void setFont(JComponent component, Font font)
    {
        if (font != null)
        {
            component.setFont(font);
        }
    }

    protected AbstractCfgPanel (ConfigureWizard parent, int stepIndex, String title)
        {
            // parent is static, so each new panel replaces the wizard reference for all panels.
            AbstractCfgPanel.parent = parent;
            this.index = stepIndex;
            this.title = title;

            // Puts this panel under the shared layout helper so subclasses can add controls
            // through gbHelper.
            gbHelper.setLayout (this);
        }

    public abstract void updateDisplay ();

    public abstract boolean updateFromDisplay();

    /**
     * By default forward, backward and finish all run the same update; subclasses override these
     * to treat the directions differently.
     */
    public boolean updateFromDisplayForwards ()
        {
            return updateFromDisplay ();
        }

    public boolean updateFromDisplayBackwards ()
        {
            return updateFromDisplay ();
        }

    public boolean updateFromDisplayFinish ()
        {
            return updateFromDisplay ();
        }

    /**
     * Linear exact-match search; an item that matches no component key gives false.
     */
    protected boolean itemIsComponent (String item)
        {
            for (int i = 0; i < components.length; i++)
                {
                    if (components[i].equals (item))
                        return true;
                }
            return false;
        }

    /**
     * Opens the chooser with the newest descriptor under the config directory preselected. Returns
     * false if the user cancels, or if loading throws (after showing the error); returns true only
     * after ServiceSettingsHelper.load succeeds.
     */
    private static boolean loadDD (boolean ignore_equivalent_services)
        {
            ServiceSettingsHelper ssh = new ServiceSettingsHelper ();

            // get the config info
            ConfigurationSettings ci =
                ConfigurationSettings.getConfigurationSettings ();

            // set the dialog title
            fileChooser.setDialogTitle (Messages.get ("LOAD_DESCRIPTOR_DLG"));

            File cl = new File (SystemBase.getConfigDirectory ());
            // Preselection is tried only when the config directory exists.
            if (cl.exists ())
                {
                    File lastone = getLastDescriptor (null, cl);
                    fileChooser.setSelectedFile (lastone);
                }

            // ask the user for the descriptor to load
            int rc = fileChooser.showOpenDialog (parent);

            // On cancel or any non-approve result, nothing is loaded and the caller skips its
            // refresh.
            if (rc != JFileChooser.APPROVE_OPTION)
                {
                    return false;
                }

            File dd = fileChooser.getSelectedFile ();

            try
                {
                    ssh.load (dd,
                                ignore_equivalent_services);
                }
            catch (Exception e)
                {
                    // The exception message is shown under the ACP_ERROR1 title, and false tells
                    // load() not to refresh the display.
                    JOptionPane.showMessageDialog (parent,
                                                   e.getMessage (),
                                                   Messages.get ("ACP_ERROR1"),
                                                   JOptionPane.ERROR_MESSAGE);
                    return false;
                }

            return true;
        }

    /**
     * Loads with ignore_equivalent_services set to true; load() with no argument passes false.
     */
    public boolean load_and_forget ()
        {
            return load (true);
        }

    public boolean load ()
        {
            return load (false);
        }

    public boolean load (boolean ignore_equivalent_services)
        {
            // see if we have to deal with the dd
            if (!loadDD (ignore_equivalent_services))
                return false;
            // Refresh only after a successful load, so the fields show the loaded settings.
            updateDisplay ();
            return true;
        }

    /**
     * Always returns false, so a check can both report and fail in one "return displayError(...)";
     * with popups off it fails silently.
     */
    protected static boolean displayError (boolean popups_on,
                                           Component parent,
                                           String msg, String title)
        {
            if (popups_on)
                JOptionPane.showMessageDialog (parent,
                                               msg,
                                               title,
                                               JOptionPane.ERROR_MESSAGE);
            return false;
        }

    /**
     * With popups off it returns true, so non-interactive checks carry on as if the user had
     * answered yes.
     */
    protected static boolean displayQuestion (boolean popups_on,
                                              Component parent,
                                              String msg, String title)
        {
            if (popups_on)
                return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog (parent,
                                               msg,
                                               title,
                                               JOptionPane.YES_NO_OPTION);
            return true;
        }

    // A check to see if the user can set this domain name
    protected boolean domainNameOK(String domain_name,
                                   boolean popups_on,
                                   boolean new_config)
    {
        // The instance form uses this panel as the dialog parent and turns on the existence check.
        return domainNameOK(domain_name, popups_on, new_config, true);
    }

    // A static check to see if the user can set this domain name
    public static boolean domainNameOK (Component parent,
                                        String domain_name,
                                        boolean popups_on,
                                        boolean new_config)
        {
            return domainNameOK (parent, domain_name,
                                 popups_on, new_config,
                                 true);

        }


    // A check to see if the user can set this domain name
    protected boolean domainNameOK (String domain_name,
                                   boolean popups_on,
                                   boolean new_config,
                                   boolean check_file_exists)
        {
        	return domainNameOK(this,
        	    domain_name,
        	    popups_on,
        	    new_config,
        	    check_file_exists);
        }
        
        
    // A static check to see if the user can set this domain name
    public static boolean domainNameOK (Component parent,
                                        String domain_name,
                                        boolean popups_on,
                                        boolean new_config,
                                        boolean check_file_exists)
        {
            // check if empty
            if (domain_name.length () == 0)
                {
                    return displayError (popups_on,
                                         parent,
                                         Messages.get ("ICP_ERROR1"),
                                         Messages.get ("ICP_ERROR2"));
                }

            // check if it begins with "cfr-" or has spaces in it
            domain_name = domain_name.trim();
            if (domain_name.startsWith ("cfr-"))
                {
                    return displayError (popups_on,
                                         parent,
                                         Messages.get ("ICP_INVALID_NAME_CFR_MSG"),
                                         Messages.get ("ICP_INVALID_NAME_TITLE"));
                }
            // After trimming, any space that remains is inside the name, as in "a b".
            int index = domain_name.indexOf( ' ');
            if (index != -1)
                {
                    return displayError (popups_on,
                                         parent,
                                         Messages.get ("ICP_INVALID_NAME_SPACE_MSG"),
                                         Messages.get ("ICP_INVALID_NAME_TITLE"));
                }


            // check if it already exists
            if (popups_on &&
                check_file_exists)
                {
                    // The existence check, and any removal of the old domain, happens only on this
                    // interactive path.
                    return askAndRemoveDomainIfItExists(parent, domain_name, new_config, false);
                }

            return true;
        }

    // A static check to see if the user wants to overwrite an existing domain
    public static boolean askAndRemoveDomainIfItExists (Component parent,
                                        String domain_name,
                                        boolean new_config,
                                        boolean serviceSpecific)
        {
            // get the configuration settings
            ConfigurationSettings ci =
                ConfigurationSettings.getConfigurationSettings ();

            // see if it already exists
            String question = new_config ?
                Messages.get ("ACP_Q2") :
                Messages.get ("ACP_Q1");

            if (ci.domainAlreadyExists(domain_name, serviceSpecific) &&
                !displayQuestion (true,
                                  parent,
                                  question,
                                  Messages.get ("ACP_INFO1", domain_name)))
                {
                    // we don't want to overwrite
                    return false;
                }

            // clear the way if need be
            try
                {
                    ci.clearTheWayForThisDomain(domain_name);
                }
            catch (ConfigurationSettingsException cse)
                {
                    return displayError (true,
                                         parent,
                                         cse.getMessage (),
                                         domain_name);
                }

            return true;
        }

    /**
     * Wraps at a default width of 60 characters.
     */
    public static JLabel[] splitStringToLabels(String string)
    {
    	return splitStringToLabels(string, 60);
    }
    /**
     * Makes one JLabel per wrapped line; an empty string gives an empty array.
     */
    public static JLabel[] splitStringToLabels(String string, int max_length)
    {
    	String[] strings = splitStringToStrings(string, max_length);
    	JLabel[] results = new JLabel[strings.length];
    	for (int i = 0; i < strings.length; i++)
    	{
    		results[i] = new JLabel(strings[i]);
    	}
    	return results;
    }
    
    /**
     * Greedy wrap. If the rest of the text is longer than max_length, the loop searches back from
     * position max_length for a space and cuts just after it, so the space ends the line. Example
     * with max 5: "aaa bbbb" gives a space at index 3, so the lines are "aaa " and "bbbb".
     * Position 0 is never tested, and if no space is found at positions 1 to max_length the cut
     * falls after max_length, which gives a line of max_length+1 characters.
     */
    private static String[] splitStringToStrings(String string, int max_length)
    {
    	String remainder = string;
    	ArrayList list = new ArrayList();
    	String the_next_string;
    	while (remainder.length() > 0)
    	{
    		if (remainder.length() > max_length)
    		{
    			// break it up somewhere wisely
    			int index = max_length;
    			// charAt(index) is in range because this branch runs only when the rest of the
    			// text is longer than max_length.
    			while (index > 0 && !stringBreakChar(remainder.charAt(index)))
    			{
    				index--;
    			}
    			if (index == 0)
    			{
    				index = max_length;
    			}
    			the_next_string = remainder.substring(0, index+1);
    			remainder = remainder.substring(index+1);
    		}
    		else
    		{
    			the_next_string = remainder;
    			remainder = "";
    		}
            list.add(the_next_string);
    	}
    	// Turns the raw list into the String[] that callers expect.
    	return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Only a plain space counts as a break point; tabs and newlines do not.
     */
    private static boolean stringBreakChar(char c)
    {
    	return c == ' ';
    }
    public String getTitle()
    {
    	return title;
    }
    
    public JPanel getScreen()
    {
    	return this;
    }

    /**
     * The result is computed only once, on step 0 or 1. Later steps keep allow_back true. Parsing
     * the third character means "1.3.1" gives true, while "1.4" or "11" give false; a version
     * shorter than three characters gives false.
     */
    public boolean allowPrev()
    {
        // On the first two steps (index 0 and 1) going back is only
        // allowed when running on a Java 1.3 runtime
    	if (index <= 1 && java_version == null)
        {
            java_version = System.getProperty("java.version");
            allow_back = java_version.length() > 2 && java_version.substring(2,3).equals("3");
        }
        return allow_back;
    }

    public boolean allowNext()
    {
    	return true;
    }

    public boolean allowFinish()
    {
    	return false;
    }

    public boolean allowCancel()
    {
    	return true;
    }

    /**
     * Asks the owning wizard which steps follow this step's index.
     */
    public List nextSteps()
    {
    	return parent.subsequentSteps(index);
    }

    /**
     * The result of the backward update is ignored, so going back is never blocked. onNext returns
     * its result to the wizard.
     */
    public void onPrev()
    {
    	updateFromDisplayBackwards();
    }
    
    public boolean onNext()
    {
    	return updateFromDisplayForwards();
    }

    public void onFinish()
    {
    	// The finish update's result is also ignored.
    	updateFromDisplayFinish();
    }
    
    public void onCancel()
    {
    }

    public boolean isLastStep()
    {
    	return false;
    }
    public void onLoad()
    {
    	// refresh the fields in this panel
        updateDisplay ();        
        // Focus is requested after the fields are refreshed.
        requestFocus();
    }

    /**
     * Recursive depth-first search for the file whose name ends with the descriptor suffix and
     * whose modification time is the latest. latest holds the best file found so far across the
     * recursion. With equal times the file found first stays, because the comparison is strict. If
     * no file matches, the result is null.
     */
    private static File getLastDescriptor(File latest, File dir)
        {
            File [] files = dir.listFiles();
            for (int i = 0; i < files.length; i++)
                {
                    if (files[i].isFile() &&
                        files[i].getName ().endsWith (SystemBase.getDDFileNameEnd()))
                        {
                            if (latest == null)
                            {
                                latest = files[i];
                            }
                            else if (files[i].lastModified() > latest.lastModified())
                                latest = files[i];
                        }
                    else if (files[i].isDirectory())
                        latest = getLastDescriptor (latest, files[i]);
                }
            return latest;
        }

    /**
     * Interactive save through the chooser; a null descriptor means one is built from the current
     * settings.
     */
    protected void save (boolean interactive)
        {
            save (interactive, null);
        }

    /**
     * Non-interactive save of the given descriptor, with a wait cursor on both the wizard and this
     * panel. Afterwards only the wizard's cursor is set back.
     */
    protected void save (com.gallerel.cfg.dd.DeploymentDescriptor dd)
        {
            //turn the cursor in to a wait icon during the save
            Cursor original_cursor = parent.getCursor();
            parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            save (false, dd);
            //turn the cursor back in to an arrow
            parent.setCursor(original_cursor);
        }

    /**
     * Makes sure the domain directory exists and remembers whether this call created it. It builds
     * the default descriptor file from the domain directory and name, and in interactive mode lets
     * the user pick the file. It creates the descriptor from the settings if none was given and
     * adds ".xml" when the name lacks it, so "/x/dom" becomes "/x/dom.xml". Then it writes through
     * GUIDefaults. Errors are shown in a dialog. The finally block restores the cursor and, in
     * interactive mode, removes a domain directory this call created if nothing was saved or the
     * file went elsewhere.
     */
    protected void save (boolean interactive,
                         com.gallerel.cfg.dd.DeploymentDescriptor dd)
        {
            ServiceSettingsHelper ss_helper = new ServiceSettingsHelper ();

            ConfigurationSettings ci =
                ConfigurationSettings.getConfigurationSettings ();

            File domain_dir = ci.getDomainDir();
            // dir_created is true only when this call made the directory; the cleanup in finally
            // depends on it.
            boolean dir_created = createDir(domain_dir);
            // A non-interactive save always goes ahead; an interactive one needs the user to
            // approve the dialog.
            boolean rc = !interactive;
            Cursor original_cursor = parent.getCursor ();

            File config_file =
                SystemBase.getDefaultDDFile (domain_dir, ci.getDomainName());

            if (interactive)
                {
                    if (domain_dir.isDirectory())
                    {
                        // The default file is preselected only when the domain directory exists;
                        // otherwise the chooser keeps its last selection.
                        fileChooser.setSelectedFile (config_file);
                    }
                    fileChooser.setDialogTitle (Messages.get ("SAVE_DESCRIPTOR_DLG"));

                    rc = (fileChooser.showSaveDialog (parent) ==
                                JFileChooser.APPROVE_OPTION);
                    // Read even on cancel; in that case the value matters only for the cleanup
                    // check.
                    config_file = fileChooser.getSelectedFile();
                }

            try
                {
                    if (rc)
                        {
                            if (dd == null)
                                dd = ss_helper.createDeploymentDescriptor (false);
                            if (dd == null)
                                {
                                    // If no descriptor can be built, the method returns quietly,
                                    // but the finally block still restores the cursor and may
                                    // remove the directory.
                                    return;
                                }
                            String name = config_file.getAbsolutePath ();
                            if (!name.endsWith (".xml"))
                                config_file = new File (name + ".xml");

                            parent.setCursor (new Cursor(Cursor.WAIT_CURSOR));
                            // Asks for a repaint within 100 ms so the panel is redrawn before the
                            // write.
                            if (interactive) repaint (100);
                            gd.save (dd, config_file);
                        }
                }
            catch (Exception e)
                {
                    parent.setCursor (original_cursor);
                    JOptionPane.showMessageDialog (parent,
                                                   e.getMessage (),
                                                   Messages.get ("SCP_ERROR2"),
                                                   JOptionPane.ERROR_MESSAGE);
                    return;
                }
            finally
                {
                    parent.setCursor (original_cursor);
                    // if nothing saved, or saved in another directory
                    if (interactive)
                        {
                            // if directory was created in this save
                            if (dir_created && (!rc || !domain_dir.equals(config_file.getParentFile())))
                                {
                                    try
                                        {
                                            domain_dir.delete();
                                        }
                                    catch (SecurityException exception)
                                        {
                                            // unable to delete - skip
                                        }
                                }
                        }
                }
        }

    /**
     * Returns true only if the directory did not exist and mkdirs created it; it returns false if
     * the directory already existed, creation failed or a security manager refused.
     */
    protected boolean createDir(File domain_dir)
    {
        if (!domain_dir.isDirectory())
        {
            try
            {
                return domain_dir.mkdirs();
            }
            catch (SecurityException exception)
            {
                // do nothing
            }
        }
        return false;
    }

    /**
     * Writes to the given file with no chooser and no ".xml" suffix added. setCursor(null) makes
     * the wizard use its parent's cursor again.
     */
    protected void save(com.gallerel.cfg.dd.DeploymentDescriptor dd,
                        File config_file)
    {
        try
        {
            //turn the cursor in to a wait icon during the save
            parent.setCursor (new Cursor(Cursor.WAIT_CURSOR));

            gd.save (dd, config_file);

        }
        catch (Exception e)
        {
            parent.setCursor (null);
            JOptionPane.showMessageDialog (parent,
                                             e.getMessage (),
                                             Messages.get ("SCP_ERROR2"),
                                             JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            //turn the cursor back to an arrow
            parent.setCursor (null);
        }
    }


    /**
     * Set once by the constructor and returned by getTitle.
     */
    private String title;
    /**
     * Position of this step; used by nextSteps and by allowPrev.
     */
    private int index;

    /**
     * Also marks that allowPrev has already worked out allow_back.
     */
    private String java_version = null;
    private boolean allow_back = true;

    protected static Deployer deployer = null;
}
