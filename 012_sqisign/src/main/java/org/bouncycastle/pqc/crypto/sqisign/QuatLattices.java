package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Lattices of the maximal order O0 = Z[i] + Z[i] (i + j) / 2, whose Z-basis is 1, i, (i + j) / 2,
 * (1 + k) / 2, and of its left ideals.
 */
final class QuatLattices
{
    private static final int MAX_TRIES = 100000;

    private final QuatArith arith;
    private final LllDim2 lll;
    private final BigInteger p;

    QuatLattices(QuatArith arith, LllDim2 lll, Ibz p)
    {
        this.arith = arith;
        this.lll = lll;
        this.p = p.v;
    }

    /** Coordinates of e on the O0 basis, each times d (the denominator of e). */
    private static BigInteger[] o0Scaled(QuatAlgElem e)
    {
        BigInteger c0 = e.coord[0].v, c1 = e.coord[1].v, c2 = e.coord[2].v, c3 = e.coord[3].v;
        return new BigInteger[]{c0.subtract(c3), c1.subtract(c2), c2.shiftLeft(1), c3.shiftLeft(1)};
    }

    /** Coordinates of e on the O0 basis; e must lie in O0. */
    void changeToO0Basis(Ibz[] out, QuatAlgElem e)
    {
        BigInteger[] x = o0Scaled(e);
        for (int i = 0; i < 4; i++)
        {
            out[i].assign(x[i].divide(e.denom.v));
        }
    }

    /**
     * Reduces e modulo n O0: each O0 coordinate is taken mod n. The result has denominator 2. A
     * denominator of e that does not divide its coordinates is inverted mod n.
     */
    void modO0(QuatAlgElem out, QuatAlgElem in, Ibz n)
    {
        BigInteger[] x = o0Scaled(in);
        BigInteger d = in.denom.v, m = n.v;
        for (int i = 0; i < 4; i++)
        {
            BigInteger[] qr = x[i].divideAndRemainder(d);
            x[i] = qr[1].signum() == 0 ? qr[0].mod(m) : x[i].multiply(d.modInverse(m)).mod(m);
        }
        out.coord[0].assign(x[0].shiftLeft(1).add(x[3]));
        out.coord[1].assign(x[1].shiftLeft(1).add(x[2]));
        out.coord[2].assign(x[2]);
        out.coord[3].assign(x[3]);
        out.denom.assign(BigInteger.valueOf(2));
    }

    /**
     * A reduced basis of the ideal: Z[i]-generators N and x + y i + (i + j) / 2, reduced as a rank-2
     * Z[i]-lattice. Column 0 is a shortest element.
     */
    void idealReduceBasis(QuatLattice out, QuatIdeal idl)
    {
        QuatLattice u = new QuatLattice();
        BigInteger n2 = idl.norm.v.shiftLeft(1), x2 = idl.x.v.shiftLeft(1);
        BigInteger y2 = idl.y.v.shiftLeft(1).add(BigInteger.ONE);
        BigInteger[][] b = {
            {n2, BigInteger.ZERO, x2, y2.negate()},
            {BigInteger.ZERO, n2, y2, x2},
            {BigInteger.ZERO, BigInteger.ZERO, BigInteger.ONE, BigInteger.ZERO},
            {BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ONE}};
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                u.basis[i][j].assign(b[i][j]);
            }
        }
        u.denom.assign(BigInteger.valueOf(2));
        lll.reduceO0Ideal(out, u, n2.bitLength() + 2);
    }

    /**
     * An element x + y i + z j + t k of O0 of reduced norm n: z and t are drawn at random and the
     * rest is written as a sum of two squares when it is a prime = 1 mod 4 (or 1 or 2).
     */
    boolean representInteger(QuatAlgElem out, Ibz n, SQIsignPrng.Domain prng)
    {
        Ibz x = new Ibz(), y = new Ibz(), rest = new Ibz();
        BigInteger zMax = n.v.divide(p).sqrt();
        for (int tries = 0; tries < MAX_TRIES && n.v.signum() > 0; tries++)
        {
            BigInteger z = prng.below(zMax.add(BigInteger.ONE));
            BigInteger left = n.v.subtract(p.multiply(z.pow(2)));
            BigInteger t = prng.below(left.divide(p).sqrt().add(BigInteger.ONE));
            rest.assign(left.subtract(p.multiply(t.pow(2))));
            boolean ok;
            if (rest.v.equals(BigInteger.ONE) || rest.v.signum() == 0)
            {
                x.assign(rest.v);
                y.assign(BigInteger.ZERO);
                ok = true;
            }
            else
            {
                ok = arith.cornacchiaPrime(x, y, rest);
            }
            if (ok)
            {
                out.coord[0].assign(x.v);
                out.coord[1].assign(y.v);
                out.coord[2].assign(z);
                out.coord[3].assign(t);
                out.denom.assign(BigInteger.ONE);
                return true;
            }
        }
        return false;
    }

    /**
     * A random nonzero element x of the lattice (a left O0-ideal whose columns 0 and 2 generate it
     * over Z[i]) with nrd(x) at most bound times the ideal norm. chi receives nrd(x) / norm.
     * False when none is found.
     */
    boolean sampleFromBall(QuatAlgElem x, Ibz chi, QuatLattice lattice, Ibz bound, SQIsignPrng.Domain prng)
    {
        QuatLattice red = new QuatLattice();
        lll.reduceO0Ideal(red, lattice, lattice.basis[0][0].v.bitLength() + 2);
        BigInteger[][] b = new BigInteger[4][4];
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                b[i][j] = red.basis[i][j].v;
            }
        }
        // Z[i]-determinant of the generators (z0a, z1a), (z0b, z1b): its modulus is 2 N for
        // denominator 2, since O0 itself gives 2.
        BigInteger dr = b[0][0].multiply(b[2][2]).subtract(b[1][0].multiply(b[3][2]))
            .subtract(b[0][2].multiply(b[2][0]).subtract(b[1][2].multiply(b[3][0])));
        BigInteger di = b[0][0].multiply(b[3][2]).add(b[1][0].multiply(b[2][2]))
            .subtract(b[0][2].multiply(b[3][0]).add(b[1][2].multiply(b[2][0])));
        BigInteger den2 = red.denom.v.pow(2);
        BigInteger norm = dr.pow(2).add(di.pow(2)).sqrt().shiftLeft(1).divide(den2);
        BigInteger radius = bound.v.multiply(norm).multiply(den2);
        BigInteger r0 = radius.divide(scaledNorm(b, 0)).sqrt();
        BigInteger r2 = radius.divide(scaledNorm(b, 2)).sqrt();
        BigInteger[] c = new BigInteger[4];
        for (int tries = 0; tries < MAX_TRIES && r0.add(r2).signum() > 0; tries++)
        {
            for (int k = 0; k < 4; k++)
            {
                BigInteger r = k < 2 ? r0 : r2;
                c[k] = prng.below(r.shiftLeft(1).add(BigInteger.ONE)).subtract(r);
            }
            BigInteger[] v = new BigInteger[4];
            for (int i = 0; i < 4; i++)
            {
                v[i] = BigInteger.ZERO;
                for (int k = 0; k < 4; k++)
                {
                    v[i] = v[i].add(b[i][k].multiply(c[k]));
                }
            }
            BigInteger nv = v[0].pow(2).add(v[1].pow(2)).add(p.multiply(v[2].pow(2).add(v[3].pow(2))));
            if (nv.signum() > 0 && nv.compareTo(radius) <= 0)
            {
                for (int i = 0; i < 4; i++)
                {
                    x.coord[i].assign(v[i]);
                }
                x.denom.assign(red.denom.v);
                chi.assign(nv.divide(den2.multiply(norm)));
                return true;
            }
        }
        return false;
    }

    private BigInteger scaledNorm(BigInteger[][] b, int col)
    {
        return b[0][col].pow(2).add(b[1][col].pow(2)).add(p.multiply(b[2][col].pow(2).add(b[3][col].pow(2))))
            .max(BigInteger.ONE);
    }
}
