/*
 * Routes a client to one profile chosen at random; zero or one profiles come back unchanged.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_IOR.Profile;

import java.util.Random;

public class RandomLoadBalancer implements LoadBalancer
{
        public Profile[] route_client(Profile profiles[])
        {
            if (profiles.length <= 1)
                    return profiles;
            Profile selected[] = new Profile[1];
            // nextInt() % n lies between -(n-1) and n-1, so abs gives an index from 0 to n-1.
            int which = Math.abs(new Random().nextInt() % profiles.length);
            selected[0] = profiles[which];
            return selected;
        }
}
