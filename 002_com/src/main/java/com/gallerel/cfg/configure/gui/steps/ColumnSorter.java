/*
 * Orders RemoteReferenceEntry objects by their service type alone, as a Comparator for sorting
 * rows. Empty strings are treated as null, and null service types sort after all others in either
 * direction. Other values compare by natural order when Comparable, otherwise by toString, with
 * the operands swapped when ascending is false.
 */
package com.gallerel.cfg.configure.gui.steps;

import java.util.Comparator;

 class ColumnSorter implements Comparator {
int colIndex;
boolean ascending;
ColumnSorter(int colIndex, boolean ascending) {
 this.colIndex = colIndex;
 this.ascending = ascending;
}
public int compare(Object a, Object b) {
 RemoteReferenceEntry v1 = (RemoteReferenceEntry)a;
 RemoteReferenceEntry v2 = (RemoteReferenceEntry)b;
 
 Object o1 = v1.getServiceType();
 Object o2 = v2.getServiceType();
 if (o1 instanceof String && ((String)o1).length() == 0) {
   o1 = null;
 }
 if (o2 instanceof String && ((String)o2).length() == 0) {
   o2 = null;
 }
 // With one null and one non-null value the result is fixed at 1 or -1 before ascending is
 // checked, so blank entries stay last even when descending.
 if (o1 == null && o2 == null) {
   return 0;
 } else if (o1 == null) { // Nulls sort after everything else.
   return 1;
 } else if (o2 == null) {
   return -1;
 } else if (o1 instanceof Comparable) {
   if (ascending) {
     return ((Comparable)o1).compareTo(o2);
   } else {
     return ((Comparable)o2).compareTo(o1);
   }
 } else {
   if (ascending) {
     return o1.toString().compareTo(o2.toString());
   } else {
     return o2.toString().compareTo(o1.toString());
   }
 }
}
}
