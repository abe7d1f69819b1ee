/*
 * Keeps an unordered set of subjects and finds the one whose login list accepts a given user name
 * and password.
 */
package com.gallerel.security.securitydomains.internal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SubjectList
{

    Set subjectList = new HashSet();

    /**
     * Default constructor.
     */
    public SubjectList()
    {
        subjectList = new HashSet();
    }

    public void addSubject(Subject subject)
    {
        subjectList.add(subject);
    }

    public Subject findSubjectUserNamePassword(
        String userName,
        String password)
    {
        // Returns the first subject in hash-set iteration order that accepts the credentials, or
        // null when none does; if several match, the set does not define which one wins.
        for (Iterator iter = subjectList.iterator(); iter.hasNext(); /**/)
        {

            Subject subject = (Subject)iter.next();
            if (subject.containsUserNamePassword(userName, password))
                return subject;
        }
        return null;
    }
}
