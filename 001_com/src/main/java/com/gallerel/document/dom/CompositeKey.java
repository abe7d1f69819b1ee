package com.gallerel.document.dom;

import java.util.Iterator;
import java.util.Set;

/**
 * CompositeKey is used to provide the composite key for the Node object.

 */
class CompositeKey {
  /** the node id attached to the key */
  private final int nodeId;

  /** the level depth attached to the key */
  private final int level;

  /**
   * the offset attached to the key, it is a reference to NodeImpl and it
   * will be updated when the node is relocated in the doc model data.
   */
  private int offset;

   /**
   * the NodeMap attached to the key, it is a reference to the Node map
   * in the DocumentImpl, which is used to maintained the mapping between
   * the key and the Node object.
   */
  private final DocumentImpl.NodeMap nodeMap;
    
  CompositeKey(NodeImpl node, DocumentImpl.NodeMap nodeMap){
    nodeId = node.nodeId;
    level = node.intLevel;
    offset = node.intOffset;
	this.nodeMap = nodeMap;
  }

  /** The setOffset method maintains the map relation when the node
    * is related after the insert/remove operations.
    */
  void setOffset(int offset) {
    // The key is reinserted because changing the offset changes its hash; the node set is carried
    // over and listeners learn of the old and new offset.
    if (nodeMap.containsKey(this) == true) {

      Set set = (Set) nodeMap.get(this);
      nodeMap.remove(this);
      nodeMap.keySet().remove(this);
      int oldOffset = this.offset;
      this.offset = offset;
      nodeMap.put(this, set);

      Iterator i = set.iterator();
      while(i.hasNext())
        ((NodeImpl)i.next()).offsetChangedEventI(oldOffset, offset);
    }//end if
    // The offset is also set when the key is not mapped; listeners above receive the previous value.
    this.offset = offset;
  }

  /** The implementation of hascode method
    * @return Value the hascode value
    */
  public int hashCode() {
    // Plus binds tighter than shift, so this computes (level + nodeId) << (32 + offset); with the
    // shift taken mod 64, offset 0 gives (level + nodeId) << 32.
    Long val = new Long((long)level + nodeId << 32 + offset);
    return val.hashCode();
  }

  /** The implementation of equals method
    * @param obj the target object which compare to this node
    * @return Value the equals compairation result
    */
  public boolean equals(Object obj) {
    if (!(obj instanceof CompositeKey)) {
      return false;
    }//end if
    CompositeKey composite = (CompositeKey)obj;
    // Equality uses the same three fields as the hash, so keys with the same id, level and offset
    // match the same entry.
    return ((composite.nodeId == nodeId)
			&&(composite.level == level)
			&&(composite.offset == offset)) ? true : false;
  }//end method equals 
}//end class CompositeKey
