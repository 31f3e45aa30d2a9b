package com.bralatro.common.utils.math;

import java.math.BigInteger;

/**
 * An exact fraction of two BigIntegers, always kept in lowest terms with a positive denominator.
 * Immutable: every operation returns a new value.
 */
public class Rational
{
    public static final Rational ZERO = new Rational(0, 1);
    public static final Rational ONE = new Rational(1, 1);

    /**
     * Numerator.
     */
    private final BigInteger a;
    /**
     * Denominator, never zero or negative.
     */
    private final BigInteger b;

    public Rational(int a, int b)
    {
        this(BigInteger.valueOf(a), BigInteger.valueOf(b));
    }

    private Rational(BigInteger a, BigInteger b)
    {
        if(b.signum() == 0)
            throw new ArithmeticException("zero denominator");
        // The sign moves to the numerator, then both are divided by their gcd, so 2/-4 becomes
        // -1/2.
        if(b.signum() < 0)
        {
            a = a.negate();
            b = b.negate();
        }
        BigInteger g = a.gcd(b);
        if(g.signum() != 0 && !g.equals(BigInteger.ONE))
        {
            a = a.divide(g);
            b = b.divide(g);
        }
        this.a = a;
        this.b = b;
    }

    public Rational add(Rational val)
    {
        return new Rational(a.multiply(val.b).add(val.a.multiply(b)), b.multiply(val.b));
    }

    public Rational add(BigInteger val)
    {
        return new Rational(a.add(val.multiply(b)), b);
    }

    public Rational subtract(BigInteger val)
    {
        return new Rational(a.subtract(val.multiply(b)), b);
    }

    public Rational divide(BigInteger val)
    {
        return new Rational(a, b.multiply(val));
    }

    @Override
    public boolean equals(Object other)
    {
        if(!(other instanceof Rational))
            return false;
        Rational r = (Rational) other;
        return a.equals(r.a) && b.equals(r.b);
    }

    @Override
    public int hashCode()
    {
        return 31 * a.hashCode() + b.hashCode();
    }

    @Override
    public String toString()
    {
        return b.equals(BigInteger.ONE) ? a.toString() : a + "/" + b;
    }
}
