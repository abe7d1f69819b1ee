/*
 * Combo box delegate, created anew for each combo box, that paints a disabled background, a focus
 * rectangle around the current value, an Alloy arrow button and a popup with a line border. A
 * mouse listener is attached, and setRollover passes rollover changes to the arrow button. When
 * the alloy.isSandbox property (default "true") is on, Metal file chooser directory combos are
 * given the plain BasicComboBoxUI, and a property listener is installed on the other combo boxes.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class AlloyComboBoxUI extends BasicComboBoxUI
{
	protected ComboBoxPropertyListener propertyListener;
	
	private ComboBoxMouseListener mouseListener = new ComboBoxMouseListener(this, null);
	private boolean rollover = false;
	
	private Color focusColor;
	private Color disabledBackgroundColor;
	
	public static ComponentUI createUI(JComponent c) {
		// The model is matched by its class name string, so Metal's inner model class is never
		// referenced directly; such combos get the basic delegate instead of this one.
		if(AlloyProperties.getBoolean("alloy.isSandbox","true")){
			if (((JComboBox)c).getModel()!=null&&
					((JComboBox)c).getModel().getClass().getName().equals("javax.swing.plaf.metal.MetalFileChooserUI$DirectoryComboBoxModel")){
				return BasicComboBoxUI.createUI(c);
			}
		}
		return new AlloyComboBoxUI();
	}
	
	/**
	 * Walks up the parent chain recursively; returns true at the first JFileChooser ancestor and
	 * false once it reaches a component with no parent.
	 */
	private static boolean isAncestorFileChooser(Component c) {
		Container parent = c.getParent();
		if(parent == null)
			return false;
		if(parent instanceof JFileChooser)
			return true;
		return isAncestorFileChooser(parent);
	}
	

	protected void installListeners(){
		super.installListeners();
		comboBox.addMouseListener(mouseListener);
		if(AlloyProperties.getBoolean("alloy.isSandbox","true")){
			propertyListener=new ComboBoxPropertyListener(this);
			comboBox.addPropertyChangeListener(propertyListener);
		}
	}
	
	protected void uninstallListeners(){
		super.uninstallListeners();
		comboBox.removeMouseListener(mouseListener);
		// propertyListener is non-null only if the sandbox property was on when listeners were
		// installed.
		if(propertyListener!=null)
			comboBox.removePropertyChangeListener(propertyListener);
	}
	
	protected void installDefaults(){
		super.installDefaults();
		focusColor = UIManager.getColor("ComboBox.focus");
        disabledBackgroundColor = UIManager.getColor("ComboBox.disabledBackground");
	}
	
	protected ComboPopup createPopup() {
		BasicComboPopup comboPopup = (BasicComboPopup)super.createPopup();
		// The popup border color comes from the ComboBox.popupBorderColor default.
		comboPopup.setBorder(new LineBorder(UIManager.getColor("ComboBox.popupBorderColor")));
		
		return comboPopup;
	}
	
	public void update(Graphics g, JComponent c) {
        int comboBoxPaintFlag = AlloyFlags.flag;

		// An enabled combo is painted by the superclass and, when the flag is 0, stops there; a
		// disabled opaque combo is filled with ComboBox.disabledBackground before paint.
		if(c.isEnabled()) {
			super.update(g, c);
			if (comboBoxPaintFlag == 0) {
                return;
            }
		}
		if(c.isOpaque()) {
            g.setColor(disabledBackgroundColor);

            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
	    paint(g, c);
	}
	
	public void paint(Graphics g, JComponent c) {
	    super.paint(g, c);
	    // The focus rectangle is drawn only while the popup is closed.
	    if(hasFocus && !isPopupVisible(comboBox)) {
	        paintFocus(g, c);
	    }
	}
	
	public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
		try {
			// A focused, enabled combo with a closed popup renders its current value with the
			// combo's own foreground and background rather than selection colors; a JPanel
			// renderer is painted double-buffered.
			if(hasFocus && comboBox.isEnabled() && !isPopupVisible(comboBox)) {
				Component comp = comboBox.getRenderer().getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, hasFocus, isPopupVisible(comboBox));
				comp.setForeground(comboBox.getForeground());
				comp.setBackground(comboBox.getBackground());
				
				boolean doubleBuffered = false;
				if(comp instanceof JPanel) {
					doubleBuffered = true;
				}
	
				currentValuePane.paintComponent(g, comp, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, doubleBuffered);

                if (AlloyFlags.flag == 0)  {
                    return;
                }
			}
	
			super.paintCurrentValue(g, bounds, hasFocus);

			if(hasFocus) {
				paintFocus(g, comboBox);
	        }
		} catch(Exception e) {
			// painting errors are ignored
		}
	}
	
	protected void paintFocus(Graphics g, JComponent c) {
        // With a focus border the rectangle keeps the current-value x and is 1 pixel narrower;
        // without one it is also moved 1 pixel right. For a current-value area of (3, 3, 60, 18),
        // these give (3, 3, 59, 18) and (4, 3, 59, 18).
        Rectangle rect = rectangleForCurrentValue();

		if(MenuItemUtils.hasFocusBorder(c)) {
		    MenuItemUtils.drawFocusRect(g, getFocusColor(), rect.x, rect.y, rect.width - 1, rect.height);

            if (AlloyFlags.flag == 0) {
                return;
            }
        }
        MenuItemUtils.drawFocusRect(g, getFocusColor(), rect.x + 1, rect.y, rect.width - 1, rect.height);
	}
	
	protected Color getFocusColor() {
		return focusColor;
	}
	
	protected JButton createArrowButton() {
	    return new AlloyArrowButton(SwingConstants.SOUTH);
	}
	
	/**
	 * Acts only on a change: it copies the state to the arrow button's model and repaints the
	 * combo, so arrowButton must already exist.
	 */
	public void setRollover(boolean rollover) {
	    if(rollover!=this.rollover) {
	        this.rollover = rollover;
	        arrowButton.getModel().setRollover(this.rollover);
	        comboBox.repaint();
	    }
	}

}
