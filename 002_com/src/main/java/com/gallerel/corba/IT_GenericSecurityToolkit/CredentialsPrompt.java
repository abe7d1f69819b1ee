package com.gallerel.corba.IT_GenericSecurityToolkit;

/**
 * Local callback type; its helper refuses to marshal it, so it cannot cross the wire.
 */
public interface CredentialsPrompt extends org.omg.CORBA.Object
{
    /// Asks the user to choose among the given entries and returns the choice.
    int get_certificate_choice (String[] message_list);
} // interface CredentialsPrompt
