/*
 * Supplies the look and feel's shared icons. Each icon is built on its first request, either from
 * an image resource next to this class or from a dedicated icon class. It is then cached in a
 * static field, so later calls return the same object. Some getters build the icon inline without
 * locking. Others call a synchronized init method that re-checks the field before building. reset
 * drops the six toggle and slider icons so their getters rebuild them on the next call.
 */
package com.incors.plaf.alloy;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.IconUIResource;

import com.incors.graphics.ClippingImageIcon;

public class AlloyIconFactory {

    /**
     * Cached frame-title icons, one per button and state (normal, rollover, pressed); each is null
     * until its getter first runs.
     */
    private static Icon internalFrameDefaultMenuIcon;
    private static Icon internalFrameInactiveMenuIcon;
    private static Icon internalFrameCloseIcon; 
    private static Icon internalFrameCloseRolloverIcon;
    private static Icon internalFrameClosePressedIcon;
    private static Icon internalFrameRestoreIcon;
    private static Icon internalFrameRestoreRolloverIcon;
    private static Icon internalFrameRestorePressedIcon;
    private static Icon internalFrameMinimizeIcon;
    private static Icon internalFrameMinimizeRolloverIcon;
    private static Icon internalFrameMinimizePressedIcon;
    private static Icon internalFrameMaximizeIcon;
    private static Icon internalFrameMaximizeRolloverIcon;
    private static Icon internalFrameMaximizePressedIcon;
    
    /**
     * Cached widget, tree and file chooser icons; the first six listed are exactly the ones reset
     * clears.
     */
    private static Icon horizontalSliderThumbIcon;
    private static Icon verticalSliderThumbIcon;
    private static Icon radioButtonIcon;
    private static Icon checkBoxIcon;
    private static Icon radioButtonMenuItemIcon;
    private static Icon checkBoxMenuItemIcon;
    private static Icon treeFolderIcon;
    private static Icon treeLeafIcon;
    private static Icon treeComputerIcon;
    private static Icon treeHardDriveIcon;
    private static Icon treeFloppyDriveIcon;
    private static Icon treeExpandedIcon;
    private static Icon treeCollapsedIcon;
    private static Icon fileChooserNewFolderIcon;
    private static Icon fileChooserHomeFolderIcon;
    private static Icon fileChooserUpFolderIcon;
    private static Icon fileChooserDetailsViewIcon;
    private static Icon fileChooserListViewIcon;
    
    /**
     * Loads a plain ImageIcon from a resource path. A relative name such as icons/Computer16.png
     * is resolved by Class.getResource against this class's package, so the images must sit in an
     * icons folder beside the class.
     */
    private static ImageIcon createImageIcon(String path) {
    	// The class object is looked up only on the first load; afterwards both loaders reuse the
    	// value kept in factoryClass.
    	if (factoryClass==null) factoryClass = class$("com.incors.plaf.alloy.AlloyIconFactory");
        return new ImageIcon(factoryClass.getResource(path));
    }
    
    /**
     * Same lookup as createImageIcon but wraps the resource URL in a ClippingImageIcon; each
     * getter picks one of the two loaders for its icon.
     */
    private static ClippingImageIcon createClippingAwareImageIcon(String path) {
    	if (factoryClass==null) factoryClass = class$("com.incors.plaf.alloy.AlloyIconFactory");
        return new ClippingImageIcon(factoryClass.getResource(path));
    }
    
    /**
     * Filled lazily by the two loaders through class$ and shared by every later call.
     */
    static Class factoryClass;
    
    /**
     * Gets an Icon to be used as the default menu icon for InternalFrames.
     * @return an Icon to be used as the default menu icon for InternalFrames.
     */ 
    public static Icon getInternalFrameDefaultMenuIcon() {
        // The default and inactive menu icons are wrapped in IconUIResource, which marks them as
        // supplied by the look and feel. Swing can then replace them on a look-and-feel change
        // instead of treating them as set by the application. The button icons below are returned
        // unwrapped.
        if (internalFrameDefaultMenuIcon == null) {
            internalFrameDefaultMenuIcon = new IconUIResource(createClippingAwareImageIcon("icons/FrameDefault.png"));
        }
        // Later calls return this same instance, so every internal frame shares one icon object.
        return internalFrameDefaultMenuIcon;
    }
    
    public static Icon getInternalFrameInactiveMenuIcon() {
        if (internalFrameInactiveMenuIcon == null) {
            internalFrameInactiveMenuIcon = new IconUIResource(createClippingAwareImageIcon("icons/FrameInactive.png"));
        }
        return internalFrameInactiveMenuIcon;
    }

    public static Icon getInternalFrameCloseIcon() {
        // Close, restore, minimize and maximize each load a normal, rollover and pressed image
        // lazily, with no lock around the null check.
        if (internalFrameCloseIcon == null) {
            internalFrameCloseIcon = createClippingAwareImageIcon("icons/FrameClose.png");
        }
        return internalFrameCloseIcon;
    }
    
    public static Icon getInternalFrameCloseRolloverIcon() {
        if (internalFrameCloseRolloverIcon == null) {
            internalFrameCloseRolloverIcon = createClippingAwareImageIcon("icons/FrameCloseRollover.png");
        }
        return internalFrameCloseRolloverIcon;
    }
    
    public static Icon getInternalFrameClosePressedIcon() {
        if (internalFrameClosePressedIcon == null) {
            internalFrameClosePressedIcon = createClippingAwareImageIcon("icons/FrameClosePressed.png");
        }
        return internalFrameClosePressedIcon;
    }

    public static Icon getInternalFrameRestoreIcon() {
        // The restore icons load the FrameResize images.
        if (internalFrameRestoreIcon == null) {
            internalFrameRestoreIcon = createClippingAwareImageIcon("icons/FrameResize.png");
        }
        return internalFrameRestoreIcon;
    }

    public static Icon getInternalFrameRestoreRolloverIcon() {
        if (internalFrameRestoreRolloverIcon == null) {
            internalFrameRestoreRolloverIcon = createClippingAwareImageIcon("icons/FrameResizeRollover.png");
        }
        return internalFrameRestoreRolloverIcon;
    }
    
    public static Icon getInternalFrameRestorePressedIcon() {
        if (internalFrameRestorePressedIcon == null) {
            internalFrameRestorePressedIcon = createClippingAwareImageIcon("icons/FrameResizePressed.png");
        }
        return internalFrameRestorePressedIcon;
    }

    public static Icon getInternalFrameMinimizeIcon() {
        if (internalFrameMinimizeIcon == null) {
            internalFrameMinimizeIcon = createClippingAwareImageIcon("icons/FrameMinimize.png");
        }
        return internalFrameMinimizeIcon;
    }

    public static Icon getInternalFrameMinimizeRolloverIcon() {
        if (internalFrameMinimizeRolloverIcon == null) {
            internalFrameMinimizeRolloverIcon = createClippingAwareImageIcon("icons/FrameMinimizeRollover.png");
        }
        return internalFrameMinimizeRolloverIcon;
    }
    
    public static Icon getInternalFrameMinimizePressedIcon() {
        if (internalFrameMinimizePressedIcon == null) {
            internalFrameMinimizePressedIcon = createClippingAwareImageIcon("icons/FrameMinimizePressed.png");
        }
        return internalFrameMinimizePressedIcon;
    }

    public static Icon getInternalFrameMaximizeIcon() {
        if (internalFrameMaximizeIcon == null) {
            internalFrameMaximizeIcon = createClippingAwareImageIcon("icons/FrameMaximize.png");
        }
        return internalFrameMaximizeIcon;
    }

    public static Icon getInternalFrameMaximizeRolloverIcon() {
        if (internalFrameMaximizeRolloverIcon == null) {
            internalFrameMaximizeRolloverIcon = createClippingAwareImageIcon("icons/FrameMaximizeRollover.png");
        }
        return internalFrameMaximizeRolloverIcon;
    }
    
    public static Icon getInternalFrameMaximizePressedIcon() {
        if (internalFrameMaximizePressedIcon == null) {
            internalFrameMaximizePressedIcon = createClippingAwareImageIcon("icons/FrameMaximizePressed.png");
        }
        return internalFrameMaximizePressedIcon;
    }
    
    /**
     * Returns an icon to use for a horizontal slider
     */
    public static Icon getHorizontalSliderThumbIcon() {
        // Fast path without the lock: once the field is set, callers return it directly and only
        // the first calls go through the synchronized init.
        if (horizontalSliderThumbIcon == null)  {
            initHorizontalSliderThumbIcon();
        }
        return horizontalSliderThumbIcon;
    }
    /**
     * Re-checks the field under the class lock, so a thread that waited while another built the
     * icon uses that icon rather than building a second one.
     */
    private static synchronized void initHorizontalSliderThumbIcon() {
        if (horizontalSliderThumbIcon == null) {
            horizontalSliderThumbIcon = new SliderThumbIcon(false, true);
        }
    }

    /**
     * Returns an icon to use for a vertical slider
    */
    public static Icon getVerticalSliderThumbIcon() {
        // Same check-then-init pattern as the horizontal thumb, but backed by a separate class and
        // field.
        if (verticalSliderThumbIcon == null)  {
            initVerticalSliderThumbIcon();
        }
        return verticalSliderThumbIcon;
    }
    private static synchronized void initVerticalSliderThumbIcon() {
        if (verticalSliderThumbIcon == null) {
            // The vertical thumb is its own icon class built with a null argument, while the
            // horizontal one is a SliderThumbIcon given two flags.
            verticalSliderThumbIcon = new VerticalSliderThumbIcon(null);
        }
    }

    /**
     * Returns an icon to use for a radio button
     */
    public static Icon getRadioButtonIcon() {
        if (radioButtonIcon == null)  {
            initRadioButtonIcon();
        }
        return radioButtonIcon;
    }
    private static synchronized void initRadioButtonIcon() {
        if (radioButtonIcon == null) {
            // Each toggle icon is given an image path prefix, a name and two sizes, passed on to
            // ToggleIcon as they stand.
            radioButtonIcon = new ToggleIcon("icons/Radio","RadioButton",12,12);
        }
    }

    /**
     * Returns an icon to use for a check box
     */
    public static Icon getCheckBoxIcon() {
        if (checkBoxIcon == null)  {
            initCheckBoxIcon();
        }
        return checkBoxIcon;
    }
    private static synchronized void initCheckBoxIcon() {
        if (checkBoxIcon == null) {
            checkBoxIcon = new ToggleIcon("icons/Check","CheckBox",12,12);
        }
    }

    /**
     * Returns an icon to use for a radio button menu item
     */
    public static Icon getRadioButtonMenuItemIcon() {
        if (radioButtonMenuItemIcon == null)  {
            initRadioButtonMenuItemIcon();
        }
        return radioButtonMenuItemIcon;
    }
    private static synchronized void initRadioButtonMenuItemIcon() {
        if (radioButtonMenuItemIcon == null) {
            // The menu-item toggles pass 10,10 where the button toggles pass 12,12.
            radioButtonMenuItemIcon = new ToggleIcon("icons/RadioMenu","RadioButtonMenuItem",10,10);
        }
    }

    /**
     * Returns an icon to use for a check box menu item
    */
    public static Icon getCheckBoxMenuItemIcon() {
        if (checkBoxMenuItemIcon == null)  {
            initCheckBoxMenuItemIcon();
        }
        return checkBoxMenuItemIcon;
    }
    private static synchronized void initCheckBoxMenuItemIcon() {
        if (checkBoxMenuItemIcon == null) {
            checkBoxMenuItemIcon = new ToggleIcon("icons/CheckMenu","CheckBoxMenuItem",10,10);
        }
    }

    /**
     * Returns an icon to use for JTree folder
     */
    public static Icon getTreeFolderIcon() {
        if (treeFolderIcon == null)  {
            initTreeFolderIcon();
        }
        return treeFolderIcon;
    }
    private static synchronized void initTreeFolderIcon() {
        if (treeFolderIcon == null) {
            // The folder, leaf and expanded tree icons use the clipping-aware loader; the
            // computer, hard drive and floppy icons use a plain ImageIcon.
            treeFolderIcon = createClippingAwareImageIcon("icons/Folder16.png");
        }
    }

    /**
     * Returns an icon to use for JTree leaf
     */
    public static Icon getTreeLeafIcon() {
        if (treeLeafIcon == null)  {
            initTreeLeafIcon();
        }
        return treeLeafIcon;
    }
    private static synchronized void initTreeLeafIcon() {
        if (treeLeafIcon == null) {
            treeLeafIcon = createClippingAwareImageIcon("icons/Page16.png");
        }
    }

    /**
     * Returns an icon to use for JTree "my computer" item
     */
    public static Icon getTreeComputerIcon() {
        if (treeComputerIcon == null)  {
            initTreeComputerIcon();
        }
        return treeComputerIcon;
    }
    private static synchronized void initTreeComputerIcon() {
        if (treeComputerIcon == null) {
            // Loaded as a plain ImageIcon, unlike the folder and leaf icons above.
            treeComputerIcon = createImageIcon("icons/Computer16.png");
        }
    }

    /**
     * Returns an icon to use for JTree hard drive item
     */
    public static Icon getTreeHardDriveIcon() {
        if (treeHardDriveIcon == null)  {
            initTreeHardDriveIcon();
        }
        return treeHardDriveIcon;
    }
    private static synchronized void initTreeHardDriveIcon() {
        if (treeHardDriveIcon == null) {
            treeHardDriveIcon = createImageIcon("icons/Harddisk16.png");
        }
    }

    /**
     * Returns an icon to use for JTree floppy drive item
     */
    public static Icon getTreeFloppyDriveIcon() {
        if (treeFloppyDriveIcon == null)  {
            initTreeFloppyDriveIcon();
        }
        return treeFloppyDriveIcon;
    }
    private static synchronized void initTreeFloppyDriveIcon() {
        if (treeFloppyDriveIcon == null) {
            treeFloppyDriveIcon = createImageIcon("icons/Floppy16.png");
        }
    }

    /**
     * Returns an icon to use for an expanded JTree node
     */
    public static Icon getTreeExpandedIcon() {
        if (treeExpandedIcon == null)  {
            initTreeExpandedIcon();
        }
        return treeExpandedIcon;
    }
    private static synchronized void initTreeExpandedIcon() {
        if (treeExpandedIcon == null) {
            treeExpandedIcon = createClippingAwareImageIcon("icons/TreeExpanded.png");
        }
    }

    /**
     * Returns an icon to use for a collapsed JTree node
     */
    public static Icon getTreeCollapsedIcon() {
        if (treeCollapsedIcon == null)  {
            initTreeCollapsedIcon();
        }
        return treeCollapsedIcon;
    }
    private static synchronized void initTreeCollapsedIcon() {
        if (treeCollapsedIcon == null) {
            // The collapsed-node icon comes from its own class rather than from an image, unlike
            // the expanded-node icon.
            treeCollapsedIcon = new TreeCollapsedIcon(null);
        }
    }

    /**
     * Returns an file chooser icon to use for new dir
     */
    public static Icon getFileChooserNewFolderIcon() {
        if (fileChooserNewFolderIcon == null) {
            // The new-folder, home and up icons are built inline without a lock, while the two
            // view-mode icons below go through synchronized init methods.
            fileChooserNewFolderIcon = createImageIcon("icons/FolderNew18.png");
        }
        return fileChooserNewFolderIcon;
    }
    
    /**
     * Returns an file chooser icon to use for home dir
     */
    public static Icon getFileChooserHomeFolderIcon() {
        if (fileChooserHomeFolderIcon == null) {
            fileChooserHomeFolderIcon = createImageIcon("icons/Home18.png");
        }
        return fileChooserHomeFolderIcon;
    }
    
    /**
     * Returns an file chooser icon to use for up dir
     */
    public static Icon getFileChooserUpFolderIcon() {
        if (fileChooserUpFolderIcon == null) {
            fileChooserUpFolderIcon = createImageIcon("icons/FolderUp18.png");
        }
        return fileChooserUpFolderIcon;
    }
    
    /**
     * Returns an file chooser icon to use for details view
     */
    public static Icon getFileChooserDetailsViewIcon() {
        if (fileChooserDetailsViewIcon == null)  {
            // The view-mode icons follow the locked pattern, with the field re-checked inside the
            // init method.
            initFileChooserDetailsViewIcon();
        }
        return fileChooserDetailsViewIcon;
    }
    private static synchronized void initFileChooserDetailsViewIcon() {
        if (fileChooserDetailsViewIcon == null) {
            fileChooserDetailsViewIcon = createImageIcon("icons/FileViewDetails18.png");
        }
    }
    
    /**
     * Returns an file chooser icon to use for list view
     */
    public static Icon getFileChooserListViewIcon() {
        if (fileChooserListViewIcon == null)  {
            initFileChooserListViewIcon();
        }
        return fileChooserListViewIcon;
    }
    private static synchronized void initFileChooserListViewIcon() {
        if (fileChooserListViewIcon == null) {
            fileChooserListViewIcon = createImageIcon("icons/FileViewList18.png");
        }
    } 

    /**
     * Clears only the toggle and slider icons so that the next getter call builds fresh ones.
     * Frame, tree and file chooser icons stay cached. Any caller still holding an old icon keeps
     * using it.
     */
    public static void reset() {
        checkBoxIcon = null;
        checkBoxMenuItemIcon = null;
        horizontalSliderThumbIcon = null;
        radioButtonIcon = null;
        radioButtonMenuItemIcon = null;
        verticalSliderThumbIcon = null;
    }
    
    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError, so the loaders need no throws clause. The only name passed in is this
     * class's own, and it is already loaded when this runs.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the exception's message is carried over; the original exception is not attached
            // as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
