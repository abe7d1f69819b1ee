package com.gallerel.common.j2ee.dd;

import org.xml.sax.EntityResolver;

/**
 * Only the J2EE type is supported; any other type returns null.
 */
public final class EntityResolverFactory {

    /** Option to return J2EEEntityResolver */
    public static final int J2EE = 1;

    /** Default type to return (you can call different method to return different type) */
    private static final int DEFAULT_TYPE = J2EE;

    /** The only entity resolver, a J2EEEntityResolver, to return */
    private static EntityResolver asp;

    /**
      * Returns the entity resolver of the default (J2EE) type.
      */
    public static final EntityResolver getEntityResolver () {
	return getEntityResolver ( DEFAULT_TYPE );
    }

    /**
      * Returns entity resolver of specified type.
      * The resolver is created on first request and shared afterwards.
      *
      * @param type Type of resolver to get. Currently valid is
      *        EntityResolverFactory.J2EE
      * @return resolver of the type specified, or null if type not recognized
      */
    public static final synchronized EntityResolver getEntityResolver ( int type ) {
	// This stays null for any type other than J2EE.
	EntityResolver ar = null;

	if ( J2EE == type ) {
	    // Lazy creation is guarded by synchronized, so only one resolver instance is ever created.
	    if ( null == asp )
		asp = new J2EEEntityResolver ( );
	    ar = asp;
	}

	return ar;
    }

}
