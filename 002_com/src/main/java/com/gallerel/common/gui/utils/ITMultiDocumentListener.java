package com.gallerel.common.gui.utils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A document listener which enables its target components only while
 * all the watched text fields contain input.
 */

public class ITMultiDocumentListener implements DocumentListener {

    /**
     * The JTextFields that this listens to.
     */
    private Collection dependants;

    /** 
     * The components to enable and disable.
     */
    private Component[] targets;

    /** 
     * Not updated by this class.
     */
    boolean inputAvailable = false;

    /** 
     * Create a ITMultiDocumentListener with the given target component.
     * @param aTarget the target component to enable and disable.
     */
    public ITMultiDocumentListener(Component aTarget) {
        // The array always holds exactly one element. A null aTarget would only fail later, inside
        // updateTargets.
        targets = new Component[] { aTarget };
        dependants = new ArrayList();
    }

    /** 
     * Create a ITMultiDocumentListener with the given target components.
     * @param someTargets the target components to enable and disable.
     */
    public ITMultiDocumentListener(Component[] someTargets) {
        // The caller's array is kept as given, so later changes to it change which components are
        // toggled.
        targets = someTargets;
        dependants = new ArrayList();
    }

    /** 
     * Add this listener to the given dependants.  Also keep an internal
     * Collection of all the dependants.
     * @param aDependant the dependant JTextField on which to listen.
     * Note that they'll need to be removed somewhere else via 
     * this listener's remove method.
     */
    public void add(JTextField aDependant) {
        // Registering on the field's current Document means that if setDocument is called later,
        // edits to the new document are not seen.
        aDependant.getDocument().addDocumentListener(this);
        dependants.add(aDependant);
    }

    /** 
     * Remove the given dependant.
     * @param aDependant the dependant to remove.
     */
    public void remove(JTextField aDependant) {
        // The field is dropped from the collection before updateTargets can run again. Targets are
        // not re-evaluated here, so they keep their last state until the next edit.
        dependants.remove(aDependant);
        aDependant.getDocument().removeDocumentListener(this);
    }

    /** 
     * Enables the targets only if every dependant has non-blank input.
     */
    public void updateTargets() {
        // With no dependants, enable stays true and every target is enabled.
        boolean enable = true;
        for (Iterator i = dependants.iterator(); i.hasNext(); ) {
            if (!inputAvailable((JTextField) i.next())) {
                enable = false;
                // One blank field is enough to disable the targets, so checking further fields
                // would not change the result.
                break;
            }
        }
        
        for (int i = 0; i < targets.length; i++) {
            targets[i].setEnabled(enable);
        }
    }

    /**
     * Gives notification that there was an insert into the document aDE 
     * argument a description of the change and the changed text.
     * @param aDE the DocumentEvent describing the change and the changed text.
     */
    public void insertUpdate(DocumentEvent aDE) {
        updateTargets();
    }

    /**
     * Gives notification that a portion of the document has been removed 
     * aDE argument is the document event describing the change.
     * @param aDE Description of the removal.
     */
    public void removeUpdate(DocumentEvent aDE) {
        updateTargets();
    }

    /**
     * Gives notification that an attribute or set of attributes changed 
     * aDE argument is the document event describing the change.
     * aDE Description of the attribute change.
     */
    public void changedUpdate(DocumentEvent aDE) {
        updateTargets();
    }

    /**
     * Returns true if there is input else false.
     */
    private boolean inputAvailable(JTextField aField) {
        // Text made only of whitespace, such as "   ", counts as no input after trimming.
        String txt = aField.getText();
        if (null != txt) {
            txt = txt.trim();
        }

        return ((null != txt) && (txt.length() > 0));
    }
}
