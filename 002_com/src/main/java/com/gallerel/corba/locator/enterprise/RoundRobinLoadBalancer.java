/*
 * Routes successive calls to successive profiles, wrapping at the end; zero or one profiles come
 * back unchanged.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_IOR.Profile;

public class RoundRobinLoadBalancer implements LoadBalancer
{
        private int m_last_selected = 0;
        public Profile[] route_client(Profile profiles[])
        {
            if (profiles.length <= 1)
                    return profiles;
            Profile selected[] = new Profile[1];
            // Reducing by the current length keeps the index in range even if the list shrinks;
            // with 3 profiles, calls pick 0, 1, 2, 0.
            m_last_selected = m_last_selected % profiles.length;
            selected[0] = profiles[m_last_selected];
            m_last_selected++;
            return selected;
        }
}
