/*
 * Displays an OBNotifyTableModel in a JTable with row, column and cell selection all switched off.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTable;

public final class PropertiesTable extends JTable
{
  public PropertiesTable (OBNotifyTableModel model)
  {
    super(model);
    setAutoCreateColumnsFromModel(true);
    setRowSelectionAllowed(false);
    setColumnSelectionAllowed(false);
    setCellSelectionEnabled(false);
  }
}
