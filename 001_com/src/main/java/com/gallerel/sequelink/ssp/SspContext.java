package com.gallerel.sequelink.ssp;

import java.sql.SQLException;

/**
 * Base class for all contexts used by codecs
 * <P>
 * This class provides support for all of the base level actions
 * </P>
 */
public abstract class SspContext {

  /**
  * Generic context type (such as cursor/statement etc)
  */
  protected int type;

  /**
  * Generic context reference index
  */
  protected int reference;

  /**
  * Generates a SspContext object
  */
  public SspContext() {;}

  /**
   * The default does nothing. Subclasses that must refresh state can override this.
   */
  public void update()	throws SQLException {;}

}
