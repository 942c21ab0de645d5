package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;
import java.util.Random;

/** Shared set-up of the quaternion tests: p = 3 * 2^64 + 4k - 1, the first such prime. */
class QuatTestSupport
{
    final Random rnd = new Random(7);
    final SQIsignPrng.Domain dom = new SQIsignPrng.Domain(rnd);
    final BigInteger p;
    final Mp mp = new Mp();
    final QuatArith arith;
    final LllDim2 lll2;
    final QuatLattices lat;
    final QuatIdeals ideals;

    QuatTestSupport()
    {
        BigInteger q = BigInteger.valueOf(3).shiftLeft(64).subtract(BigInteger.ONE);
        while (!q.isProbablePrime(40))
        {
            q = q.add(BigInteger.valueOf(4));
        }
        p = q;
        arith = new QuatArith(ibz(p));
        lll2 = new LllDim2(40, new LllConfig(2 * p.bitLength() + 16, p.bitLength()), ibz(p), ibz(p.sqrt()));
        lat = new QuatLattices(arith, lll2, ibz(p));
        ideals = new QuatIdeals(mp, arith, lat, ibz(p), ibz(BigInteger.ONE), 7, 30);
    }

    static Ibz ibz(BigInteger v)
    {
        Ibz r = new Ibz();
        r.assign(v);
        return r;
    }

    static Ibz ibz(long v)
    {
        return ibz(BigInteger.valueOf(v));
    }

    BigInteger[] nrd(QuatAlgElem e)
    {
        Ibz n = new Ibz(), d = new Ibz();
        arith.norm(n, d, e);
        return new BigInteger[]{n.v, d.v};
    }

    QuatIdeal randomPrimeIdeal(int bits)
    {
        QuatIdeal idl = new QuatIdeal();
        ideals.randomIdealO0GivenPrimeNorm(idl, ibz(BigInteger.probablePrime(bits, rnd)), dom);
        return idl;
    }

    /**
     * Membership in the ideal Z[i] N + Z[i] (x + y i + (i + j) / 2): with e = w0 + w1 j, b = 2 w1
     * must be a Gaussian integer and 2 w0 - b (2x + (2y + 1) i) a multiple of 2N.
     */
    static boolean inIdeal(QuatIdeal idl, QuatAlgElem e)
    {
        BigInteger d = e.denom.v;
        BigInteger[] twice = new BigInteger[4];
        for (int k = 0; k < 4; k++)
        {
            BigInteger[] qr = e.coord[k].v.shiftLeft(1).divideAndRemainder(d);
            if (qr[1].signum() != 0)
            {
                return false;
            }
            twice[k] = qr[0];
        }
        BigInteger x2 = idl.x.v.shiftLeft(1), y2 = idl.y.v.shiftLeft(1).add(BigInteger.ONE);
        BigInteger n2 = idl.norm.v.shiftLeft(1);
        BigInteger re = twice[0].subtract(twice[2].multiply(x2).subtract(twice[3].multiply(y2)));
        BigInteger im = twice[1].subtract(twice[2].multiply(y2).add(twice[3].multiply(x2)));
        return re.mod(n2).signum() == 0 && im.mod(n2).signum() == 0;
    }

    /** Column j of a lattice as an element. */
    static QuatAlgElem column(QuatLattice l, int j)
    {
        QuatAlgElem e = new QuatAlgElem();
        for (int i = 0; i < 4; i++)
        {
            e.coord[i].assign(l.basis[i][j].v);
        }
        e.denom.assign(l.denom.v);
        return e;
    }
}
