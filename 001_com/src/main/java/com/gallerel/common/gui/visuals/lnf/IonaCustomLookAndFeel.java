/*
 * Supplies a Swing look and feel built on Metal that swaps in its own button UI, a theme with
 * fixed primary blues, and a set of icon and color defaults. Swing builds the defaults table by
 * calling initClassDefaults, then initSystemColorDefaults, then initComponentDefaults, so the
 * theme installed in the first step is already current when later steps read theme colors.
 * initComponentDefaults borrows tree and file chooser icons from the Windows look and feel when
 * that class can be created, and loads GIF icons from the class path. The static shading getters
 * expose fixed colors to other code.
 */
package com.gallerel.common.gui.visuals.lnf;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Iona LnF class. derived from the metal LnF class.
 */

public class IonaCustomLookAndFeel extends MetalLookAndFeel
{
    public IonaCustomLookAndFeel()
    {
        super();
    }

    public String getID()
    {
        return( "IonaLNF" );
    }

    public String getName()
    {
        return( "Iona Look and Feel" );
    }

    public String getDescription()
    {
        return( "The Iona Custom Look and Feel" );
    }

    public boolean isNativeLookAndFeel()
    {
        return( false );
    }

    public boolean isSupportedLookAndFeel()
    {
        return( true );
    }

	/**
	 * Returns the same blue, (0,56,148), as getFinishShadingColor, because both shading fields
	 * resolve to m_primary2Clr.
	 */
	public static Color getStartShadingColor()
	{
		return m_startShadingClr;
	}
	
	public static Color getFinishShadingColor()
	{
		return m_EndShadingClr;
	}


    /**
    *   Overridden to install our own ButtonUI and to set up an
    *   IonaMetalTheme with our primary colors as the current theme.
    */
    protected void initClassDefaults( UIDefaults table )
    {
        // Metal's class defaults go in first so that the ButtonUI entry below overrides Metal's
        // entry instead of being replaced by it.
        super.initClassDefaults( table );

        // Stick our own ButtonUI in there as the default.
        table.put( "ButtonUI", "com.gallerel.common.gui.visuals.lnf.IonaButtonUI" );

        // Each call makes a new theme current and replaces any theme set before it. The primary
        // colors are written into this same object after it becomes current, so the theme's
        // getters return them when they are read later.
        IonaMetalTheme theme = new IonaMetalTheme();
        MetalLookAndFeel.setCurrentTheme( theme );
        // set our primary colors.
        theme.setComponent("Primary1", m_primary1Clr );
        theme.setComponent("Primary2", m_primary2Clr );
        theme.setComponent("Primary3", m_primary3Clr );
    }

    protected void initSystemColorDefaults( UIDefaults table )
    {
        super.initSystemColorDefaults( table );
        // White selected-text color, held as a ColorUIResource so that a later look-and-feel
        // switch can replace it.
        table.put( "textHighlightText", m_controlTextHighlightClr );
    }

    protected void initComponentDefaults( UIDefaults table )
    {
        super.initComponentDefaults(table);

        // set up our Custom icons.
        ImageIcon folderIcon = null;
        ImageIcon folderOpenIcon = null;
        ImageIcon leafIcon = null;

        // Each icon stays null when its GIF cannot be found through the system class loader; the
        // tree and file view entries below handle null in different ways.
        java.net.URL iconURL = null;
        iconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/closefolder.gif");
        if (iconURL != null) folderIcon = new ImageIcon (iconURL);

        iconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/openfolder.gif");
        if (iconURL != null) folderOpenIcon = new ImageIcon (iconURL);

        iconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/leaf.gif");
        if (iconURL != null) leafIcon = new ImageIcon (iconURL);

        // get the Windows LnF defaults, or empty ones if they are not available.
        UIDefaults defaults = null;
        // Creating or reading the Windows defaults can fail off Windows (a JDK without the Windows
        // look and feel has no such class), so fall back to an empty table and keep the Metal tree
        // and chooser icons.
        try {
            // Reflection lets this class load where the Windows look and feel is absent. A failure
            // during lookup, construction or getDefaults goes to the catch.
            Object windowsLF = Class.forName("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")
                .getDeclaredConstructor().newInstance();
            defaults = ((BasicLookAndFeel) windowsLF).getDefaults();
        } catch (Exception ex) {
            defaults = new UIDefaults();
        }

        // copy the Windows tree expand/collapse icons and TreeUI into our table.
        Enumeration keys = defaults.keys();
        Enumeration elements = defaults.elements();
        // keys() and elements() are walked side by side. The loop relies on the table enumerating
        // both in the same order, so the i-th key pairs with the i-th element.
        for (int i = 0; i < defaults.size(); i++) {
            // The element is read before the key test so that both enumerations advance together,
            // even when a non-String key is skipped.
            Object this_element = elements.nextElement();
            // Keys in the Windows defaults that are not Strings are skipped.
            Object key_object = keys.nextElement();
            if (!(key_object instanceof String)) continue;
            String this_key = (String) key_object;
            // startsWith matches these exact keys and also any longer key that begins with them.
            if (this_key.startsWith("Tree.expandedIcon") ||
                this_key.startsWith("Tree.collapsedIcon") ||
                this_key.startsWith("TreeUI")) {
                table.put (this_key, this_element);
            }
        }
        // UIDefaults.put removes a key when the value is null. A missing GIF therefore removes
        // that tree icon entry instead of keeping Metal's.
        table.put ("Tree.closedIcon", folderIcon );
        table.put ("Tree.openIcon", folderOpenIcon );
        table.put ("Tree.leafIcon", leafIcon );

        table.put ("TextPane.selectionForeground", m_menuTextHighlightClr);

		// JSlider thumb icons
        UIManager.put( "Slider.horizontalThumbIcon",
            new com.gallerel.common.gui.visuals.lnf.IonaHorizontalSliderThumbIcon());
        // These two icons go into UIManager rather than the table. They are stored as developer
        // defaults, which take precedence over values in any look and feel's table.
        UIManager.put( "Slider.verticalThumbIcon",
            new com.gallerel.common.gui.visuals.lnf.IonaVerticalSliderThumbIcon());

        // JMenuItem
        table.put( "CheckBoxMenuItem.selectionForeground", m_menuTextHighlightClr  );
        table.put( "MenuItem.selectionForeground", m_menuTextHighlightClr  );

        // JToolTip
        table.put( "ToolTip.background", m_ionaGreenClr  );


        table.put( "MenuItem.acceleratorSelectionForeground", m_menuTextHighlightClr  );

        table.put( "Menu.selectionForeground", m_menuTextHighlightClr  );
        table.put( "CheckBoxMenuItem.acceleratorSelectionForeground", m_menuTextHighlightClr  );

        // JTabbedPane
        table.put( "TabbedPane.focus", Color.black );

        // JScrollBar.
        table.put( "ScrollBarUI", "javax.swing.plaf.basic.BasicScrollBarUI" );
        // The scroll bar uses the Basic UI. Its thumb colors run from a black dark shadow through
        // gray (128) and light gray (192) to a white highlight.
        table.put(
        "ScrollBar.thumbDarkShadow", new ColorUIResource( new Color(0,0,0)) );
        table.put(
        "ScrollBar.thumbLightShadow", new ColorUIResource( new Color(128,128,128)) );
        table.put( "ScrollBar.thumb", new ColorUIResource( new Color(192,192,192)) );
        table.put(
        "ScrollBar.thumbHighlight", new ColorUIResource( new Color(255,255,255)) );
        table.put( "controlDkShadow", new ColorUIResource( new Color(0,0,0)) );

        // JCombo
        table.put( "ComboBox.selectionForeground", m_menuTextHighlightClr  );

		// This second ToolTip.background put overwrites the green set earlier, so tooltips end up
		// pale yellow (255,255,220).
		table.put (
			"ToolTip.background",
			new ColorUIResource (
				new Color (
					255, 255, 220 ) ) );
		
        // JFileChooser.
        if (folderIcon != null)
            table.put ("FileView.directoryIcon", folderIcon);
        // Unlike the tree icons, the file view icons are put only when they were loaded, so
        // Metal's entries stay when a GIF is missing.
        if (leafIcon != null)
            table.put ("FileView.fileIcon", leafIcon);
        // These copy the Windows chooser icons. When the empty fallback table is in use, get
        // returns null and each put removes its key from the table.
        table.put( "FileChooser.newFolderIcon", defaults.get ("FileChooser.newFolderIcon"));
        table.put( "FileChooser.listViewIcon", defaults.get ("FileChooser.listViewIcon"));
        table.put( "FileChooser.detailsViewIcon", defaults.get ("FileChooser.detailsViewIcon"));
        table.put( "FileChooser.homeFolderIcon", defaults.get ("FileChooser.homeFolderIcon"));
        table.put( "FileChooser.upFolderIcon", defaults.get ("FileChooser.upFolderIcon"));

        // JOptionPane
        java.net.URL questionIconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/warning.gif");
        // The warning GIF serves as both the warning icon and the question icon. When it is
        // absent, Metal's icons remain.
        if (questionIconURL != null)
        {
        	ImageIcon questionIcon = new ImageIcon (questionIconURL);
        	table.put ("OptionPane.warningIcon", questionIcon);
       	 	table.put ("OptionPane.questionIcon", questionIcon);
   		}
        
        java.net.URL errorIconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/error.gif");
        if (errorIconURL != null)
        {
        	ImageIcon errorIcon = new ImageIcon (errorIconURL);
        	table.put ("OptionPane.errorIcon", errorIcon);
        }
        
        java.net.URL infoIconURL = ClassLoader.getSystemResource ("com/gallerel/common/gui/visuals/images/info.gif");
        if (infoIconURL != null)
        {
        	ImageIcon infoIcon = new ImageIcon (infoIconURL);
        	table.put ("OptionPane.informationIcon", infoIcon);
        }
        
    }

    // all colors used by this lnf...
    private static ColorUIResource m_menuTextHighlightClr = new ColorUIResource(Color.white);
    /**
     * These colors are ColorUIResource instances, which marks them as look-and-feel values that
     * Swing replaces on a switch instead of treating them as set by the application.
     */
    private static ColorUIResource m_controlTextHighlightClr = new ColorUIResource(Color.white);
    private static ColorUIResource m_ionaGreenClr = new ColorUIResource( 82, 182, 51);
	
	private static ColorUIResource m_primary1Clr = new ColorUIResource( 34, 53, 170);
	/**
	 * Primary2 and Primary3 share one value, and both shading fields below resolve to it as well.
	 */
	private static ColorUIResource m_primary2Clr = new ColorUIResource( 0, 56, 148);
	private static ColorUIResource m_primary3Clr = new ColorUIResource( 0, 56, 148);

	private static ColorUIResource m_startShadingClr = m_primary2Clr;

	/**
	 * Takes its value from m_startShadingClr, which is already set because static fields
	 * initialize in textual order.
	 */
	private static ColorUIResource m_EndShadingClr = m_startShadingClr;

}
