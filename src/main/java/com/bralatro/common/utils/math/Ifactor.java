package com.bralatro.common.utils.math;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A non-negative integer together with its prime factorisation. primeexp lists the factors as
 * pairs, prime then exponent, in increasing order of the primes: 12 is [2, 2, 3, 1]. 0 and 1 have
 * no factors.
 */
public class Ifactor
{
    public static final Ifactor ONE = new Ifactor(1);

    /**
     * The number itself.
     */
    public BigInteger n;
    /**
     * Alternating primes and exponents.
     */
    public List<Integer> primeexp;

    public Ifactor(int number)
    {
        this(BigInteger.valueOf(number));
    }

    /**
     * Factorises by trial division, which suits the small numbers these helpers are used with.
     */
    public Ifactor(BigInteger number)
    {
        if(number.signum() < 0)
            throw new ArithmeticException("Cannot factor negative " + number);
        n = number;
        primeexp = new ArrayList<Integer>();
        if(number.compareTo(BigInteger.ONE) <= 0)
            return;
        BigInteger rest = number;
        BigInteger p = BigInteger.valueOf(2);
        while(p.multiply(p).compareTo(rest) <= 0)
        {
            int exp = 0;
            while(rest.mod(p).signum() == 0)
            {
                rest = rest.divide(p);
                exp++;
            }
            if(exp > 0)
            {
                primeexp.add(p.intValue());
                primeexp.add(exp);
            }
            p = p.equals(BigInteger.valueOf(2)) ? BigInteger.valueOf(3) : p.add(BigInteger.valueOf(2));
        }
        // Whatever is left above 1 is a prime larger than the square root of the rest.
        if(rest.compareTo(BigInteger.ONE) > 0)
        {
            primeexp.add(rest.intValue());
            primeexp.add(1);
        }
    }

    private Ifactor(BigInteger number, List<Integer> primeexp)
    {
        this.n = number;
        this.primeexp = primeexp;
    }

    /**
     * Adds the exponents of the two factorisations, so nothing is factorised again.
     */
    public Ifactor multiply(Ifactor other)
    {
        List<Integer> merged = new ArrayList<Integer>();
        int i = 0;
        int j = 0;
        while(i < primeexp.size() || j < other.primeexp.size())
        {
            if(j >= other.primeexp.size() || (i < primeexp.size() && primeexp.get(i) < other.primeexp.get(j)))
            {
                merged.add(primeexp.get(i));
                merged.add(primeexp.get(i + 1));
                i += 2;
            }
            else if(i >= primeexp.size() || other.primeexp.get(j) < primeexp.get(i))
            {
                merged.add(other.primeexp.get(j));
                merged.add(other.primeexp.get(j + 1));
                j += 2;
            }
            else
            {
                merged.add(primeexp.get(i));
                merged.add(primeexp.get(i + 1) + other.primeexp.get(j + 1));
                i += 2;
                j += 2;
            }
        }
        return new Ifactor(n.multiply(other.n), merged);
    }

    /**
     * The sum of all divisors, from the product of (p^(e+1) - 1) / (p - 1) over the factors. For
     * 12 that is 7 · 4 = 28.
     */
    public Ifactor sigma()
    {
        BigInteger sum = BigInteger.ONE;
        for(int k = 0; k < primeexp.size(); k += 2)
        {
            BigInteger p = BigInteger.valueOf(primeexp.get(k));
            int e = primeexp.get(k + 1);
            sum = sum.multiply(p.pow(e + 1).subtract(BigInteger.ONE).divide(p.subtract(BigInteger.ONE)));
        }
        return new Ifactor(sum);
    }

    /**
     * All positive divisors in increasing order, 1 and the number itself included. 0 has none.
     */
    public List<BigInteger> divisors()
    {
        List<BigInteger> result = new ArrayList<BigInteger>();
        if(n.signum() == 0)
            return result;
        result.add(BigInteger.ONE);
        for(int k = 0; k < primeexp.size(); k += 2)
        {
            BigInteger p = BigInteger.valueOf(primeexp.get(k));
            int e = primeexp.get(k + 1);
            int size = result.size();
            BigInteger power = BigInteger.ONE;
            for(int x = 1; x <= e; x++)
            {
                power = power.multiply(p);
                for(int d = 0; d < size; d++)
                    result.add(result.get(d).multiply(power));
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * The square-free core: the product of the primes with an odd exponent. For 12 = 2²·3 it is 3.
     */
    public BigInteger core()
    {
        BigInteger result = BigInteger.ONE;
        for(int k = 0; k < primeexp.size(); k += 2)
        {
            if(primeexp.get(k + 1) % 2 != 0)
                result = result.multiply(BigInteger.valueOf(primeexp.get(k)));
        }
        return result;
    }

    @Override
    public String toString()
    {
        return n.toString();
    }
}
