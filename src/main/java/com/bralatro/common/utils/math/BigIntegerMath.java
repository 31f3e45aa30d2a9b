/*
 * Static integer helpers over BigInteger: binomial coefficients, integer square and n-th roots,
 * least common multiple, and wrappers that build an Ifactor for divisor sums, divisor lists,
 * Euler's totient and core. The root methods start from a floating-point or bit-shift estimate and
 * correct it until the exact floor root is reached.
 */
package com.bralatro.common.utils.math;

import java.math.BigInteger;
import java.util.List;

public class BigIntegerMath
{
    private BigIntegerMath() {}


    /**
     * Builds the falling product n·(n−1)···(n−k+1), then divides it by k, k−1, … down to 2. Each
     * division is exact because a product of k consecutive integers is a multiple of k!. Example:
     * binomial(5,2) gives 5·4 = 20, then 20/2 = 10.
     */
    public static BigInteger binomial(int n, int k)
    {
        if(k == 0)
            return BigInteger.ONE;
        BigInteger b, p, T;
        b = p = BigInteger.valueOf(n);
        T = BigInteger.valueOf(k - 1);
        while(T.compareTo(BigInteger.ONE) >= 0)
        {
            b = b.multiply(p.subtract(T));
            T = T.subtract(BigInteger.ONE);
        }
        k = k - 1;
        T = BigInteger.valueOf(k + 1);
        while(T.compareTo(BigInteger.ONE) > 0)
        {
            b = b.divide(T);
            T = T.subtract(BigInteger.ONE);
        }
        return b;
    }

    public static BigInteger binomial(BigInteger n, BigInteger k)
    {
        if(k.compareTo(BigInteger.ZERO) == 0)
            return BigInteger.ONE;
        // Uses C(n,k) = C(n,n−k) to shorten the loop.
        if(n.subtract(k).compareTo(k) < 0)
            k = n.subtract(k);
        BigInteger T, b = n;
        T = BigInteger.valueOf(2);
        // After the step for T, b equals C(original n, T), so every divide is exact. Example:
        // C(6,4) becomes C(6,2): b = 6, then 6·5/2 = 15.
        while(T.compareTo(k) <= 0)
        {
            n = n.subtract(BigInteger.ONE);
            b = b.multiply(n).divide(T);
            T = T.add(BigInteger.ONE);
        }
        return b;
    }

    /**
     * sigma and divisors factor the absolute value, so a negative argument gives the same result
     * as its magnitude.
     */
    public static BigInteger sigma(int n) { return new Ifactor(Math.abs(n)).sigma().n; }

    public static List<BigInteger> divisors(BigInteger n) { return new Ifactor(n.abs()).divisors(); }

    public static BigInteger sigma(BigInteger n) { return new Ifactor(n.abs()).sigma().n; }

    public static BigInteger eulerPhi(int i) { return eulerPhi(BigInteger.valueOf(i)); }


    public static BigInteger eulerPhi(BigInteger i)
    {
        if(i.compareTo(BigInteger.ZERO) <= 0)
            throw new ArithmeticException("negative argument " + i + " of EulerPhi");
        Ifactor j = new Ifactor(i);
        if(i.compareTo(BigInteger.ONE) > 0)
        {
            // Each even-indexed primeexp entry is taken as a prime l, and i is multiplied by
            // (l−1)/l. l still divides i at that point, so the division is exact. Example: for 12,
            // 12·1/2 = 6, then 6·2/3 = 4.
            for(int k = 0; k < j.primeexp.size(); k += 2)
            {
                BigInteger l = new BigInteger(j.primeexp.get(k).toString());
                i = i.multiply(l.subtract(BigInteger.ONE)).divide(l);
            }
        }
        return i;
    }


    public static int isqrt(int i)
    {
        if(i < 0)
            throw new ArithmeticException("Negative argument " + i);
        return (int) Math.round(Math.floor(Math.sqrt(i)));
    }


    public static long isqrt(long i)
    {
        if(i < 0)
            throw new ArithmeticException("Negative argument " + i);
        long r = Math.round(Math.floor(Math.sqrt(i)));
        // The double estimate is corrected downward and upward. Comparing r with i/r instead of
        // r·r with i keeps the test from overflowing a long. Example: for i = 15, r starts at 3,
        // and 4 > 15/4 = 3 blocks the upward step, so the result is 3.
        while(r > 0 && r > i / r)
            r--;
        while(r + 1 <= i / (r + 1))
            r++;
        return r;
    }

    public static BigInteger isqrt(BigInteger i)
    {
        if(i.compareTo(BigInteger.ZERO) < 0)
            throw new ArithmeticException("Negative argument " + i.toString());
        BigInteger root, D;
        int k = i.bitLength();
        if(k > 120)
            root = i.shiftRight(k / 2 - 1);
        else
        {
            double d = Math.sqrt(i.doubleValue());
            root = new BigInteger(Long.toString(Math.round(d)));
        }
        // The loop stops when root² ≤ i < (root+1)². T equals (root+1)² − 4·root = (root−1)², so a
        // root that is exactly one too high is stepped down at once. Otherwise root moves by
        // (root² − i)/root/2. Example: for i = 10 the estimate is 3, and 9 ≤ 10 < 16, so 3 is
        // returned.
        for(D = BigInteger.valueOf(2);;)
        {
            BigInteger t = root.pow(2);
            BigInteger r = root.add(BigInteger.ONE).pow(2);
            if(t.compareTo(i) <= 0 && r.compareTo(i) > 0)
                break;
            BigInteger T = r.subtract(root.shiftLeft(2));
            if(T.compareTo(i) <= 0 && t.compareTo(i) > 0)
            {
                root = root.subtract(BigInteger.ONE);
                break;
            }
            root = root.subtract(t.subtract(i).divide(root).divide(D));
        }
        return root;
    }


    public static BigInteger iroot(BigInteger i, int n)
    {
        if(i.compareTo(BigInteger.ZERO) < 0)
            throw new ArithmeticException("Negative argument " + i.toString());
        if(n < 1)
            throw new ArithmeticException("Non-positive argument " + n);
        BigInteger N = BigInteger.valueOf(n);
        BigInteger root;
        int k = i.bitLength();
        if(k > 120)
            root = i.shiftRight(k / n - 1);
        else
        {
            double d = Math.pow(i.doubleValue(), 1 / (double) (n));
            root = new BigInteger(Long.toString(Math.round(d)));
        }
        // Uses the same scheme for the n-th root. It accepts root when root^n ≤ i < (root+1)^n,
        // steps back one when (root−1)^n ≤ i < root^n, and otherwise subtracts (root^n −
        // i)/root^(n−1)/n. Example: for i = 30 and n = 3 the estimate is 3, and 27 ≤ 30 < 64.
        for(;;)
        {
            BigInteger t = root.pow(n);
            BigInteger r = root.add(BigInteger.ONE).pow(n);
            if(t.compareTo(i) <= 0 && r.compareTo(i) > 0)
                break;
            BigInteger Troot = root.subtract(BigInteger.ONE).pow(n);
            if(Troot.compareTo(i) <= 0 && t.compareTo(i) > 0)
            {
                root = root.subtract(BigInteger.ONE);
                break;
            }
            BigInteger nroot = root.pow(n - 1);
            root = root.subtract(t.subtract(i).divide(nroot).divide(N));
        }
        return root;
    }


    public static BigInteger core(BigInteger i)
    {
        if(i.compareTo(BigInteger.ZERO) < 0)
            throw new ArithmeticException("Negative argument " + i);
        Ifactor o = new Ifactor(i);
        return o.core();
    }


    public static BigInteger lcm(BigInteger a, BigInteger b)
    {
        // Returns |a·b|/gcd. If both arguments are zero, gcd is zero and divide throws
        // ArithmeticException.
        BigInteger G = a.gcd(b);
        return a.multiply(b).abs().divide(G);
    }

}
