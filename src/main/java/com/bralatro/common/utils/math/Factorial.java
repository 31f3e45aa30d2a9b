/*
 * Returns n! from a static cache shared by all instances, in which slot k holds k! as an Ifactor.
 * The first constructor call seeds slots 0 and 1 with Ifactor.ONE.
 */
package com.bralatro.common.utils.math;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Factorial
{

    protected static List<Ifactor> cache;

    public Factorial()
    {
        if(cache == null)
        {
            cache = new ArrayList<Ifactor>();
            cache.add(Ifactor.ONE);
            cache.add(Ifactor.ONE);
        }
    }


    public BigInteger at(int n) { growto(n); return cache.get(n).n; }

    public Ifactor toIfactor(int n) { growto(n); return cache.get(n); }

    private void growto(int n)
    {
        Ifactor P, T;
        int k;

        // Grows one slot at a time by multiplying the last entry by Ifactor(k+1). Example: for n =
        // 3, starting from [1, 1], it appends 2 and then 6.
        while(cache.size() <= n)
        {
            k = cache.size() - 1;
            T = cache.get(k);
            P = new Ifactor(k + 1);
            P = T.multiply(P);
            cache.add(P);
        }
    }
}
