package org.bouncycastle.pqc.crypto.sqisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import org.junit.Test;

public class QuatIdealsTest
{
    private final QuatTestSupport s = new QuatTestSupport();

    @Test
    public void randomIdealOfPrimeNormHasItsGeneratorAndReducedBasis()
    {
        QuatIdeal idl = s.randomPrimeIdeal(40);
        assertTrue(idl.norm.v.isProbablePrime(40));
        QuatAlgElem gen = new QuatAlgElem();
        s.ideals.oddInertGen(gen, idl);
        assertTrue(QuatTestSupport.inIdeal(idl, gen));
        BigInteger[] n = s.nrd(gen);
        assertEquals(BigInteger.ZERO, n[0].mod(idl.norm.v));

        QuatLattice red = new QuatLattice();
        s.lat.idealReduceBasis(red, idl);
        BigInteger first = null;
        for (int j = 0; j < 4; j++)
        {
            QuatAlgElem c = QuatTestSupport.column(red, j);
            assertTrue(QuatTestSupport.inIdeal(idl, c));
            BigInteger[] cn = s.nrd(c);
            assertEquals(BigInteger.ONE, cn[1]);
            first = first == null ? cn[0] : first;
            assertTrue(first.compareTo(cn[0]) <= 0);
        }
        // a reduced element has norm about N sqrt(p), far below the generator's N^2
        assertTrue(first.divide(idl.norm.v).bitLength() <= s.p.bitLength() / 2 + 4);
    }

    @Test
    public void intersectionHasTheProductNormAndLiesInBoth()
    {
        QuatIdeal i1 = s.randomPrimeIdeal(20), i2 = s.randomPrimeIdeal(24), i = new QuatIdeal();
        s.ideals.intersectO0(i, i1, i2, null);
        assertEquals(i1.norm.v.multiply(i2.norm.v), i.norm.v);
        QuatAlgElem gen = new QuatAlgElem();
        s.ideals.oddInertGen(gen, i);
        assertTrue(QuatTestSupport.inIdeal(i1, gen));
        assertTrue(QuatTestSupport.inIdeal(i2, gen));
        assertFalse(QuatTestSupport.inIdeal(i2, QuatTestSupport.column(lattice(i1), 0)));
    }

    private QuatLattice lattice(QuatIdeal idl)
    {
        QuatLattice l = new QuatLattice();
        s.lat.idealReduceBasis(l, idl);
        return l;
    }

    @Test
    public void idealOfAnElementContainsItWithOddAndEvenNorm()
    {
        // gamma = x + y i + z j + t k of norm 2^5 * q from representInteger
        QuatAlgElem gamma = new QuatAlgElem();
        BigInteger q = BigInteger.probablePrime(90, s.rnd);
        assertTrue(s.lat.representInteger(gamma, QuatTestSupport.ibz(q.shiftLeft(5)), s.dom));
        assertEquals(q.shiftLeft(5), s.nrd(gamma)[0]);
        QuatIdeal odd = new QuatIdeal();
        QuatAlgElem gi = new QuatAlgElem();
        s.ideals.createO0Odd(odd, gi, gamma, QuatTestSupport.ibz(q));
        assertEquals(q, odd.norm.v);
        assertTrue(QuatTestSupport.inIdeal(odd, gamma));

    }

    @Test
    public void powerOfTwoAndInertNorms()
    {
        // (2 x0 + x3 + (2 x1 + x2) i + x2 j + x3 k) / 2 in O0 with x2 odd, x3 even and norm 0 mod 32
        BigInteger x2 = BigInteger.valueOf(12345), x3 = BigInteger.valueOf(678), x0 = null, x1 = null;
        for (int a = 0; a < 64 && x0 == null; a++)
        {
            for (int b = 0; b < 32 && x0 == null; b++)
            {
                BigInteger n4 = BigInteger.valueOf(2 * a).add(x3).pow(2).add(BigInteger.valueOf(2 * b).add(x2).pow(2))
                    .add(s.p.multiply(x2.pow(2).add(x3.pow(2))));
                if (n4.mod(BigInteger.valueOf(128)).signum() == 0)
                {
                    x0 = BigInteger.valueOf(a);
                    x1 = BigInteger.valueOf(b);
                }
            }
        }
        QuatAlgElem gamma = new QuatAlgElem();
        s.arith.elemSet(gamma, 2, 0, 0, 0, 0);
        gamma.coord[0].assign(x0.shiftLeft(1).add(x3));
        gamma.coord[1].assign(x1.shiftLeft(1).add(x2));
        gamma.coord[2].assign(x2);
        gamma.coord[3].assign(x3);
        QuatIdeal two = new QuatIdeal();
        assertTrue(s.ideals.createO0PowTwo(two, gamma, QuatTestSupport.ibz(32)));
        assertEquals(BigInteger.valueOf(32), two.norm.v);
        assertTrue(QuatTestSupport.inIdeal(two, gamma));
        QuatIdeal inert = new QuatIdeal();

        // integral elements of even norm lie in (1 + i) O0: the factors of two are divided out and
        // a valid inert ideal of smaller norm remains
        for (int t = 0; t < 10; t++)
        {
            BigInteger q = BigInteger.probablePrime(90, s.rnd);
            assertTrue(s.lat.representInteger(gamma, QuatTestSupport.ibz(q.shiftLeft(5)), s.dom));
            s.ideals.createO0Inert(inert, gamma, QuatTestSupport.ibz(q.shiftLeft(5)));
            QuatAlgElem gen = new QuatAlgElem();
            s.ideals.oddInertGen(gen, inert);
            assertEquals(BigInteger.ZERO, q.shiftLeft(5).mod(inert.norm.v));
            assertEquals(BigInteger.ZERO, s.nrd(gen)[0].mod(inert.norm.v));
        }
    }

    @Test
    public void shortestEquivalentIdealHasSmallNorm()
    {
        QuatIdeal idl = s.randomPrimeIdeal(60), eq = new QuatIdeal();
        QuatAlgElem gen = new QuatAlgElem(), n1 = new QuatAlgElem();
        s.ideals.shortestEquivalent(gen, n1, eq, idl, s.dom);
        assertTrue(eq.norm.v.bitLength() <= s.p.bitLength() / 2 + 4);
        // n1 lies in the input ideal, and its norm is N(I) times the new norm
        assertTrue(QuatTestSupport.inIdeal(idl, n1));
        BigInteger[] n = s.nrd(n1);
        assertEquals(idl.norm.v.multiply(eq.norm.v), n[0].divide(n[1]));
        // x is kept in the lower half of [0, N)
        assertTrue(eq.x.v.shiftLeft(1).compareTo(eq.norm.v) <= 0);
    }

    @Test
    public void productLatticeSamplesHaveNormDivisibleByBothNorms()
    {
        // lpp = I1 cap I2, then an equivalent ideal of prime norm; chi2 is sampled from lpp lpe
        QuatIdeal i1 = s.randomPrimeIdeal(20), i2 = s.randomPrimeIdeal(24), lpe = s.randomPrimeIdeal(22);
        QuatIdeal lpp = new QuatIdeal();
        QuatAlgElem x = new QuatAlgElem();
        Ibz chi = new Ibz();
        assertTrue(s.ideals.responseElement(lpp, x, chi, null, i2, i1, null, lpe, s.dom, 50));
        assertTrue(lpp.norm.v.isProbablePrime(40));
        QuatLattice prod = new QuatLattice();
        s.ideals.mulO0(prod, lpp, lpe);
        BigInteger n = lpp.norm.v.multiply(lpe.norm.v);
        assertEquals(n.shiftLeft(1), prod.basis[0][0].v);
        BigInteger[] nx = s.nrd(x);
        assertEquals(n.multiply(chi.v), nx[0].divide(nx[1]));
        assertTrue(chi.v.bitLength() <= 50);
        // a ball of radius 2^0 - 1, too small for any nonzero element of norm >= N
        assertFalse(s.ideals.responseElement(lpp, x, chi, null, i2, i1, null, lpe, s.dom, 0));
    }
}
