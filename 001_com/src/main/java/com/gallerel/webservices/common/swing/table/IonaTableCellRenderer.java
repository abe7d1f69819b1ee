package com.gallerel.webservices.common.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class defines a table cell renderer where
 * cells which are editable have a different, more noticeable color
 * than those that are not editable.
 *
 */
public class IonaTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * Colours may be null only if the cell never renders; getTableCellRendererComponent calls
     * darker() and setBackground on them without a check.
     */
    private Color m_colorEditable = null;
    private Color m_colorNotEditable = null;
    private Color m_colorHasFocus = null;

    /**
     * Defaults: a light grey for editable cells, a light pink for read-only cells, a dark blue for
     * focus.
     */
    public IonaTableCellRenderer() {
        this(
                new Color(0xf1f1f1),
                new Color(0xfaeaea),
                new Color(0x0e1e69));
    }


    public IonaTableCellRenderer(Color p_colorEditable, Color p_colorNotEditable, Color p_colorHasFocus) {
        super();
        m_colorEditable = p_colorEditable;
        m_colorNotEditable = p_colorNotEditable;
        m_colorHasFocus = p_colorHasFocus;
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable p_table,
                                                   Object p_value,
                                                   boolean p_isSelected,
                                                   boolean p_hasFocus,
                                                   int p_iRow,
                                                   int p_iColumn) {

        // Ask the default implementation to set the icon and text values.
        Component comp =
                super.getTableCellRendererComponent(
                        p_table,
                        p_value,
                        p_isSelected,
                        p_hasFocus,
                        p_iRow,
                        p_iColumn);

        // Set the background color depending on whether the cell is editable.
        Color colorEditable = m_colorEditable;
        // Local copies are darkened so the stored colours stay unchanged for the next cell.
        Color colorNot = m_colorNotEditable;

        // If the cell is selected, darken the cell color
        if (p_isSelected) {
            colorEditable = colorEditable.darker();
            colorNot = colorNot.darker();
        }

        // Editability is asked of the table per cell, so the colour follows the model's
        // isCellEditable.
        if (true == p_table.isCellEditable(p_iRow, p_iColumn)) {
            comp.setBackground(colorEditable);
        } else {
            // If a cell is marked as not editable, then set the color as editable
            // if the cell contains a JCheckBox.
            if (p_value instanceof JCheckBox) {
                // A JCheckBox value is shown in the editable colour even in a read-only cell.
                comp.setBackground(colorEditable);
            } else {
                comp.setBackground(colorNot);
            }
        }

        // Ensure that this thing is _definitely_ opaque or it ignores our background color
        if (comp instanceof JComponent) {
            ((JComponent) comp).setOpaque(true);
        }
        // Return the component.
        return comp;
    }

}
