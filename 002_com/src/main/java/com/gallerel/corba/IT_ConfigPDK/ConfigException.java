/*
 * User exception carrying an ErrorType reason. Optional text is appended to the repository ID in
 * the message, and ConfigExceptionHelper marshals only the reason.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigException extends org.omg.CORBA.UserException
{
    public ErrorType reason;

    public ConfigException() { super(ConfigExceptionHelper.id()); }
    public ConfigException(ErrorType reason) {
        super(ConfigExceptionHelper.id());
        this.reason = reason;
    }
    public ConfigException(String $reason,ErrorType reason) {
        super(ConfigExceptionHelper.id() + " " + $reason);
        this.reason = reason;
    }

}
