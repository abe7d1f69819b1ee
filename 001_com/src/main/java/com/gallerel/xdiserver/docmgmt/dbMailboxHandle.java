/*
 * Builds a mailbox from just a repository and a name, skipping the full attribute constructor.
 */
package com.gallerel.xdiserver.docmgmt;

public class dbMailboxHandle extends dbMailbox
{

    public dbMailboxHandle( dbRepository repository,
			    String name)
    {
	repository_ = repository;
	name_ = name;
    }
}
