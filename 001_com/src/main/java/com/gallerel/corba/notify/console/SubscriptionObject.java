package com.gallerel.corba.notify.console;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class SubscriptionObject extends DefaultMutableTreeNode {

  /**
   * This is an object containing subscriptionID and
   * filters subscribed to with that ID.
   */
  public SubscriptionObject(int fid) {
    id_ = fid;
    hash_ = new Hashtable();
  }

  /**
   * Clear the cache
   */
  public void clear() {
    hash_.clear();
  }

  /**
   * Get the ID
   */
  public int getID() {
    return id_;
  }

  /**
   * Are there any mappings?
   */
  public boolean hasMappings() {
    return !hash_.isEmpty();
  }

  /**
   * Map a filter
   */
  public void map(AbstractFilterObject filter) {
    // The key is the filter's tree path at mapping time, so mapping the same path again replaces
    // the earlier filter.
    hash_.put(new TreePath(filter.getPath()), filter);
  }

  /**
   * Get the subscriber objects
   */
  public AbstractObject [] subscribers() {
    // Order follows Hashtable enumeration, not the order of mapping.
    AbstractObject [] res = new AbstractObject[hash_.size()];
    Enumeration tmp = hash_.elements();
    int idx = 0;
    while(tmp.hasMoreElements()) {
      res[idx++] = (AbstractObject)tmp.nextElement();
    }
    return res;
  }


  public void unmap(AbstractFilterObject filter) {
    // currently, remove using the TreePath.  This may not work if
    // the path has changed
    if (hash_.remove(new TreePath(filter.getPath())) == null) {
      System.err.println("Unmap Filter Object Failed");
    }
  }
  

  int id_;
  Hashtable hash_;
}
