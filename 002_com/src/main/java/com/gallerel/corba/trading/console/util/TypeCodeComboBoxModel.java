/*
 * Swing combo box model whose entries wrap CORBA TypeCodes, each shown by a display name. Items
 * are appended with addItem or in bulk by loadBasicTypes, which adds the twelve primitive kinds in
 * typeKinds_ and then an unbounded sequence of each, 24 entries in all. The selection is held as
 * the Item itself, and setSelectedTypeCode maps a TypeCode back to the first item whose TypeCode
 * is equal to it.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.AnyWriter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class TypeCodeComboBoxModel extends AbstractListModel implements ComboBoxModel
{
  private Vector items_ = new Vector();
  private Item selected_;

  /**
   * Kinds that loadBasicTypes turns into primitive TypeCodes; the same order is used for the
   * sequence entries that follow them.
   */
  private static final TCKind[] typeKinds_ = 
  {
    TCKind.tk_boolean,
    TCKind.tk_char,
    TCKind.tk_double,
    TCKind.tk_float,
    TCKind.tk_long,
    TCKind.tk_longlong,
    TCKind.tk_octet,
    TCKind.tk_short,
    TCKind.tk_string,
    TCKind.tk_ulong,
    TCKind.tk_ulonglong,
    TCKind.tk_ushort
  };

  public int getSize() { 
    return items_.size(); 
  }

  public Object getElementAt(int index) { 
    return items_.elementAt(index); 
  }

  /**
   * The cast means only Item objects or null are accepted; anything else throws
   * ClassCastException. The -1, -1 range tells JComboBox listeners that the selection changed, not
   * the list.
   */
  public void setSelectedItem (Object anItem) 
  {
    selected_ = (Item) anItem;
    fireContentsChanged (this, -1, -1);
  }
  
  public Object getSelectedItem() {
    return selected_;
  }
  
  public TypeCode getSelectedTypeCode() {
    TypeCode result = null;
    if (selected_ != null)
      result = selected_.getTypeCode();
    return result;
  }
  
  /**
   * Compares with TypeCode.equal, so a TypeCode built separately still matches. If no item
   * matches, the current selection is left as it is.
   */
  public void setSelectedTypeCode(TypeCode tc) {
    Enumeration e = items_.elements();
    while (e.hasMoreElements()) {
      Item i = (Item) e.nextElement();
      if (i.getTypeCode().equal(tc)) {
        setSelectedItem(i);
        break;
      }
    }
  }

  public void addItem(TypeCode tc) {
    items_.addElement(new Item(tc));
  }
  
  public void addItem(TypeCode tc, String name) {
    items_.addElement(new Item(tc, name));
  }
  
  public void loadBasicTypes() {
    ORB orb = ORB.init();
    
    // Load the primitive types
    for (int i=0; i < typeKinds_.length; i++) {
      TypeCode tc = orb.get_primitive_tc(typeKinds_[i]);
      addItem(tc);
    }
    
    // Load sequence types
    for (int i=0; i < typeKinds_.length; i++) {
      TypeCode tc = orb.get_primitive_tc(typeKinds_[i]);
      // A bound of 0 creates an unbounded sequence of the primitive type.
      TypeCode seqTC = orb.create_sequence_tc(0, tc);
      addItem(seqTC);
    }
  }
  
  static class Item 
  {
    private TypeCode tc_;
    private String name_;
    
    public Item(TypeCode tc) {
      this(tc, null);
    }
    
    /**
     * With no name given, the label is whatever AnyWriter.printName writes for the TypeCode. The
     * flush pushes the PrintWriter's buffered text into the StringWriter before it is read.
     */
    public Item(TypeCode tc, String name) {
      tc_ = tc;
      if (name == null) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        AnyWriter out = new AnyWriter(pw);
        out.printName(tc);
        pw.flush();
        name_ = sw.toString();
      } else {
        name_ = name;
      }
    }
    
    public TypeCode getTypeCode() {
      return tc_;        
    }
    
    /**
     * JComboBox renders items with toString, so this label is what the user sees.
     */
    public String toString() {
      return name_;
    }  
  }
}
