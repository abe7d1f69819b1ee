package com.gallerel.cfg.configure.gui.steps;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer setting foreground and background colours of table cells.
 *
 */
class CustomTableCellRenderer extends DefaultTableCellRenderer
{

  boolean isSecureTransportEnabled = false;
  boolean isInSecureTransportEnabled = false;

  /**
   * Initializes a newly created <code>CustomTableCellRenderer</code> object.
   */
  public CustomTableCellRenderer()
  {
    super();
  }

  /**
   * Generate rendering information for a table cell.
   *
   * @param table <code>JTable</code> containing the cell to be rendered
   * @param value <code>Object</code> value of the cell being rendered
   * @param isSelected <code>boolean</code> flag indicating whether the cell is
   * currently selected
   * @param hasFocus <code>boolean</code> flag indicating whether the cell has
   * user input focus
   * @param row <code>int</code> row index of the cell to be rendered
   * @param column <code>int</code> column index of the cell to be rendered
   */
  public Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column)
  {
	 super.getTableCellRendererComponent(table, value, isSelected,
		hasFocus, row, column);   
     // Reads model columns 0, 2 and 3 by model index; the model needs at least four columns with
     // non-null values or toString() throws.
     String colOne = table.getModel().getValueAt(row, 0).toString();
     String colThree = table.getModel().getValueAt(row, 2).toString();
     String colFour = table.getModel().getValueAt(row, 3).toString();
	 // && binds tighter than ||: column 3 greys out when secure transport is off, column 2 when
	 // insecure transport is off.
	 if( (column == 3) && (! isSecureTransportEnabled) || (column == 2) && (! isInSecureTransportEnabled))
	 {
	   setForeground(Color.gray);
       setBackground(Color.white);
	 }
	 else if(colOne.equals("security") && !isSecureTransportEnabled
        || !isInSecureTransportEnabled  && colFour.equals("") 
        || (!isSecureTransportEnabled) && colThree.equals(""))
	 {
       setForeground(Color.gray);
       setBackground(Color.white);	   
	 }
     else if(isSelected) 
     {
       setForeground(Color.black);
       setBackground(Color.orange);
     } 
     else 
     {
       setForeground(Color.black);
       setBackground(Color.white);
	 }
      // Returns this same renderer, so the colours must be set again on every call.
      return this;
  }

  /**
   * Set whether transport definitions can have insecure transport enabled.
   *
   * @param b <code>boolean</code> insecure transport enabled
   */
	public void setInSecureTransportEnabled(boolean b) {
	  isInSecureTransportEnabled = b;	
	}

  /**
   * Set whether transport definitions can have secure transport enabled.
   *
   * @param b <code>boolean</code> secure transport enabled
   */
	public void setSecureTransportEnabled(boolean b) {
	  isSecureTransportEnabled = b;	
	}
}
