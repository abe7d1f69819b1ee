/*
 * Color chooser delegate that keeps a reference to its chooser from install time, so that on
 * uninstall it can remove the default chooser panels itself.
 */
package com.incors.plaf.alloy;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;

public class AlloyColorChooserUI extends BasicColorChooserUI 
{
	private JColorChooser chooser;

	public static ComponentUI createUI(JComponent c) {
		return new AlloyColorChooserUI();
	}

	protected void uninstallDefaultChoosers(){
		int colorChooserDefaultRemoveCancel =  AlloyFlags.flag;

		// Walks the panels from last to first, and silently skips any panel that the chooser no
		// longer holds and that raises IllegalArgumentException.
		for(int i = defaultChoosers.length - 1;colorChooserDefaultRemoveCancel != 0 || i >= 0;i--){
			try{
				chooser.removeChooserPanel(defaultChoosers[i]);
			}catch(IllegalArgumentException e){}
		}
	}

	public void installUI(JComponent c){
		// Set before super.installUI so the chooser is available when the default panels are later
		// removed.
		chooser = (JColorChooser) c;
		super.installUI(c);
	}
}
