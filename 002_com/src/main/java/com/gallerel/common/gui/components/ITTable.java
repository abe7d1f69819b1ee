package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table widget.
 *
 * NB. You should not attempt to construct this class directly, but get one
 * from a container object like ITPanel.
 */
public class ITTable extends JTable
{
  public JLabel label; 

  public ITTable( TableModel model, String id)
  {
    super(model);

    ITResourceManager rm = ITResourceManager.getResourceManager();
    // Reads "<id>.label"; the mnemonic lookup below discards its result.
    label = new JLabel(rm.get(id + ".label"));
    rm.getOptional(id + ".mnemonic");
  }  

  /**
   * Keeps the label's enabled state in step with the table.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    label.setEnabled(enabled);
  }
}
