/*
 * A blocking first-in, first-out queue: put appends an item and wakes one waiting reader, while
 * get waits until an item exists. get returns null if the waiting thread is interrupted.
 */
package com.gallerel.threads;

import java.util.Vector;

public class Queue 
{
    private Vector m_list = new Vector();

    // just add
    public synchronized void put(Object obj)
    {
        m_list.addElement(obj);
        notify();
    }

    // wait until have data, then get first one in.
    public synchronized Object get()
    {
        // Emptiness is rechecked after every wakeup, since another reader may have taken the item
        // first.
        while(m_list.isEmpty())
        {
            try
            {
                wait();
            }
            catch(InterruptedException ie)
            {
                Thread.currentThread().interrupt();
                return null;
            }
        }

        Object ret = m_list.elementAt(0);
        m_list.removeElementAt(0);
        return ret;
    }

}
