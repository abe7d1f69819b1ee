package com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage;

/**
 * Holder for the native type Cookie, the factory's own state passed back to it later.
 */
public final class CookieHolder
{
  /**
   * An untyped Object, because the cookie is state only its factory understands; it starts as
   * null.
   */
  public java.lang.Object value;
  public CookieHolder()
  {
  }
  public CookieHolder(java.lang.Object init)
  {
    value = init;
  }
} // class CookieHolder
