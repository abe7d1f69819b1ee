/*
 * Casts a general ORB to ORBImpl, reporting a failed cast as a CORBA BAD_PARAM instead of a
 * ClassCastException.
 */
package com.gallerel.corba;

import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public class OrbixWeb
{
    private OrbixWeb() {}

    public static ORBImpl ORB(ORB orb)
    {
        try {
            // A null orb passes the cast and is returned as null.
            return (ORBImpl)orb;
        } catch(ClassCastException e) {}
        throw new BAD_PARAM();
    }
}
