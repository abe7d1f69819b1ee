package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;

/**
 * A ParameterPair is a GUI component consisting of a JLabel and a
 * GUI component, combined with a RigidArea. They are used by
 * WizardPanels.
 */
public final class ParameterPair
{
    private JLabel label_;
    private Component component_;
    private Component spacer_;

    /**
     * Create a ParameterPair with the given label and component.
     *
     * @param label the label text
     * @param component the GUI component
     */
    public ParameterPair(String label, Component component)
    {
        label_ = new JLabel(label);
        component_ = component;
        // This 13-pixel vertical spacer follows the pair's visibility, so hidden pairs leave no
        // gap.
        spacer_ = Box.createRigidArea(new Dimension(0, 13));
    }

    /**
     * Get the JLabel of this pair.
     *
     * @return the JLabel
     */
    public JLabel getLabel()
    {
        return label_;
    }

    /**
     * Get the component of this pair.
     *
     * @return the GUI component
     */
    public Component getComponent()
    {
        return component_;
    }

    /**
     * Get the spacer of this pair.
     *
     * @return the spacer component
     */
    public Component getSpacer()
    {
        return spacer_;
    }

    /**
     * Set the visibility of this parameter pair.
     *
     * @param value true or false
     */
    public void setVisible(boolean value)
    {
        label_.setVisible(value);
        component_.setVisible(value);
        spacer_.setVisible(value);
    }

    /**
     * Determine if this parameter pair is visible.
     *
     * @return true if this pair is visible
     */
    public boolean isVisible()
    {
        // Only the label is checked, because setVisible always changes all three parts together.
        return label_.isVisible();
    }
} // ParameterPair
