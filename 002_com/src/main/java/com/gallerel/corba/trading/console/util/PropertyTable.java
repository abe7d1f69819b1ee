/*
 * JTable for the three-column property model: an include marker, the name and the value. The
 * constructor fixes the column widths, attaches a checkbox renderer to column 0 and a borderless
 * text editor to column 2. Automatic column creation is off, so the HEADER_ROW events that
 * PropertyTableModel fires when properties are replaced keep these configured columns instead of
 * rebuilding them.
 */
package com.gallerel.corba.trading.console.util;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
    A table to display service type properties.
 */
public class PropertyTable extends JTable
{
    public PropertyTable(PropertyTableModel model)
    {
        super(model);

        // options
        setColumnSelectionAllowed(false);
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // marker column
        getTableHeader().setReorderingAllowed(false);
        TableColumn col = getColumnModel().getColumn(0);
        col.setResizable(false);
        col.setCellRenderer(new IncludePropRenderer(model));
        // Setting width, minimum and maximum all to 20 pins the marker column to checkbox size.
        col.setWidth(20);
        col.setMaxWidth(20);
        col.setMinWidth(20);

        // prop name column (read-only)
        col = getColumnModel().getColumn(1);
        col.setWidth(75);
        col.setMinWidth(75);

        // prop value column (editable)
        col = getColumnModel().getColumn(2);
        JTextField textField = new JTextField();
        textField.setBorder(null);
        DefaultCellEditor editor = new DefaultCellEditor(textField);
        col.setCellEditor(editor);
        col.setWidth(50);
    }

    // renders prop include/omit markers
    static class IncludePropRenderer implements TableCellRenderer
    {
        private PropertyTableModel model_;
        private JCheckBox check_;

        public IncludePropRenderer(PropertyTableModel model)
        {

            model_ = model;

            check_ = new JCheckBox("");
            JCheckBox check = check_;
            check.setHorizontalTextPosition(JCheckBox.CENTER);
            check.setHorizontalAlignment(JCheckBox.CENTER);
            check_.setFocusPainted(false);
        }

        /**
         * One JCheckBox is reused for every cell, and a null value leaves its previous checked
         * state. The box is disabled for mandatory props and for readonly props that already have
         * a value, matching the column 0 rule in PropertyTableModel.isCellEditable.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {

            Prop prop = model_.getProperty(row);

            if (value != null) check_.setSelected(((Boolean)value).booleanValue());

            // note: mandatory and readonly props with existing values
            //       are *always* included in the properties sequence
            boolean disabled = prop.isMandatory() || (prop.isReadonly() && prop.getValue() != null);
            check_.setEnabled(!disabled);

            return check_;
        }
    }
}
