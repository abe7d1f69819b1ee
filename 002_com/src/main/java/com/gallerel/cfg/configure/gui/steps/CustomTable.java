package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.common.gui.components.ITTable;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table that renders every cell with a shared custom cell renderer.
 */
 
class CustomTable extends ITTable
{
  /**
   * One renderer instance serves every cell, so its transport flags apply to the whole table.
   */
  private CustomTableCellRenderer customRenderer = new CustomTableCellRenderer();

  /**
   * Initializes a newly created <code>CustomTable</code> object
   * with a specific table model and resource base name.
   *
   * @param model Table model for this table
   * @param resourceBase Base for resource names used by this table and its
   * model
   */
  public CustomTable(TableModel model, String resourceBase)
  {
    super(model, resourceBase);
  }

  /**
   * Table cell renderers for this table.
   *
   * @param row Row index of cell whose colours are requested
   * @param col Column index of cell whose colours are requested.
   *
   * @return <code>TableCellRenderer</code> cell renderer for the cell.
   *
   */
  public TableCellRenderer getCellRenderer(
    int row,
    int col)
  {
    // Row and column are ignored; colour choices are made inside the renderer from the model row.
    return customRenderer;
  }
}
