/*
 * Pairs a name with a Process object reference; both fields are public and start null.
 */
package com.gallerel.corba.IT_Activation;

public final class ProcessEntry implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;

  public Process the_process  = null;

  public ProcessEntry ()
  {

  }

  public ProcessEntry (String name, Process the_process )
  {

        this.name  = name ;
        this.the_process  = the_process ;

  }
}
