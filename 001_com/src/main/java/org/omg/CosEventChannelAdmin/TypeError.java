/*
 * Signals a type mismatch in the event channel. Its message begins with the repository id from
 * TypeErrorHelper, followed by a space and any given detail text.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UserException;

public final class TypeError extends UserException {

        public TypeError() {
                super(TypeErrorHelper.id());
        }

        public TypeError(String s) {
                super((new StringBuffer(String.valueOf(TypeErrorHelper.id()))).append(" ").append(s).toString());
        }
}
