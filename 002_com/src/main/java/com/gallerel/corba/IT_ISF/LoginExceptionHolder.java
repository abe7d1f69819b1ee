/*
 * Holder that lets a LoginException be streamed as a CORBA value; _read replaces value, and _write
 * marshals it through LoginExceptionHelper.
 */
package com.gallerel.corba.IT_ISF;

public final class LoginExceptionHolder
    implements org.omg.CORBA.portable.Streamable
{
    public LoginException value;
    public LoginExceptionHolder() 
    {
    }   
    public LoginExceptionHolder(LoginException s) 
    {
       this.value = s;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)  
    {
        this.value = LoginExceptionHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) 
    {
        LoginExceptionHelper.write(out, this.value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return LoginExceptionHelper.type();
    };
}
