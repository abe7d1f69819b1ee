package org.omg.SecurityLevel2;

/**
 * Operations of the IDL interface Credentials, as the stub and skeleton carry them.
 */
public interface CredentialsOperations {
  org.omg.SecurityLevel2.Credentials copy();

  void destroy();

  org.omg.Security.InvocationCredentialsType credentials_type();

  org.omg.Security.AuthenticationStatus authentication_state();

  String mechanism();

  /**
   * Each short attribute has a getter and a setter overload of the same name.
   */
  short accepting_options_supported();

  void accepting_options_supported(short arg);

  short accepting_options_required();

  void accepting_options_required(short arg);

  short invocation_options_supported();

  void invocation_options_supported(short arg);

  short invocation_options_required();

  void invocation_options_required(short arg);

  boolean get_security_feature(org.omg.Security.CommunicationDirection comm_dir, org.omg.Security.SecurityFeature feature);

  /**
   * Rejected attributes come back through rejectedAttributes, a holder.
   */
  boolean set_attributes(org.omg.Security.SecAttribute[] attributes, org.omg.Security.AttributeListHolder rejectedAttributes);

  org.omg.Security.SecAttribute[] get_attributes(org.omg.Security.AttributeType[] attr_types);

  /**
   * The expiry time comes back through the holder.
   */
  boolean is_valid(org.omg.TimeBase.UtcTHolder expiry_time);

  boolean refresh(org.omg.CORBA.Any refresh_data);
}
