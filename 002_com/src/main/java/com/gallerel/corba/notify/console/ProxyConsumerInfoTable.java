/*
 * Shows a ProxyConsumerInfoTableModel in a JTable whose row, column and cell selection are all
 * disabled.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTable;

public final class ProxyConsumerInfoTable extends JTable
{
  public ProxyConsumerInfoTable (ProxyConsumerInfoTableModel model)
  {
    super(model);
    setAutoCreateColumnsFromModel(true);
    setRowSelectionAllowed(false);
    setColumnSelectionAllowed(false);
    setCellSelectionEnabled(false);
  }
}
