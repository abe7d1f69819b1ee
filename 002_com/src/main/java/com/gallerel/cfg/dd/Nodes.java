/*
 * Holds deploy nodes without duplicates, as judged by DeployNode.equals, together with the set of
 * DNS domains they belong to. Add, update and remove keep the two collections in step. clone
 * produces a copy holding new DeployNode copies, so editing nodes in the copy leaves the
 * original's nodes untouched.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

// keeps the deploy nodes and the DNS domains they belong to
class Nodes implements Cloneable
{
  
  Nodes()
  {
    this.nodes = new ArrayList();
    this.dnsDomains = new HashSet();
  }


  public Object clone() 
  {
    Nodes newNodes = null;
    try 
    {
	newNodes = (Nodes)super.clone();
    }
    catch (CloneNotSupportedException e) 
    {
	// an internal error of some sort, cannot be recovered from
    throw new InternalError(e.toString());
    }

    // Replaces the shallow copies made by super.clone so the two objects share no collections;
    // addNode rebuilds the domain set.
    newNodes.nodes = new ArrayList();
    newNodes.dnsDomains = new HashSet();
  
    Iterator iter = nodes.iterator();
    while (iter.hasNext())
    {
      DeployNode node = (DeployNode)iter.next();
      newNodes.addNode((new DeployNode(node)));    
    }
    
    return newNodes;
  }
  
  /**
   * Linear search that returns the stored instance equal to the argument, so callers act on the
   * held object; null entries are skipped.
   */
  DeployNode getNode(DeployNode node)
  {
    Iterator iter = this.nodes.iterator();
      
    while (iter.hasNext())
    {
      DeployNode x = (DeployNode)iter.next();
      
      if (null == x)
      {
        continue;
      }
      
      if (x.equals(node))
      {
        return x;
      }
    }
  
    return null;
  }
    
  void addNode(DeployNode node)
  {
    // An equal node already held is ignored, leaving both collections unchanged.
    if (getNode(node) == null)
    {  
        nodes.add(node);
        dnsDomains.add(node.getDNSDomain());
    }
  }
  
  void updateNode(DeployNode node, boolean validate)
  {
    DeployNode myNode = getNode(node);
    
    if (myNode != null)
    {
      // Removing before the copy and re-adding after it lets the domain set follow a changed DNS
      // domain. The old domain is dropped if no other node uses it, and the new one is added. A
      // node that isn't held is ignored.
      removeNode(myNode);
      myNode.copy(node, validate);
      addNode(myNode);
    }
  }
  
  void removeNode(DeployNode node)
  {
    DeployNode myNode = getNode(node);
    if (null == myNode)
    {
      return;
    }

    nodes.remove(myNode);    
    Collection nodes = getAllNodes(myNode.getDNSDomain());
    // The domain is dropped only when no remaining node still belongs to it.
    if (nodes.size() == 0)
    {
      dnsDomains.remove(myNode.getDNSDomain());
    }
  }
    
  Collection getAllNodes(String dnsDomain)
  {
    Collection result = new ArrayList();
    Iterator iter = nodes.iterator();
    // A null domain matches nothing and yields an empty list.
    if (dnsDomain != null)
    {
        while (iter.hasNext())
        {
    	    DeployNode node = (DeployNode)iter.next();
            if (dnsDomain.equals(node.getDNSDomain()))
            {
                result.add(node);
            }
        }
    }
    return result;
  }
  
  Collection getAllNodes()
  {
    // Returns the internal list itself, so a caller's changes alter this object.
    return nodes;
  }
  
  Collection getAllDNSDomains()
  {
    // Returns the internal set itself, not a copy.
    return dnsDomains;
  }
  
  private Collection                             nodes;
  private Set                                    dnsDomains;
}
