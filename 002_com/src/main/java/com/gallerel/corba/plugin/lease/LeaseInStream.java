/*
 * A CDR input stream over a byte buffer for an ORB, with a no-op trail_alignment and a fixed
 * label.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.ORB;

class LeaseInStream extends InStreamImpl
{

    LeaseInStream(ORB orb, byte[] buffer)
    {
        super(orb, buffer);
    }

    public void trail_alignment(int amount)
    {

    }

    public String toString()
    {
        return "SM_InStream";
    }

}
