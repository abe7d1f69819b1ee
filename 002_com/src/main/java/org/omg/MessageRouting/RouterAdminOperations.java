package org.omg.MessageRouting;

/**
 * Operations of the IDL interface RouterAdmin, as the stub and skeleton carry them.
 */
public interface RouterAdminOperations {
  void register_destination(org.omg.CORBA.Object object, boolean flag, RetryPolicy retryPolicy, DecayPolicy decayPolicy);

  /**
   * Suspend, resume and unregister declare InvalidState; register_destination declares no
   * exception.
   */
  void suspend_destination(org.omg.CORBA.Object object, ResumePolicy resumePolicy) throws InvalidState;

  void resume_destination(org.omg.CORBA.Object object) throws InvalidState;

  void unregister_destination(org.omg.CORBA.Object object) throws InvalidState;
}
