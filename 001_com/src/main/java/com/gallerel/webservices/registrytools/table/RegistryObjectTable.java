/*
 * Shows registry objects in a single-selection JTable backed by RegistryObjectTableModel. A
 * selection listener mirrors the selected row into selectedRow_ and reports each change as a
 * "selectedRow" property change. tableChanged selects row 0 when rows are inserted while nothing
 * is selected. A right-click popup with one disabled item is wired through the nested
 * PopupListener, and the no-argument constructor leaves tableModel_ null until setRegistryObjects
 * supplies a model.
 */
package com.gallerel.webservices.registrytools.table;

import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.xml.registry.infomodel.RegistryObject;

public class RegistryObjectTable extends JTable {
  /**
   * A value of -1 means no row is selected; the listener in initializeListeners keeps this in step
   * with the selection model.
   */
  int selectedRow_ = -1;
  JPopupMenu popup_;
  MouseListener popupListener_;
  /**
   * Typed reference to the same model JTable holds, so calls such as getRegistryObjectModel can
   * reach it.
   */
  protected RegistryObjectTableModel tableModel_;


  public RegistryObjectTable() {
    super();
    initializeListeners();
  }

  public RegistryObjectTable(RegistryObjectTableModel rm) {
    super(rm);
    tableModel_ = rm;
    initializeListeners();
  }

  /**
   * Passes the index straight to the model as a row in its collection order.
   */
  public RegistryObjectModel getRegistryObjectModel(int params) {
       return tableModel_.getRegistryObjectModel(params);
  }

  protected void initializeListeners(){
    //Allow only single selection
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ListSelectionModel rowSM = this.getSelectionModel();
    this.setRowHeight(25);
    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
          ListSelectionModel lsm = (ListSelectionModel)e.getSource();
          // Under SINGLE_SELECTION the minimum index is the only selected row, and an empty
          // selection maps to -1.
          if (!lsm.isSelectionEmpty()) {
              setSelectedRow(lsm.getMinSelectionIndex());
          }
          else{
              setSelectedRow(-1);
          }
      }
    });

    //Enable right click Context Menus
    popup_ = new JPopupMenu();

    //Placeholder item, disabled below
    JMenuItem fooMenuItem = new JMenuItem("not implemented");
    fooMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        int index = getSelectedRow();
        Object[] robs = tableModel_.getRegistryObjects().toArray();
        RegistryObject ro = (RegistryObject)robs[index];
      }
    });

    popup_.add(fooMenuItem);
    fooMenuItem.setEnabled(false);
    popupListener_ = new PopupListener(this);
    this.addMouseListener(popupListener_);

  }

  /**
   * Replaces both the typed reference and JTable's model; setModel makes JTable re-read columns
   * and rows from the new model.
   */
  public void setRegistryObjects(RegistryObjectTableModel tm){
    this.tableModel_ = tm;
    this.setModel(tableModel_);
  }

  protected void setSelectedRow(int i) {
    // Old and new values are boxed for firePropertyChange, which notifies listeners only when they
    // differ, so reselecting the same row fires nothing.
    Integer oldIndex = new Integer(selectedRow_);
    selectedRow_ = i;
    firePropertyChange("selectedRow", oldIndex, new Integer(i));
  }

  public void tableChanged(TableModelEvent e) {
      super.tableChanged(e);
      //If rows were inserted and nothing is selected, select the first row
      if(selectedRow_ == -1 && e.getType()== TableModelEvent.INSERT){
        ListSelectionModel rowSM = this.getSelectionModel();
        rowSM.setSelectionInterval(0,0);
      }
  }

  static class PopupListener extends MouseAdapter {
    private final RegistryObjectTable table ;

    PopupListener(RegistryObjectTable t) {
      table = t;
    }

    /**
     * Popup triggers are checked on both press and release because platforms differ on which event
     * carries the trigger.
     */
    public void mousePressed(MouseEvent e) {
      maybeShowPopup(e);
      if (e.getClickCount() > 1) {
        // Reads JTable's getSelectedRow rather than selectedRow_; both come from the same
        // selection model.
        int row = table.getSelectedRow();
        System.out.println("table double click on row " + row);
      }
    }

    public void mouseReleased(MouseEvent e) {
          maybeShowPopup(e);
    }

    private void maybeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            table.popup_.show(e.getComponent(),
                       e.getX(), e.getY());
        }
    }
  }

}
