/*
 * Computes Bernoulli numbers as Rational values, using a static cache shared by every instance in
 * which slot i holds B(2i). The first constructor call seeds B(0) = 1 and B(2) = 1/6. at(n)
 * answers B(1) = -1/2 and any other odd n with zero directly. For even n it fills any missing
 * slots in ascending order through doubleSum before reading slot n/2.
 */
package com.bralatro.common.utils.math;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Bernoulli
{
    private static List<Rational> cache;

    public Bernoulli()
    {
        if (cache == null)
        {
            cache = new ArrayList<Rational>();
            cache.add(Rational.ONE);
            cache.add(new Rational(1, 6));
        }
    }

    protected void set(int n, Rational v)
    {
        // Skipped slots are padded with zero so that B(n) always lands in slot n/2. Example:
        // set(8, v) on a two-slot cache adds ZERO at slots 2 and 3, then v at slot 4.
        int index = n / 2;
        if(index < cache.size())
            cache.set(index, v);
        else
        {
            while(cache.size() < index)
                cache.add(Rational.ZERO);
            cache.add(v);
        }
    }

    public Rational at(int n)
    {
        if(n == 1)
            return new Rational(-1, 2);
        else if (n % 2 != 0)
            return Rational.ZERO;

        int C_idx = n / 2;
        if (cache.size() <= C_idx)
        {
            // The loop starts at the first even n with no slot, so each new value is appended
            // directly after the last filled slot.
            for (int j = 2 * cache.size(); j <= n; j += 2)
                set(j, doubleSum(j));
        }
        return cache.get(C_idx);
    }

    // Computes B_n with the double-sum formula over binomial-weighted powers.
    private Rational doubleSum(int n)
    {
        Rational B_n = Rational.ZERO;
        for(int k = 0; k <= n; k++)
        {
            Rational Sum = Rational.ZERO;
            BigInteger C = BigInteger.ONE;
            // The inner sum is Σ (-1)^J·C(k,J)·J^n for J = 0..k. It is then divided by k+1 and
            // added to B_n.
            for(int J = 0; J <= k; J++)
            {
                BigInteger J_n = new BigInteger(Integer.toString(J)).pow(n);
                if(J % 2 == 0)
                    Sum = Sum.add(C.multiply(J_n));
                else
                    Sum = Sum.subtract(C.multiply(J_n));
                // This steps C from C(k,J) to C(k,J+1) = C(k,J)·(k−J)/(J+1), and the division is
                // exact. Example: for k = 3, C runs 1, 3, 3, 1, then 0.
                C = C.multiply(new BigInteger(Integer.toString(k - J))).divide(new BigInteger(Integer.toString(J + 1)));
            }
            B_n = B_n.add(Sum.divide(new BigInteger(Integer.toString(k + 1))));
        }
        return B_n;
    }
}
