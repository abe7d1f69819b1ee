package com.gallerel.security.auth;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;

import java.security.GeneralSecurityException;

/**
 * Template for one-shot login parameters: each instance may authenticate once and is destroyed
 * afterwards.
 */
public abstract class AbstractLoginParameter extends AbstractDestroyableParameter
    implements LoginParameter {

  /**
  * Implements <code>LoginParameter.authenticate</code>.  This method
  * performs basic runtime checks and then authenticates the object based
  * on the state established by the constructor.  This method destroys
  * this instance before returning.
  */

  public final AuthenticatedParameter authenticate(String realm,
    SecurityDomain domain) throws GeneralSecurityException, ProductException {

    // Any throwable, checked or not, is rethrown unchanged, so callers see the original exception
    // type.
    try {
      if (isDestroyed) {
        throw new IllegalStateException("Object is in destroyed state");
      }
      try {
        return (basicAuthenticate(realm, domain));
      } finally {
        // This runs whether basicAuthenticate returns or throws, so the parameter's state is
        // destroyed in both cases.
        destroy();
      }
    } catch (Throwable m) {
      throw AbstractLoginParameter.<RuntimeException>rethrow(m);
    }
  }

  protected abstract AuthenticatedParameter basicAuthenticate(String realm,
    SecurityDomain domain) throws GeneralSecurityException, ProductException;

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception pass without being declared. The return type
    // exists only so that "throw rethrow(m)" compiles.
    throw (T) thrown;
  }
}
