/*
 * Shows a record filter's global forwarding filter ID as a single Name/Value row in a table. The
 * constructor builds a labelled, scrollable table inside a white, etched-border panel. Each call
 * to refresh replaces that row, using either the numeric ID or a text label for one of the
 * negative status codes defined by RecordFilterObject.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * <code>RecordFilterInfoPanel</code> displays the global forwarding
 * filter ID of a record filter.
 */
public final class RecordFilterInfoPanel extends JPanel {
    
    /**
     * Panel containing the attributes table.
     */
    private JPanel attributesPnl_;

    /**
     * Attribute table model.
     */
    private DefaultTableModel attributesTblMdl_;
    
    /**
     * Attribute table.
     */
    private JTable attributesTbl_;
    
    private JFrame parent_;

    /**
     * Constructs this class.
     *
     * @param parent The parent frame.
     */
    public RecordFilterInfoPanel(JFrame parent) {
        super();
        parent_ = parent;

        // ATTRIBUTE'S TABLE
        attributesTblMdl_ = new DefaultTableModel(new String[]{"Name","Value"},0);
        // The model starts with the two column names and no rows, so the table stays empty until
        // refresh is first called.
        attributesTbl_ = new JTable( attributesTblMdl_ );
        attributesTbl_.setAutoCreateColumnsFromModel(true);

        attributesTbl_.setRowSelectionAllowed(true);
        attributesTbl_.setColumnSelectionAllowed(false);
        attributesTbl_.setCellSelectionEnabled(false);
        // Users can select at most one whole row at a time. Single columns or single cells can't
        // be selected.
        attributesTbl_.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        
        JScrollPane attributesSP = new JScrollPane( attributesTbl_ );
        attributesSP.setPreferredSize(new Dimension(250,225));
        
        JLabel attributesLbl = new JLabel("Attributes:");
        attributesLbl.setOpaque(true);
        
        attributesPnl_ = new JPanel(new BorderLayout());
        attributesPnl_.add(attributesLbl,BorderLayout.NORTH);
        attributesPnl_.add(attributesSP,BorderLayout.CENTER);
        attributesPnl_.setBackground(Color.white);

        // MAIN PANEL
        setLayout(new BorderLayout());
        setBackground(Color.white);
        setBorder(BorderFactory.createEtchedBorder());

        setPreferredSize(new Dimension(700,100));
        add(attributesPnl_);
    }

    /**
     * Refresh the panel from the filter object data.
     *
     * @param filterObj Filter object to be displayed.
     */
    public void refresh(AbstractObject filterObj) {

        // Only refresh adds rows, and it adds one per call, so the table never holds more than one
        // row; deleting row 0 keeps it that way.
        if(attributesTblMdl_.getRowCount() > 0) {
            attributesTblMdl_.removeRow(0);
        }

        Object[] row = new Object[2];
        row[0] = "Global Forwarding Filter ID";
        // The argument must be a RecordFilterObject, or the cast throws ClassCastException.
        int id = ((RecordFilterObject)filterObj).getMyGlobalID();
        // Non-negative IDs are real global filter IDs. Negative values are status codes; for
        // example, -2 matches UNKNOWN_FILTER and is shown as "Unknown Filter".
        if(id >= 0) {
            row[1] = new Integer(id);
        }
        else if(id == RecordFilterObject.NON_EXISTENT_FILTER) {
            row[1] = "Non Existent Global Filter";
        }
        else if(id == RecordFilterObject.UNKNOWN_FILTER) {
            row[1] = "Unknown Filter";
        }
        else if(id == RecordFilterObject.UNREACHABLE_FILTER) {
            row[1] = "Unreachable Filter";
        }
        // A negative ID other than the three codes leaves row[1] null, so the Value cell is blank.
        attributesTblMdl_.addRow(row);
    }
}
