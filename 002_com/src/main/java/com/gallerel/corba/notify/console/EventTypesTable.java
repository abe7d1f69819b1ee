/*
 * Single-selection JTable over an EventTypesTableModel, with helpers that register selection
 * listeners and commit an in-progress cell edit before the model changes.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

public final class EventTypesTable extends JTable
{
  private EventTypesTableModel model_;

  public
  EventTypesTable (EventTypesTableModel model)
  {
    super (model);

    model_ = model;

    setAutoCreateColumnsFromModel(true);
    setRowSelectionAllowed(true);
    setColumnSelectionAllowed(false);
    // The model ignores row and column, so asking about cell (0, 0) works even on an empty table.
    setCellSelectionEnabled(model.isCellEditable(0,0));
    setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
  }

  public void
  addListSelectionListener (ListSelectionListener listener)
  {
    ListSelectionModel selectionMdl = getSelectionModel();
    selectionMdl.addListSelectionListener (listener);
  }

  public void
  stopEditing ()
  {
    // Commits only when a row is selected and an editor is active; otherwise it does nothing.
    if (   getSelectedRowCount () != 0
        && isEditing ())
    {
      TableCellEditor editor = getCellEditor (super.getSelectedRow (), super.getSelectedColumn ());
      editor.stopCellEditing ();
    }
  }
}
