/*
 * Lazily builds one shared Swing border per component kind, caching each in a static field so that
 * every later call returns the same instance until reset() clears them. Most getters wrap an
 * Alloy-painted outer border and a BasicBorders.MarginBorder in a compound UI-resource border, so
 * the component's own margin becomes the inner padding. The split pane divider and table header
 * borders are returned bare, and the internal frame border is wrapped in a plain BorderUIResource.
 * The spinner and scroll pane getters return the outer-phase border instance.
 */
package com.incors.plaf.alloy;

import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;

public class AlloyBorders
{
    /**
     * One cache slot per border kind; null means the border has not been built yet or was cleared
     * by reset().
     */
    private static Border progressBarBorder = null;
    private static Border menuItemBorder = null;
    private static Border popupMenuBorder = null;
    private static Border menuBarBorder = null;
    private static Border toolBarBorder = null;
    private static Border textFieldBorder = null;
    private static Border formattedTextFieldBorder = null;
    private static Border comboBoxBorder = null;
    private static Border buttonBorder = null;
    private static Border toggleButtonBorder = null;
    private static Border splitPaneDividerBorder = null;
    private static Border internalFrameBorder = null;
    private static Border tableHeaderBorder = null;
    private static Border outerPhaseBorder = null;

    public static Border getProgressBarBorder() {
        if (progressBarBorder==null) {
            // MarginBorder reads the insets from each component's own getMargin(), so one shared
            // instance still gives every component its own inner padding.
            progressBarBorder = new BorderUIResource.CompoundBorderUIResource(new ProgressBarBorder(), new BasicBorders.MarginBorder());
        }

        return progressBarBorder;
    }

    public static Border getSpinnerBorder() {
        // Spinners get the very same instance as scroll panes, so anything that changes the
        // outer-phase border changes both.
        return getOuterPhaseBorder();
    }

    public static Border getMenuItemBorder() {
    	if (menuItemBorder==null) {
    		menuItemBorder = new BorderUIResource.CompoundBorderUIResource(new MenuItemBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return menuItemBorder;
    }
    
    public static Border getPopupMenuBorder() {
    	if (popupMenuBorder==null) {
    		popupMenuBorder = new BorderUIResource.CompoundBorderUIResource(new PopupMenuBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return popupMenuBorder;
    }
    
    public static Border getMenuBarBorder() {
    	if (menuBarBorder==null) {
    		menuBarBorder = new BorderUIResource.CompoundBorderUIResource(new MenuBarBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return menuBarBorder;
    }
    
    public static Border getToolBarBorder() {
        if (toolBarBorder == null) {
            toolBarBorder = new BorderUIResource.CompoundBorderUIResource(new ToolBarBorder(), new BasicBorders.MarginBorder());
        }

        return toolBarBorder;
    }    
    
    public static Border getTextFieldBorder() {
        if (textFieldBorder == null) {
            textFieldBorder = new BorderUIResource.CompoundBorderUIResource(new TextFieldBorder(), new BasicBorders.MarginBorder());
        }

        return textFieldBorder;
    }

    public static Border getFormattedTextFieldBorder() {
        if (formattedTextFieldBorder == null) {
            // Built the same way as the text field border, but kept as a separate instance in its
            // own slot.
            formattedTextFieldBorder = new BorderUIResource.CompoundBorderUIResource(new TextFieldBorder(), new BasicBorders.MarginBorder());
        }

        return formattedTextFieldBorder;
    }

    public static Border getScrollPaneBorder() {
        return getOuterPhaseBorder();
    }
    
    public static Border getComboBoxBorder() {
    	if (comboBoxBorder==null) {
    		comboBoxBorder = new BorderUIResource.CompoundBorderUIResource(new AlloyComboBoxBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return comboBoxBorder;
    }
    
    public static Border getButtonBorder() {
    	if (buttonBorder==null) {
    		// Ordinary buttons get an AlloyToolBarButtonBorder as their outer border, with the
    		// margin layer inside it.
    		buttonBorder = new BorderUIResource.CompoundBorderUIResource(new AlloyToolBarButtonBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return buttonBorder;
    }
    
    public static Border getToggleButtonBorder() {
    	if (toggleButtonBorder==null) {
    		toggleButtonBorder = new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(), new BasicBorders.MarginBorder());
    	}
    	
    	return toggleButtonBorder;
    }

    public static Border getSplitPaneDividerBorder() {
    	if (splitPaneDividerBorder==null) {
    		// No margin layer and no UIResource wrapper here, unlike most other getters.
    		splitPaneDividerBorder = new SplitPaneDividerBorder();
    	}
    	
    	return splitPaneDividerBorder;
    }
    
    public static Border getInternalFrameBorder() {
    	if (internalFrameBorder==null) {
    		// Wrapping in BorderUIResource marks the border as look-and-feel supplied, so Swing
    		// replaces it when the UI is installed again rather than keeping it as a user setting.
    		internalFrameBorder = new BorderUIResource(new AlloyInternalFrameBorder());
    	}
    	
    	return internalFrameBorder;
    }
    
    public static Border getTableHeaderBorder() {
    	if (tableHeaderBorder==null) {
    		tableHeaderBorder = new TableHeaderBorder();
    	}
    	
    	return tableHeaderBorder;
    }

    public static Border getOuterPhaseBorder() {
        if (outerPhaseBorder == null) {
            outerPhaseBorder = new BorderUIResource.CompoundBorderUIResource(new OuterPhaseBorder(), new BasicBorders.MarginBorder());
        }

        return outerPhaseBorder;
    }

    /**
     * Drops every cached border so that the next call to each getter builds a fresh instance;
     * borders already handed out stay on their components.
     */
    public static void reset() {
        buttonBorder = null;
        formattedTextFieldBorder = null;
        comboBoxBorder = null;
        internalFrameBorder = null;
        menuBarBorder = null;
        menuItemBorder = null;
        outerPhaseBorder = null;
        popupMenuBorder = null;
        progressBarBorder = null;
        splitPaneDividerBorder = null;
        tableHeaderBorder = null;
        textFieldBorder = null;
        toggleButtonBorder = null;
        toolBarBorder = null;
    }
}
