package com.gallerel.document.transform.xml;

import org.w3c.dom.Node;

/**
 * An efficient, array-based queue for DOM nodes. There is an option
 * for associating a boolean with the node as an aid for traversal--this
 * can be used to indicate start or end of traversal.
 */
public class WaitingNodesQueue implements Constants
{
  private Node [] m_queue = null;
  private boolean [] m_doStart = null;
  private int m_startPos = 0;
  private int m_endPos = 0;
  private int m_size = 0;


  /**
   * Constructor with the default initial size.
   */
  public WaitingNodesQueue ()
  {
    // Default capacity of 5; the queue grows by 5 slots whenever the end reaches the capacity.
    m_size = 5;
    m_queue = new Node [m_size];
    m_doStart = new boolean [m_size];
  }


  /**
   * Constructor.
   * @param size the initial size of the queue
   */
  public WaitingNodesQueue (int size)
  {
    m_size = size;
    m_queue = new Node [m_size];
    m_doStart = new boolean [m_size];
  }


  /**
   * Gets the size of the queue.
   */
  public int size()
  {
  	// Removed slots at the front are not reused until the array is compacted or cleared.
  	return m_endPos-m_startPos;
  }


  /**
   * Is the queue empty?
   */
  public boolean empty()
  {
  	return m_endPos==m_startPos;
  }


  /**
   * Adds a node to the end of the queue with an option to do processing
   * before returning a child queue.
   * @param node the node
   * @param doStart do start processing
   */
  public void addToQueue(Node node, boolean doStart)
  {
    // The argument is ignored; growth depends only on whether m_endPos has reached the capacity.
    ensureCapacity(m_size + 1);
  	m_queue[m_endPos] = node;
    m_doStart[m_endPos++] = doStart;
  }


  /**
   * Removes and returns a node from the front of the queue
   * @return null if the queue is empty, else the node
   */
  public Node removeQueueFront()
  {
  	// The slot keeps its node reference after removal until it is overwritten.
  	return empty() ? null : m_queue[m_startPos++];
  }


  /**
   * Returns a node from the front of the queue without removing it
   * @return null if the queue is empty, else the node
   */
  public Node getQueueFront()
  {
    return empty() ? null : m_queue[m_startPos];
  }


  /**
   * Get if processing is being done at start or at end of a node
   * @return true if processing starting node
   * @exception RuntimeException with no message if the queue is empty
   */
  public boolean doStartQueueFront()
    throws RuntimeException
  {
    if (empty()) throw new RuntimeException();
    return m_doStart[m_startPos];
  }


  /**
   * Removes and returns a node from the end of the queue
   * @return null if the queue is empty, else the node
   */
  public Node removeQueueEnd()
  {
    return empty() ? null : m_queue[--m_endPos];
  }


  /**
   * Returns a node from the end of the queue without removing it
   * @return null if the queue is empty, else the node
   */
  public Node getQueueEnd()
  {
    return empty() ? null : m_queue[m_endPos-1];
  }


  /**
   * Resets the states to push and pop from the beginning.
   */
  public void clear()
  {
    m_startPos = 0;
    m_endPos = 0;
  }


  // increases the capacity for growth as additional nodes
  // are added to the queue
  private void ensureCapacity(int size)
  {
    if (m_endPos == m_size)
    {
      // An empty queue with nonzero capacity at full end position is rewound to slot 0 instead of grown.
      if (m_startPos == m_endPos && m_size > 0)
      {// queue is empty
        clear();
      }
      else
      {
        // Compacts the live range to the front while adding 5 slots, e.g. start 3 and end 5 with
        // size 5 gives len 2, size 10, end 2.
        m_size += 5;
        int len = m_endPos -  m_startPos;
        Node [] newNodes = new Node [m_size];
        System.arraycopy(m_queue,m_startPos,newNodes,0,len);

        boolean [] newDoStart = new boolean [m_size];
        System.arraycopy(m_doStart,m_startPos,newDoStart,0,len);
        
        m_queue = newNodes;
        m_doStart = newDoStart;
        m_startPos = 0;
        m_endPos = len;
      }
    }
  }
}
