/*
 * Holds the resource bundle and the status bar label as static fields shared across the package,
 * and wraps JOptionPane dialogs. ConfigExplorer.startup sets both fields and shutdown clears them.
 * getString therefore needs to be called between those two calls, while setStatusMessage simply
 * returns when no label is set.
 */
package com.gallerel.management.gencfggui;

import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Resources {

	/**
	 * Variables.
	 */
	public static ResourceBundle bundle;
	public static JLabel status;

	/**
	 * Get String.
	 */
	public static final String getString(String key) {
		ResourceBundle rb = bundle;
		return rb.getString(key);
	}

	/**
	 * Show confirm dialog.
	 */
	public static final int showConfirmDialog(JFrame frame, String title, Object message, int messageType, int options) {
		JOptionPane jop = new JOptionPane();
		jop.setMessage(message);
		jop.setMessageType(messageType);
		jop.setOptionType(options);

		JDialog dialog = jop.createDialog(frame, title);
		dialog.setResizable(false);
		// The dialog from createDialog is modal, so show blocks until it closes and getValue then
		// holds the choice.
		dialog.show();
		Object value = jop.getValue();
		// -- Dialog closed without choosing an option.
		if (!(value instanceof Integer)) {
			return JOptionPane.CLOSED_OPTION;
		}
		return ((Integer)value).intValue();
	}

	/**
	 * Show MessageBox.
	 */
	public static final void showMessageBox(JFrame frame, String title, Object message, int messageType) {
		JOptionPane jop = new JOptionPane();
		jop.setMessage(message);
		jop.setMessageType(messageType);

		JDialog dialog = jop.createDialog(frame, title);
		dialog.setResizable(false);
		dialog.show();
	}

	/**
	 * Set status message.
	*/
	public static void setStatusMessage(String message) {
		if (status==null) {
			return;
		}
		status.setText(message);
		// Painting directly makes the new text appear at once instead of waiting for a repaint.
		// getGraphics is null until the label is displayable, and in that case only the text is
		// set.
		Graphics g = status.getGraphics();
		if (g==null) {
			return;
		}
		g.clearRect(0, 0, status.getWidth(), status.getHeight());
		status.paint(g);
	}
}
