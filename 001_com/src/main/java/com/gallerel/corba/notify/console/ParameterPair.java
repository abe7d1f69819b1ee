package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;

/**
 * This class represents a JLabel/Component pair for use in a dialog.
 * @see SimpleParameterDialog
 */
public final class ParameterPair {

    private JLabel		label_;
    private Component 	component_;
    private Component 	spacer_;

    /**
     * Public constructor.
     * @param	label the text of the label.
     * @param	component the component that is parameterized.
     */
    public ParameterPair(String label, Component component) {
		label_= new JLabel(label);
		component_ = component;
		// The spacer is a zero-width, 13-pixel-high rigid area, so the pair's vertical gap can be
		// hidden together with it.
		spacer_ = Box.createRigidArea(new Dimension(0,13));
    }
    /**
     * Retrieves the component.
     * @return	the component.
     */
    public Component getComponent() {
		return component_;
    }
    /**
     * Retrieves the label.
     * @return	the label.
     */
    public JLabel getLabel() {
		return label_;
    }
    /**
     * Retrieves the spacer.
     * @return	the spacer.
     */
    public Component getSpacer() {
		return spacer_;
    }
    /**
     * Checks to see if this pair is visible.
     * @return	true if this pair is visible; otherwise false.
     */
    public boolean isVisible() {
		// Only the label is consulted. This matches the whole pair as long as visibility is
		// changed through setVisible, which toggles all three parts together.
		return label_.isVisible();
    }
    /**
     * Sets the visibility of this pair.
     * @param	value if true then this pair is visible; otherwise this 
     *	pair is invisible.
     */
    public void setVisible(boolean value) {
		label_.setVisible(value);
		component_.setVisible(value);
		spacer_.setVisible(value);
    }

}
