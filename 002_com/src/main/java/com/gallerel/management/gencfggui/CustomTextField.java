package com.gallerel.management.gencfggui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Custom text field.
 */
class CustomTextField extends JTextField {

	/**
	 * Constructor.
	 */
	public CustomTextField() {

		// -- Constructor.
		super();

		// -- Auto-select field if no text selected.
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Selects all text on focus, so typing replaces it, but only when the user has not
				// already selected part of it.
				if (getSelectedText()==null) {
					selectAll();
				}
			}
		});
	}
}
