/*
 * A CORBA user exception whose message always begins with its repository id.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.UserException;

//
// Exception Disconnected
//

public final class Disconnected
   extends UserException
{
   public Disconnected ()
   {
        super(DisconnectedHelper.id());
   }

   public Disconnected (String __why)
   {
        // Appends the reason after a single space.
        super(DisconnectedHelper.id()+" "+__why);
   }
}
