package com.gallerel.common.gui.laf;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.laf.LookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ToolTipUI;
import javax.swing.plaf.basic.BasicLookAndFeel;

import org.apache.log4j.Logger;

/**
 * Responsible for managing the look and feel of the entire tree of components. When contructed, the
 * installed look & feels will be interrogated and a new array is created, containing the installed
 * look & feels <b>and</b> the currently installed look & feel (in case it had not been registered
 * via look and feel properties). This array is then sorted by alpha order. In addition, any
 * look-and-feel specific user interface delegates are cached here and may be retrieved with the
 * appropriate accessor methods.
 *  
 */
public class ITLookAndFeelManager extends AbstractAction {
    
    /**
     * The logger for this class
     */
    private static Logger logger = Logger.getLogger(ITLookAndFeelManager.class.getName());

    /** the alloy look & feel classname */
    private static String ALLOY_CLASSNAME = "com.incors.plaf.alloy.AlloyLookAndFeel";

    /** the metal look & feel classname */
    private static String METAL_CLASSNAME = "javax.swing.plaf.metal.MetalLookAndFeel";

    /** all available look & feels */
    private LookAndFeelInfo[] lafs;

    /** the background color of the wizard step. null if none */
    private Color wizardStepBackground;
    /** the foreground color of the wizard step. null if none */
    private Color wizardStepForeground;
    /** the disabled foreground color of the wizard step. null if none */
    private Color wizardStepDisabledForeground;
    /** the font of the wizard step. null if none */
    private Font wizardStepFont;
    /** the font of a highlighted wizard step. null if none */
    private Font wizardStepHighlightFont;
    /** the multi-line tooltip renderer */
    private ToolTipUI tooltipUI;

    
    /**
     * Constructor.
     * 
     */
    public ITLookAndFeelManager() {
        // init must run first: reset looks up the current look and feel in lafs, and a null lafs
        // would throw there.
        init();
        reset();
    }

    /**
     * Implementation of action event listener. Will switch to the desired look & feel if it can.
     * 
     * @param event
     *            the action event
     * @see javax.swing.event.ActionListener#actionPerformed
     */
    public void actionPerformed(ActionEvent event) {
        // The action command is the menu item's name. Picking the look and feel already active
        // does nothing.
        logger.debug("ITLookAndFeelManager.actionPerformed");

        // get the name of this look & feel
        String actionCommand = event.getActionCommand();
        
        // check if the look & feel is already set
        if (!actionCommand.equals(UIManager.getLookAndFeel().getName())) {

            // look up the 'real' l&f information by name 
            for (int i = 0; i < lafs.length; i++) {
                
                // Entries are matched by display name, the same text used as the menu item label,
                // so two look and feels with one name resolve to the first in sorted order.
                if (actionCommand.equals(lafs[i].getName())) {

                    // special case alloy
                    if (ALLOY_CLASSNAME.equals(lafs[i].getClass().getName())) {
                        // Alloy goes through its own enabling call rather than
                        // UIManager.setLookAndFeel. On failure the current look and feel stays and
                        // the cached resources are left alone.
                        LookAndFeel alloy = new LookAndFeel();
                        try {
                            alloy.enableLookAndFeel();
                        } catch (UnsupportedLookAndFeelException ex) {
                            logger.error("Failed to set look and feel: " + actionCommand);
                            logger.error(ex.getMessage());
                            return;
                        }

                        // normal java look & feels
                    } else {
                        try {
                            // Any failure returns before reset, so the cached colours and fonts
                            // stay those of the look and feel still active.
                            UIManager.setLookAndFeel(lafs[i].getClassName());
                            logger.debug("ITLookAndFeelManager - installed new look and feel");
                            
                        } catch (UnsupportedLookAndFeelException ex) {
                            logger.error("Failed to set look and feel: " + actionCommand);
                            logger.error(ex.getMessage());
                            return;
                        } catch (ClassNotFoundException ex) {
                            logger.error("Failed to set look and feel: " + actionCommand);
                            logger.error(ex.getMessage());
                            return;
                        } catch (InstantiationException ex) {
                            logger.error("Failed to set look and feel: " + actionCommand);
                            logger.error(ex.getMessage());
                            return;
                        } catch (IllegalAccessException ex) {
                            logger.error("Failed to set look and feel: " + actionCommand);
                            logger.error(ex.getMessage());
                            return;
                        }
                    }
                    
                    // we initialised a new look and feel - update the cached ui
                    // delegates and force the display to update itself
                    reset();
                    logger.debug("initialised new look and feel, updating component tree ...");
                    // Repaints every component under the application frame with the new delegates.
                    // Components outside that tree keep their old UI until they are updated in
                    // some other way.
                    javax.swing.SwingUtilities.updateComponentTreeUI(ITFrame.getFrame());
                    return;
                }
            }
        }
    }

    // accessor methods for ui delegates - it is up to the consumer to re-call
    // these methods after any
    // look and feel changes

    /**
     * Will retrieve the wizard step background as appropriate for the current look and feel.
     * 
     * @return the colour of the step background. null if none.
     */
    public Color getWizardStepBackground() {
        return wizardStepBackground;
    }

    /**
     * Will retrieve the wizard step foreground as appropriate for the current look and feel.
     * 
     * @return the colour of the step foreground. null if none.
     */
    public Color getWizardStepForeground() {
        return wizardStepForeground;
    }

    /**
     * Will retrieve the wizard step disabled foreground as appropriate for the current look and
     * feel.
     * 
     * @return the colour of the step foreground. null if none.
     */
    public Color getWizardStepDisabledForeground() {
        return wizardStepDisabledForeground;
    }

    /**
     * Will retrieve the wizard step font as appropriate for the current look and feel.
     * 
     * @return the font of the step. null if none.
     */
    public Font getWizardStepFont() {
        return wizardStepFont;
    }

    /**
     * Will retrieve the wizard step highlight font as appropriate for the current look and feel.
     * 
     * @return the font of a highlighted step. null if none.
     */
    public Font getWizardStepHighlightFont() {
        return wizardStepHighlightFont;
    }
    
    /**
     * Will return the multi-line tooltip renderer.
     * 
     * @return the multi-line tooltip renderer.
     */
    public ToolTipUI getMultilineToolTipUI() {
        return tooltipUI;
    }

    /**
     * Will create a radio button menu item for each of the installed look and feels and add it as
     * an item to the passed menu.
     * 
     * @param lafMenu
     *            the menu to add menu items to.
     */
    public void addLookAndFeelMenus(JMenu lafMenu) {
        // Menu items are built only from lafs. An empty array leaves the menu untouched.
        if (lafs == null || lafs.length == 0) {
            return;
        }
        
        // get the currently set l&f as we need to set this
        // menu item radio button activated byt default
        javax.swing.LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();

        // create a button group for this menu item
        ButtonGroup buttonGroup = new ButtonGroup();

        // iterate through the menu items counting manually
        // we do this as the ordering is now alphabetical
        for (int i = 0; i < lafs.length; i++) {

            // creat the menu item
            JMenuItem menuItem = new JRadioButtonMenuItem(lafs[i].getName());

            // add to a group
            buttonGroup.add(menuItem);

            // initialise if appropriate
            menuItem.setSelected(currentLookAndFeel.getName().equals(lafs[i].getName()));

            // add listener
            menuItem.addActionListener(this);
            
            // Every item shares one ButtonGroup, so only the active look and feel stays checked.
            // Calling this again on the same menu adds a second set of items.
            lafMenu.add(menuItem);
        }
    }

    /**
     * Will establish the available look and feels for the menu.
     * 
     * @return a list of available look and feels. Will include the currently set look and feel.
     */
    protected LookAndFeelInfo[] availableLookAndFeels() {
        return lafs;
    }

    /**
     * Will initialise this look and feel manager.
     */
    private void init() {
        // get the installed l&f's from the ui manager
        LookAndFeelInfo[] installed = UIManager.getInstalledLookAndFeels();

        // determine if the current l&f has been installed in the look and feel
        // group
        javax.swing.LookAndFeel currLookAndFeel = UIManager.getLookAndFeel();
        // Presence is tested by name, not class, so a current look and feel whose name equals any
        // installed entry is not added again.
        boolean currLookAndFeelInstalled = false;
        for (int i = 0; i < installed.length; i++) {
            if (installed[i].getName().equals(currLookAndFeel.getName())) {
                currLookAndFeelInstalled = true;
                break;
            }
        }

        // get array of available look & feels
        int lnt = installed.length;

        if (!currLookAndFeelInstalled) {
            // One extra slot is reserved for the current look and feel when it is not registered.
            // For example, 4 installed plus 1 unregistered gives 5 entries.
            lnt++;
        }

        // create a sorted array of the installed l&f's
        lafs = new LookAndFeelInfo[lnt];
        int i = 0;
        for (i = 0; i < installed.length; i++) {
            lafs[i] = installed[i];
        }

        // add the currently set l&f
        if (!currLookAndFeelInstalled) {
            // i equals installed.length after the copy loop, so this fills the spare last slot
            // before sorting.
            lafs[i] = new LookAndFeelInfo(currLookAndFeel.getName(), currLookAndFeel.getClass()
                    .getName());
        }

        // Sorted by name with String.compareTo, which is case sensitive. This gives the menu order
        // and the first-match order used by actionPerformed.
        Arrays.sort(lafs, new Comparator() {
            /**
             * Will compare two l&f's based on their name.
             * 
             * @param lAF1 the first l&f to compare
             * @param lAF2 the second l&f to compare
             * @return the name comparison for l&f's, otherwise 1 if not equal, 0 if equal
             */
            public int compare(Object lAF1, Object lAF2) {
                if ((lAF1 instanceof LookAndFeelInfo) && (lAF2 instanceof LookAndFeelInfo)) {
                    return ((LookAndFeelInfo) lAF1).getName().compareTo(
                        ((LookAndFeelInfo) lAF2).getName());
                }
                // Only reached for non-LookAndFeelInfo elements, which this array never holds.
                return lAF1.equals(lAF2) ? 0 : 1;
            }

            public boolean equals(Object lAFInfo1, Object lAFInfo2) {
                return compare(lAFInfo1, lAFInfo2) == 0;
            }
        });
    }

    /**
     * Will resolve the contributions of the currently set look and feel.
     * 
     */
    private void reset() {
        // re-set ui resources
        resetWizardUIResources();

        // re-set tooltip ui
        resetToolTipUI();
    }

    /**
     * Will set the wizard UI resources as appropriate for the current look and feel. To add to this
     * list, define a method with the signature and name below and note the 'resource' name below.
     */
    private void resetWizardUIResources() {
        logger.debug("resetWizardUIResources");

        // background
        resetWizardStepBackground();

        // foreground
        resetWizardStepForeground();

        // font
        resetWizardStepFont();

        // highlight font
        resetWizardStepHighlightFont();

        // disabled
        resetWizardStepDisabled();
    }

    private void resetWizardStepBackground() {
        LookAndFeelInfo currLaf = currentLookAndFeelInfo();
        UIDefaults lookAndFeelDefaults = UIManager.getLookAndFeelDefaults();
        // Cleared first so no colour from the previous look and feel survives if no branch
        // applies.
        wizardStepBackground = null;

        // currLaf is only null when the active look and feel was set after init and has a name
        // missing from lafs. Then only the panel fallback below applies.
        if (null != currLaf) {
            if (isAlloy()) {
                String actualBackgroundKey = "activeCaption";
                wizardStepBackground = lookAndFeelDefaults.getColor(actualBackgroundKey);
            } else if (isMetal()) {
                String actualKey = "ScrollBar.thumb";
                // Metal reads the same "activeCaption" key as Alloy.
                wizardStepBackground = UIManager.getLookAndFeelDefaults().getColor("activeCaption");
            } else if (isWindows() || isMotif()) {
                wizardStepBackground = new Color(153, 153, 255); // ie:mid blue
            } else if (UIManager.getLookAndFeel() instanceof BasicLookAndFeel) {
                String actualKey = "ScrollBar.thumb";
                wizardStepBackground = UIManager.getLookAndFeelDefaults().getColor("activeCaption");
            }
        }

        // if we still haven't got one, get a standard panel background
        if (null == wizardStepBackground) {
            // A fresh JPanel picks up the current defaults, so its background reflects the look
            // and feel just installed.
            wizardStepBackground = new JPanel().getBackground();
            logger.debug("defaulting to panel background: " + wizardStepBackground);
        }
    }

    private void resetWizardStepForeground() {
        if (isWindows() || isMotif()) {
            wizardStepForeground = Color.white;
        } else {
            wizardStepForeground = new JPanel().getForeground();
        }
    }

    private void resetWizardStepFont() {
        wizardStepFont = new JLabel().getFont();
    }

    private void resetWizardStepHighlightFont() {
        wizardStepHighlightFont = null;

        if (isAlloy()) {
            logger.debug("using menu font in alloy");
            wizardStepHighlightFont = new JMenu().getFont();
        } else if (isWindows() || isMotif()) {
            logger.debug("using checkBox font in windows/motif - make bold");
            Font f = new JLabel().getFont();
            // Same face and size as the label font, made bold.
            wizardStepHighlightFont = new Font(f.getFontName(), Font.BOLD, f.getSize());
        } else if (isBasic()) {
            logger.debug("using frame font in basic");
            wizardStepHighlightFont = new JFrame().getFont();
        } else {
            // do nothing
        }

        // if we still haven't got one, get a standard label font
        if (null == wizardStepHighlightFont) {
            logger.debug("using label font");
            wizardStepHighlightFont = new JLabel().getFont();
        }
    }

    private void resetWizardStepDisabled() {
        // Runs last in resetWizardUIResources, so this null overwrites the font just set by
        // resetWizardStepFont. getWizardStepFont therefore returns null after every reset.
        wizardStepFont = null;
        wizardStepDisabledForeground = new JTextField().getDisabledTextColor();
    }

    private void resetToolTipUI() {
        // Stays null for look and feels outside Alloy, Metal and Basic, so callers must handle a
        // null renderer.
        tooltipUI = null;
        if (isAlloy()) {
            tooltipUI = new ITMultilineBasicToolTipUI();

        } else if (isMetal()) {
            tooltipUI = new ITMultilineMetalToolTipUI();

        } else if (isBasic()) {
            tooltipUI = new ITMultilineBasicToolTipUI();

        } else {
            // default behaviour - do nothing.
        }
    }

    //
    // miscellaneous helper methods

    /**
     * Will establish the currently set look &r feel.
     * 
     * @return the current LookAndFeelInfo
     */
    private LookAndFeelInfo currentLookAndFeelInfo() {
        javax.swing.LookAndFeel laf = UIManager.getLookAndFeel();
        // Matching is by name, as in init.
        for (int i = 0; i < lafs.length; i++) {
            if (lafs[i].getName().equals(laf.getName())) {
                return lafs[i];
            }
        }
        return null;
    }

    private boolean isAlloy() {
        LookAndFeelInfo laf = currentLookAndFeelInfo();
        // Alloy is detected by the class name recorded in lafs, so an entry registered under
        // another class name is not treated as Alloy.
        return (null != laf && laf.getClassName().equals(ALLOY_CLASSNAME));
    }

    private boolean isMetal() {
        LookAndFeelInfo laf = currentLookAndFeelInfo();
        return (null != laf && laf.getClassName().equals(METAL_CLASSNAME));
    }

    private boolean isBasic() {
        javax.swing.LookAndFeel laf = UIManager.getLookAndFeel();
        return (laf instanceof BasicLookAndFeel);
    }

    // The Windows and Motif look and feel classes are not exported by (or, off Windows, not
    // part of) the JDK, so they are recognised by their IDs.
    private boolean isWindows() {
        javax.swing.LookAndFeel laf = UIManager.getLookAndFeel();
        return (laf != null && "Windows".equals(laf.getID()));
    }

    private boolean isMotif() {
        javax.swing.LookAndFeel laf = UIManager.getLookAndFeel();
        return (laf != null && "Motif".equals(laf.getID()));
    }

}
