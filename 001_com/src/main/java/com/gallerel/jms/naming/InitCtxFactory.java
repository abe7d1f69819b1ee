/*
 * Supplies JNDI initial contexts by wrapping the caller's environment in a new read-only Ctx,
 * which keeps its own copy.
 */
package com.gallerel.jms.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/** 
 *  javax.naming.spi.InitialContextFactory
 */

public class InitCtxFactory implements InitialContextFactory
{


    public Context getInitialContext(Hashtable env) {

        return new Ctx(env);

    }

}
