/*
 * Builds and combines ideals of O0, each stored compactly as a norm with two residues x and y.
 * From these, oddInertGen rebuilds the generator (2x + (2y+1)·e1 + e2)/2, where e1 and e2 are the
 * second and third coordinates. Elements are split into two coordinate pairs handled as Gaussian
 * integers, so gcds, products and inverses of those pairs give the ideal data. Odd norms go
 * through createO0Odd and createO0InertOdd, powers of two through createO0PowTwo, and
 * createO0Inert joins the two with intersectO0 by CRT. The random and enumeration methods draw
 * from the passed prng until a norm test passes. responseElement chains intersection, coprime
 * reduction, mulO0 and ball sampling, using helpers, prime and constants fixed at construction.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import org.bouncycastle.util.Integers;

final class QuatIdeals
{
    private final Mp mp;
    private final QuatArith arith;
    private final QuatLattices lat;
    /**
     * Prime used in the bit-length bounds and in randomIdealO0GivenPrimeNorm; that method and
     * smallEquivalentCoprimeEnumeration shadow it with a parameter or local of the same name.
     */
    private final Ibz p;
    /**
     * Multiplies the target norm in randomIdealO0GivenArbitraryOddNorm before that norm is
     * represented.
     */
    private final Ibz primeCofactor;
    /**
     * Range bound for each random coefficient in the enumeration; its bit length also enters the
     * coordinate bounds there.
     */
    private final int equivBoundCoeff;
    /**
     * Iteration count for the probabilistic prime test used when a prime quotient norm is
     * required.
     */
    private final int primalityNumIter;

    QuatIdeals(Mp mp, QuatArith arith, QuatLattices lat, Ibz p,
               Ibz primeCofactor, int equivBoundCoeff, int primalityNumIter)
    {
        this.mp = mp;
        this.arith = arith;
        this.lat = lat;
        this.p = p;
        this.primeCofactor = primeCofactor;
        this.equivBoundCoeff = equivBoundCoeff;
        this.primalityNumIter = primalityNumIter;
    }

    /**
     * Returns coordinates 0 and 1 as a new two-element array holding the same Ibz objects, a
     * Gaussian-integer view of the element; high does the same for coordinates 2 and 3.
     */
    private static Ibz[] low(QuatAlgElem e)
    {
        return new Ibz[]{e.coord[0], e.coord[1]};
    }

    private static Ibz[] high(QuatAlgElem e)
    {
        return new Ibz[]{e.coord[2], e.coord[3]};
    }

    /**
     * Stores an ideal as (norm, x, y) and bounds x and y by the norm's bit length; the callers
     * here pass residues already reduced modulo n.
     */
    void xynToInertIdeal(QuatIdeal idl, Ibz x, Ibz y, Ibz n)
    {
        mp.copy(idl.norm, n);
        mp.copy(idl.x, x);
        mp.copy(idl.y, y);
        mp.setBound(idl.x, idl.norm.bitlen);
        mp.setBound(idl.y, idl.norm.bitlen);
    }

    /**
     * Denominator 2 and coordinate 2 set to 1, then coordinate 0 becomes 2x and coordinate 1
     * becomes 2y+1, e.g. x=3, y=1 gives (6, 3, 1, 0)/2.
     */
    void oddInertGen(QuatAlgElem gen, QuatIdeal idl)
    {
        arith.elemSet(gen, 2, 0, 0, 1, 0);
        mp.add(gen.coord[0], idl.x, idl.x);
        mp.add(gen.coord[1], idl.y, idl.y);
        mp.add(gen.coord[1], gen.coord[1], Mp.CONST_ONE);
    }

    void createO0InertOdd(QuatIdeal idl, QuatAlgElem alpha, Ibz n)
    {
        Ibz g = new Ibz(), nAlpha = new Ibz(), q = new Ibz(), x = new Ibz(), y = new Ibz();
        Ibz tmp = new Ibz(), nQuo = new Ibz();
        QuatAlgElem gen = new QuatAlgElem(), idlGen = new QuatAlgElem();
        Ibz[] v = Ibz.vec(2);
        arith.elemCopy(gen, alpha);
        // The element is normalized and reduced modulo n in O0, then its denominator is forced to
        // 2 so the coordinates are read as halves.
        arith.normalize(gen);
        lat.modO0(gen, gen, n);
        mp.set(gen.denom, 1, 2);
        // nAlpha is the norm of the last coordinate pair, c2^2 + c3^2, reduced modulo n; e.g.
        // c2=1, c3=1 gives 2.
        mp.mul(g, gen.coord[2], gen.coord[2]);
        mp.mul(tmp, gen.coord[3], gen.coord[3]);
        mp.add(g, g, tmp);
        mp.mod(nAlpha, g, n);
        mp.gcd(g, n, nAlpha);
        if (!Mp.isOne(g))
        {
            // strip the factors shared with the norm of the imaginary part
            mp.copy(nQuo, n);
            // Divides out the gcd with nAlpha until none is left; for n=15 and nAlpha=5 one pass
            // leaves nQuo=3, coprime to 5.
            while (!Mp.isOne(g))
            {
                mp.div(nQuo, tmp, nQuo, g);
                mp.gcd(g, nQuo, nAlpha);
            }
            // Left-multiplies by nQuo + e2 (coordinates (nQuo,0,1,0)), reduces modulo n, then
            // recomputes the norm of the last pair and its gcd with n.
            arith.elemSet(idlGen, 1, 0, 0, 1, 0);
            mp.copy(idlGen.coord[0], nQuo);
            arith.mul(gen, idlGen, gen);
            for (int i = 0; i < 4; i++)
            {
                mp.mod(gen.coord[i], gen.coord[i], n);
            }
            arith.normalize(gen);
            mp.mul(g, gen.coord[2], gen.coord[2]);
            mp.mul(tmp, gen.coord[3], gen.coord[3]);
            mp.add(nAlpha, g, tmp);
            mp.gcd(g, nAlpha, n);
        }
        // idl is written only when that norm is a unit modulo n; otherwise the caller's ideal is
        // left as it was.
        if (Mp.isOne(g))
        {
            // q is the inverse of 2·nAlpha modulo n; with n=5 and nAlpha=2, 2·nAlpha=4 and q=4.
            mp.add(g, nAlpha, nAlpha);
            mp.invmod(q, g, n);
            // Coordinate 3 is negated only around the Gaussian product of the two pairs, then
            // restored so gen is unchanged.
            mp.neg(gen.coord[3], gen.coord[3]);
            arith.gaussianMul(v, low(gen), high(gen));
            mp.neg(gen.coord[3], gen.coord[3]);
            mp.mod(v[0], v[0], n);
            mp.mod(v[1], v[1], n);
            // x = v0·q and y = (v1 - nAlpha)·q, each reduced modulo n.
            mp.mul(g, v[0], q);
            mp.mod(x, g, n);
            mp.sub(g, v[1], nAlpha);
            mp.mod(g, g, n);
            mp.mul(g, g, q);
            mp.mod(y, g, n);
            xynToInertIdeal(idl, x, y, n);
        }
    }

    void createO0Odd(QuatIdeal idl, QuatAlgElem gi, QuatAlgElem n, Ibz nRed)
    {
        Ibz i = new Ibz(), dr = new Ibz(), r = new Ibz();
        Ibz[] v = Ibz.vec(2);
        QuatAlgElem gen = new QuatAlgElem(), genBar = new QuatAlgElem();
        arith.elemCopy(gen, n);
        lat.modO0(gen, gen, nRed);
        arith.normalize(gen);
        mp.set(gen.denom, 1, 2);
        mp.neg(gen.coord[3], gen.coord[3]);
        // Gaussian gcd of (c0, c1) with (c2, -c3), then with nRed itself, giving the shared
        // Gaussian factor v.
        arith.gaussianGcd(v, low(gen), high(gen));
        mp.neg(gen.coord[3], gen.coord[3]);
        arith.elemSet(genBar, 1, 0, 0, 0, 0);
        mp.copy(genBar.coord[0], nRed);
        arith.gaussianGcd(v, v, low(genBar));
        // i holds -v1 so both units (0, 1) and (0, -1) are caught and replaced by 1; i is later
        // reused for the discarded remainder.
        mp.neg(i, v[1]);
        if (Mp.isZero(v[0]) && (Mp.isOne(i) || Mp.isOne(v[1])))
        {
            arith.vec2Set(v, 1, 0);
        }
        // r is the norm v0^2 + v1^2 and dr = nRed / r the norm left for the inert part; e.g.
        // nRed=15 with v=(2,1) gives r=5 and dr=3.
        arith.sumTwoSquares(r, v[0], v[1]);
        mp.div(dr, i, nRed, r);
        // genBar = (v0 - v1·e1)/r inverts v, so the right product removes the factor before the
        // inert ideal is built.
        arith.elemSet(genBar, 1, 0, 0, 0, 0);
        mp.copy(genBar.coord[0], v[0]);
        mp.neg(genBar.coord[1], v[1]);
        mp.copy(genBar.denom, r);
        arith.mul(gen, gen, genBar);
        lat.modO0(gen, gen, nRed);
        arith.normalize(gen);
        createO0InertOdd(idl, gen, dr);
        // gi returns the factor as v0 + v1·e1 with denominator 1; the 1 that elemSet puts in
        // coordinate 1 is overwritten.
        arith.elemSet(gi, 1, 1, 0, 0, 0);
        mp.copy(gi.coord[0], v[0]);
        mp.copy(gi.coord[1], v[1]);
    }

    boolean createO0PowTwo(QuatIdeal idl, QuatAlgElem n, Ibz nRed)
    {
        // Norm 1 yields the fixed ideal (1, 0, 1) and succeeds at once.
        if (Mp.isOne(nRed))
        {
            mp.set(idl.norm, 1, 2);
            mp.set(idl.x, 0, 0);
            mp.set(idl.y, 1, 2);
            return true;
        }
        Ibz q = new Ibz(), r = new Ibz(), z = new Ibz(), x = new Ibz(), y = new Ibz(), tmp = new Ibz();
        Ibz[] oVec = Ibz.vec(4);
        QuatAlgElem alpha = new QuatAlgElem(), invGen = new QuatAlgElem();
        arith.elemCopy(alpha, n);
        arith.normalize(alpha);
        lat.modO0(alpha, alpha, nRed);
        // oVec holds alpha's coordinates in the O0 basis; every parity test below reads them.
        lat.changeToO0Basis(oVec, alpha);
        // equal parities of the last two O0 coordinates need an extra correction step
        if (Mp.isEven(oVec[2]) == Mp.isEven(oVec[3]))
        {
            // Both odd with the first two of opposite parity is corrected by left-multiplying with
            // (e1 + e2)/2; any other equal-parity case returns false without writing idl.
            if (Mp.isOdd(oVec[2]) && Mp.isOdd(oVec[3]) && Mp.isEven(oVec[1]) != Mp.isEven(oVec[0]))
            {
                arith.elemSet(invGen, 2, 0, 1, 1, 0);
                arith.mul(alpha, invGen, alpha);
                arith.normalize(alpha);
                lat.modO0(alpha, alpha, nRed);
                lat.changeToO0Basis(oVec, alpha);
            }
            else
            {
                return false;
            }
        }
        // An odd third coordinate is handled by left-multiplying with e1, the element (0,1,0,0).
        if (Mp.isOdd(oVec[2]))
        {
            arith.elemSet(invGen, 1, 0, 1, 0, 0);
            arith.mul(alpha, invGen, alpha);
            lat.modO0(alpha, alpha, nRed);
            lat.changeToO0Basis(oVec, alpha);
        }
        // z = o2^2 + o3^2 and q is its inverse modulo nRed; tmp keeps o3^2 for y, and r is reused
        // as a temporary.
        mp.mul(z, oVec[2], oVec[2]);
        mp.mul(tmp, oVec[3], oVec[3]);
        mp.add(z, z, tmp);
        mp.gcd(r, z, nRed);
        mp.invmod(q, z, nRed);
        // x = (o0·o2 + o1·o3 + o2·o3)·q and y = (o1·o2 - o0·o3 - o3^2)·q modulo nRed; e.g.
        // oVec=(1,0,0,1), nRed=4 gives q=1, x=0, y=-2 mod 4 = 2.
        mp.mul(x, oVec[0], oVec[2]);
        mp.mul(y, oVec[1], oVec[3]);
        mp.add(x, x, y);
        mp.mul(y, oVec[2], oVec[3]);
        mp.add(x, x, y);
        mp.mod(x, x, nRed);
        mp.mul(x, q, x);
        mp.mod(x, x, nRed);
        mp.mul(y, oVec[1], oVec[2]);
        mp.mul(r, oVec[0], oVec[3]);
        mp.sub(y, y, r);
        mp.sub(y, y, tmp);
        mp.mod(y, y, nRed);
        mp.mul(y, y, q);
        mp.mod(y, y, nRed);
        xynToInertIdeal(idl, x, y, nRed);
        return true;
    }

    void randomIdealO0GivenPrimeNorm(QuatIdeal idl, Ibz p, SQIsignPrng.Domain prng)
    {
        Ibz h = new Ibz(), y = new Ibz(), n = new Ibz(), a = new Ibz(), b = new Ibz();
        Ibz z = new Ibz(), t = new Ibz(), r = new Ibz();
        int legEl = 0;
        // The parameter p is the target norm and shadows the field; a=2p, b=4p and z=p-1 serve the
        // loop and final reductions.
        mp.add(a, p, p);
        mp.add(b, a, a);
        mp.sub(z, p, Mp.CONST_ONE);
        // sample until -(p + h^2) mod 4n is a square modulo the given norm
        while (legEl == 0)
        {
            // h is an even number in [0, 2p-2], drawn as twice a value in [0, p-1].
            mp.randInterval(h, Mp.CONST_ZERO, z, prng);
            mp.add(h, h, h);
            mp.mul(n, h, h);
            mp.mod(n, n, b);
            // Adds the field this.p, not the parameter.
            mp.add(n, this.p, n);
            mp.neg(n, n);
            mp.mod(n, n, b);
            mp.mod(r, n, p);
            // Accepts when the residue modulo p is a nonzero square and n mod 4 is 0 or 1, read
            // from the low two bits of n.
            legEl = (Mp.legendre(r, p) == 1 && (Mp.get(n) & 3) < 2) ? 1 : 0;
        }
        // r becomes a square root of the accepted residue; y then joins n's parity modulo 4 with r
        // modulo p by CRT.
        mp.sqrtModP(r, r, p, prng.def);
        mp.set(t, Mp.get(n) & 1, 2);
        mp.set(y, 4, 4);
        mp.crt(y, t, r, y, p);
        // A random bit picks the sign of the root.
        mp.randInterval(t, Mp.CONST_ZERO, Mp.CONST_ONE, prng);
        if ((Mp.get(t) & 1) != 0)
        {
            mp.neg(y, y);
        }
        // y is reduced modulo 2p, then y-1 and h are halved by shifts, giving the stored residues
        // for norm p.
        mp.mod(y, y, a);
        mp.sub(y, y, Mp.CONST_ONE);
        mp.div2exp(y, y, 1);
        mp.div2exp(h, h, 1);
        xynToInertIdeal(idl, h, y, p);
    }

    boolean randomIdealO0GivenArbitraryOddNorm(QuatIdeal lpp, QuatAlgElem gen, Ibz n,
                                               QuatAlgElem n2, SQIsignPrng.Domain prng)
    {
        Ibz norm = new Ibz();
        QuatAlgElem prod_n = new QuatAlgElem(), nCyc = new QuatAlgElem();
        Ibz prod_n_norm = new Ibz();
        mp.set(prod_n.denom, 1, 2);
        mp.set(nCyc.denom, 1, 2);
        // Seeks an element of norm primeCofactor·n; failure or a zero element returns false with
        // lpp unchanged.
        mp.mul(norm, primeCofactor, n);
        boolean representable = lat.representInteger(prod_n, norm, prng);
        if (!representable || QuatArith.elemIsZero(prod_n))
        {
            return false;
        }
        boolean done = false;
        // Draws coefficients in [1, n] until the element's norm is coprime to n; arith.norm writes
        // its denominator into norm, which is scratch from here on.
        while (!done)
        {
            for (int i = 0; i < 4; i++)
            {
                mp.randInterval(nCyc.coord[i], Mp.CONST_ONE, n, prng);
            }
            arith.norm(prod_n_norm, norm, nCyc);
            mp.gcd(norm, prod_n_norm, n);
            done = Mp.isOne(norm) && !QuatArith.elemIsZero(nCyc);
        }
        // The represented element is multiplied by the random one and by n2, reduced modulo n in
        // O0 after each product, then split by createO0Odd, which also fills gen with the Gaussian
        // factor.
        arith.mul(prod_n, prod_n, nCyc);
        lat.modO0(prod_n, prod_n, n);
        arith.elemCopy(nCyc, n2);
        lat.modO0(nCyc, nCyc, n);
        arith.mul(prod_n, prod_n, nCyc);
        lat.modO0(prod_n, prod_n, n);
        createO0Odd(lpp, gen, prod_n, n);
        return true;
    }

    void intersectO0(QuatIdeal i, QuatIdeal i1, QuatIdeal i2, QuatAlgElem g)
    {
        Ibz x0 = new Ibz(), y0 = new Ibz(), x = new Ibz(), y = new Ibz(), x2n2 = new Ibz();
        Ibz n = new Ibz(), n1 = new Ibz(), n2 = new Ibz();
        Ibz[] t = Ibz.vec(2), g2 = Ibz.vec(2);
        // With no g, i2's residues are used directly.
        if (g == null)
        {
            mp.copy(x, i2.x);
            mp.copy(y, i2.y);
        }
        else
        {
            // t = (2x, 2y+1) is the Gaussian pair of i2's generator; g2 starts as the conjugate of
            // g's first pair and is squared.
            mp.add(t[0], i2.x, i2.x);
            mp.add(t[1], i2.y, i2.y);
            mp.add(t[1], t[1], Mp.CONST_ONE);
            mp.copy(g2[0], g.coord[0]);
            mp.neg(g2[1], g.coord[1]);
            // Products are reduced modulo 2·N2 rather than N2 so parity survives; the halvings
            // below need even values.
            mp.add(x2n2, i2.norm, i2.norm);
            arith.gaussianMul(g2, g2, g2);
            mp.mod(g2[0], g2[0], x2n2);
            mp.mod(g2[1], g2[1], x2n2);
            arith.gaussianMul(g2, t, g2);
            mp.mod(g2[0], g2[0], x2n2);
            mp.mod(g2[1], g2[1], x2n2);
            // x2n2 is reused for the inverse of N(g) = g0^2 + g1^2 modulo N2, which needs N(g)
            // invertible modulo i2's norm.
            mp.mul(n1, g.coord[0], g.coord[0]);
            mp.mul(n2, g.coord[1], g.coord[1]);
            mp.add(x2n2, n1, n2);
            mp.invmod(x2n2, x2n2, i2.norm);
            // x = (g2_0 / 2)·inv and y = ((g2_1 - N(g)) / 2)·inv modulo N2 give i2's residues
            // after transport by g.
            mp.div2exp(x, g2[0], 1);
            mp.mul(x, x, x2n2);
            mp.mod(x, x, i2.norm);
            mp.sub(y, g2[1], n1);
            mp.sub(y, y, n2);
            mp.div2exp(y, y, 1);
            mp.mul(y, y, x2n2);
            mp.mod(y, y, i2.norm);
        }
        mp.copy(x0, i1.x);
        mp.copy(y0, i1.y);
        // Both residues are joined by CRT with i1's, and the norm becomes N1·N2, so the two norms
        // are expected coprime.
        mp.crt(x, x0, x, i1.norm, i2.norm);
        mp.crt(y, y0, y, i1.norm, i2.norm);
        mp.mul(n, i1.norm, i2.norm);
        xynToInertIdeal(i, x, y, n);
    }

    void mulO0(QuatLattice prod_lat, QuatIdeal ideal, QuatIdeal ideal2)
    {
        Ibz xi = new Ibz(), yi = new Ibz(), xj = new Ibz(), yj = new Ibz();
        Ibz a = new Ibz(), b = new Ibz(), tmp = new Ibz(), tmp2 = new Ibz();
        Ibz k1 = new Ibz(), k2 = new Ibz();
        // a and b are Bézout coefficients with a·N1 + b·N2 = gcd(N1, N2); tmp receives the gcd and
        // is then reused.
        mp.xgcd(tmp, a, b, ideal.norm, ideal2.norm);
        // Each term is a residue modulo twice its own norm times the other norm: xi = (-2x1·b mod
        // 2N1)·N2, xj = (2x2·a mod 2N2)·N1, and yi, yj likewise from 2y+1.
        mp.add(tmp, ideal.x, ideal.x);
        mp.mul(tmp, b, tmp);
        mp.neg(tmp, tmp);
        mp.add(k1, ideal.norm, ideal.norm);
        mp.mod(tmp, tmp, k1);
        mp.mul(xi, tmp, ideal2.norm);
        mp.add(tmp, ideal2.x, ideal2.x);
        mp.mul(tmp, a, tmp);
        mp.add(k2, ideal2.norm, ideal2.norm);
        mp.mod(tmp, tmp, k2);
        mp.mul(xj, tmp, ideal.norm);
        mp.add(tmp2, ideal.y, ideal.y);
        mp.add(tmp2, tmp2, Mp.CONST_ONE);
        mp.mul(tmp, b, tmp2);
        mp.neg(tmp, tmp);
        mp.mod(tmp, tmp, k1);
        mp.mul(yi, tmp, ideal2.norm);
        mp.add(tmp2, ideal2.y, ideal2.y);
        mp.add(tmp2, tmp2, Mp.CONST_ONE);
        mp.mul(tmp, a, tmp2);
        mp.mod(tmp, tmp, k2);
        mp.mul(yj, tmp, ideal.norm);
        mp.mul(tmp2, ideal.norm, ideal2.norm);
        // The product lattice has denominator 2 and diagonal 2N1N2, 2N1N2, 1, 1; the last two
        // columns mix the four terms by sums and differences.
        mp.set(prod_lat.denom, 2, 3);
        arith.mat4x4Identity(prod_lat.basis);
        mp.add(prod_lat.basis[0][0], tmp2, tmp2);
        mp.copy(prod_lat.basis[1][1], prod_lat.basis[0][0]);
        mp.add(prod_lat.basis[0][2], xj, xi);
        mp.sub(prod_lat.basis[1][2], yj, yi);
        mp.sub(prod_lat.basis[1][3], xj, xi);
        mp.add(prod_lat.basis[0][3], yj, yi);
        mp.neg(prod_lat.basis[0][3], prod_lat.basis[0][3]);
    }

    boolean createO0Inert(QuatIdeal res, QuatAlgElem gamma, Ibz nRed)
    {
        boolean noLoop = true, oneNorm;
        Ibz k = new Ibz(), kOdd = new Ibz();
        QuatAlgElem invGen = new QuatAlgElem(), gen = new QuatAlgElem();
        Ibz[] v = Ibz.vec(4);
        QuatIdeal idlEven = new QuatIdeal(), idlOdd = new QuatIdeal();
        // nRed splits as k·kOdd with k the largest power of two; e.g. nRed=12 gives k=4 and
        // kOdd=3.
        int twoPart = Mp.twoAdic(nRed);
        mp.mul2exp(k, Mp.CONST_ONE, twoPart);
        mp.div2exp(kOdd, nRed, twoPart);
        arith.elemCopy(gen, gamma);
        // The odd part goes to createO0Odd; the norm of the returned factor is then written over
        // kOdd and k, and oneNorm records whether it is 1.
        createO0Odd(idlOdd, invGen, gen, kOdd);
        arith.norm(kOdd, k, invGen);
        oneNorm = Mp.isOne(kOdd);
        // k is rebuilt as 2^twoPart because arith.norm overwrote it.
        mp.mul2exp(k, Mp.CONST_ONE, twoPart);
        twoPart = Mp.twoAdic(k);
        if (twoPart > 0)
        {
            lat.modO0(gen, gen, k);
            lat.changeToO0Basis(v, gen);
            // While the parity pattern holds, gen is right-multiplied by (1 - e1)/2 and k halved,
            // each pass clearing noLoop; k=1 ends the loop.
            arith.elemSet(invGen, 2, 1, -1, 0, 0);
            while (!Mp.isOne(k)
                    && Mp.isOdd(v[2]) == Mp.isOdd(v[3])
                    && (Mp.isEven(v[1]) == Mp.isEven(v[0]) || Mp.isEven(v[3])))
            {
                noLoop = false;
                arith.mul(gen, gen, invGen);
                lat.modO0(gen, gen, k);
                lat.changeToO0Basis(v, gen);
                mp.div2exp(k, k, 1);
            }
        }
        // For odd nRed, k is 1 and the even ideal is the fixed (1, 0, 1).
        createO0PowTwo(idlEven, gen, k);
        // Joins both parts by CRT; the result is true only if no 2-adic correction ran and the odd
        // factor had norm 1.
        intersectO0(res, idlOdd, idlEven, null);
        return oneNorm && noLoop;
    }

    void shortestEquivalent(QuatAlgElem gen, QuatAlgElem n1, QuatIdeal lpp,
                            QuatIdeal lppo, SQIsignPrng.Domain prng)
    {
        Ibz n = new Ibz(), nd = new Ibz(), t = new Ibz();
        Ibz[] enu = Ibz.vec(4);
        QuatAlgElem gen1 = new QuatAlgElem(), gen0 = new QuatAlgElem();
        QuatLattice idl = new QuatLattice();
        QuatIdeal idlM = new QuatIdeal();
        // gen1 is the first vector of the reduced basis of lppo, the basis applied to (1,0,0,0).
        lat.idealReduceBasis(idl, lppo);
        arith.vec4Set(enu, 1, 0, 0, 0);
        arith.mat4x4Eval(gen1.coord, idl.basis, enu);
        mp.copy(gen1.denom, idl.denom);
        // With a 256-bit p and a 128-bit norm, coordinates 0 and 1 get 129 bits, and 2 and 3 get 1
        // bit, the floor applied below.
        int b = Mp.bitsize(p);
        for (int i = 0; i < 2; i++)
        {
            mp.setBound(gen1.coord[i], (b / 2 + lppo.norm.bitlen) / 2 + 1);
        }
        for (int i = 2; i < 4; i++)
        {
            int bo = (-b / 2 + lppo.norm.bitlen) / 2 + 1;
            if (bo < 1)
            {
                bo = 1;
            }
            mp.setBound(gen1.coord[i], bo);
        }
        mp.setBound(gen1.denom, 3);
        if (n1 != null)
        {
            arith.elemCopy(n1, gen1);
        }
        // n is gen1's norm divided by lppo's norm, the remainder landing in nd, which is then
        // reused for their gcd.
        arith.norm(n, nd, gen1);
        mp.div(n, nd, n, lppo.norm);
        mp.setBound(n, b + 1);
        mp.gcd(nd, n, lppo.norm);
        mp.copy(gen0.denom, idl.denom);
        arith.conj(gen1, gen1);
        // If that quotient shares a factor with lppo's norm, an enumerated element coprime to n·N
        // is applied, and the product is divided by N, normalized and reduced modulo n.
        if (!Mp.isOne(nd))
        {
            mp.mul(t, n, lppo.norm);
            smallEquivalentCoprimeEnumeration(gen0, idlM, idl, lppo.norm, t, prng);
            arith.mul(gen1, gen0, gen1);
            mp.mul(gen1.denom, gen1.denom, lppo.norm);
            arith.normalize(gen1);
            lat.modO0(gen1, gen1, n);
        }
        // lpp is built from the conjugated gen1 with norm n.
        createO0Inert(lpp, gen1, n);
        if (gen != null)
        {
            arith.elemCopy(gen, gen1);
        }
        // keep x in the lower half of [0, norm)
        mp.mul2exp(t, lpp.x, 1);
        if (Mp.cmp(t, lpp.norm) > 0)
        {
            // x becomes N-x and y becomes N-1-y, i.e. 2y+1 becomes 2N-(2y+1); e.g. N=7, x=5 gives
            // x=2. The same element e1 is applied to n1 on the left and gen on the right.
            mp.sub(lpp.x, lpp.norm, lpp.x);
            mp.sub(lpp.y, lpp.norm, lpp.y);
            mp.sub(lpp.y, lpp.y, Mp.CONST_ONE);
            arith.elemSet(gen1, 1, 0, 1, 0, 0);
            if (n1 != null)
            {
                arith.mul(n1, gen1, n1);
            }
            if (gen != null)
            {
                arith.mul(gen, gen, gen1);
            }
        }
    }

    boolean smallEquivalentCoprimeEnumeration(QuatAlgElem recovered, QuatIdeal lpp, QuatLattice idl,
                                              Ibz n, Ibz nrd, SQIsignPrng.Domain prng)
    {
        // p2 holds for null or zero nrd and then demands a prime quotient; nn is false only for
        // nrd=2, where oddness suffices; other nrd need gcd 1.
        boolean found = false, p2 = !(nrd != null && !Mp.isZero(nrd)),
                nn = nrd == null || (nrd != null && Mp.cmp(nrd, Mp.CONST_TWO) != 0);
        Ibz n1 = new Ibz(), n3 = new Ibz(), n2 = new Ibz();
        Ibz[] enu = Ibz.vec(4);
        QuatAlgElem gen = new QuatAlgElem();
        mp.copy(gen.denom, idl.denom);
        // log is the bit length of equivBoundCoeff; the local p is the bit size of the field p.
        int log = 32 - Integers.numberOfLeadingZeros(equivBoundCoeff);
        int p = Mp.bitsize(this.p);
        while (!found)
        {
            for (int i = 0; i < 4; i++)
            {
                // Coefficients come from randIntervalMinmM with equivBoundCoeff; the zero vector
                // is skipped and the rest divided by their content to make it primitive.
                mp.randIntervalMinmM(enu[i], equivBoundCoeff, prng);
            }
            if (QuatArith.vec4IsZero(enu))
            {
                continue;
            }
            arith.vec4Content(n1, enu);
            arith.vec4ScalarDiv(enu, n1, enu);
            arith.mat4x4Eval(gen.coord, idl.basis, enu);
            // Bounds are half of n's bits plus twice log, plus p's bits for the first two
            // coordinates.
            mp.setBound(gen.coord[0], (n.bitlen + log * 2 + p) / 2);
            mp.setBound(gen.coord[1], (n.bitlen + log * 2 + p) / 2);
            mp.setBound(gen.coord[2], (n.bitlen + log * 2) / 2);
            mp.setBound(gen.coord[3], (n.bitlen + log * 2) / 2);
            // n1 becomes the element's norm divided by n, the quotient that is tested.
            arith.norm(n1, n2, gen);
            mp.div(n1, n2, n1, n);
            found = Mp.isOdd(n1);
            if (found && nn)
            {
                if (p2)
                {
                    found = mp.probabPrime(n1, primalityNumIter, prng.def);
                }
                else
                {
                    mp.gcd(n3, n1, nrd);
                    found = Mp.isOne(n3);
                }
            }
            if (found)
            {
                // createO0Odd copies its input before writing gi, so passing gen twice leaves gen
                // holding the Gaussian factor while lpp gets norm n1.
                mp.setBound(n1, log * 2 + p + 2);
                if (recovered != null)
                {
                    arith.elemCopy(recovered, gen);
                }
                arith.conj(gen, gen);
                createO0Odd(lpp, gen, gen, n1);
                if (recovered != null)
                {
                    // recovered is left-multiplied by that factor and its coordinates divided by
                    // the factor's norm numerator.
                    arith.mul(recovered, gen, recovered);
                    arith.norm(n1, n2, gen);
                    arith.vec4ScalarDiv(recovered.coord, n1, recovered.coord);
                }
            }
        }
        // The loop exits only once found is true, so this always returns true.
        return found;
    }

    boolean smallEquivalentCoprime(QuatAlgElem recovered, QuatIdeal lpp, QuatIdeal lppe,
                                   Ibz nrd, SQIsignPrng.Domain prng)
    {
        Ibz n = new Ibz();
        QuatLattice idl = new QuatLattice();
        lat.idealReduceBasis(idl, lppe);
        // The norm is copied first because lpp and lppe can be one object, as in responseElement,
        // and the enumeration overwrites lpp.
        mp.copy(n, lppe.norm);
        boolean found = smallEquivalentCoprimeEnumeration(recovered, lpp, idl, lppe.norm, nrd, prng);
        if (recovered != null)
        {
            // recovered is normalized, its coordinates bounded by half the summed bit lengths of
            // both norms plus one, and its denominator by 3.
            arith.normalize(recovered);
            for (int i = 0; i < 4; i++)
            {
                mp.setBound(recovered.coord[i], (n.bitlen + lpp.norm.bitlen) / 2 + 1);
            }
            mp.setBound(recovered.denom, 3);
        }
        return found;
    }

    boolean responseElement(QuatIdeal lpp, QuatAlgElem chi2, Ibz chi,
                            QuatAlgElem lppeOne, QuatIdeal lppeOnei, QuatIdeal lppd,
                            QuatAlgElem lpped, QuatIdeal lpe,
                            SQIsignPrng.Domain prng, int length)
    {
        Ibz bound = new Ibz();
        Ibz norm = new Ibz();
        QuatLattice idl = new QuatLattice();
        // lpp becomes the CRT intersection of lppd with lppeOnei transported by lpped.
        intersectO0(lpp, lppd, lppeOnei, lpped);
        // lpp is replaced in place by an equivalent ideal; nrd zero demands a prime norm, and
        // lppeOne receives the connecting element, then conjugated.
        boolean found = smallEquivalentCoprime(lppeOne, lpp, lpp, Mp.CONST_ZERO, prng.def);
        if (!found)
        {
            return false;
        }
        if (lppeOne != null)
        {
            arith.conj(lppeOne, lppeOne);
        }
        // mulO0 gives the lattice of the product of lpp and lpe, from which the sample is drawn.
        mulO0(idl, lpp, lpe);
        mp.div2exp(norm, idl.basis[0][0], 1);
        // bound = 2^length - 1, e.g. 15 for length 4, with a bit bound of length+1.
        mp.mul2exp(bound, Mp.CONST_ONE, length);
        mp.sub(bound, bound, Mp.CONST_ONE);
        mp.setBound(bound, length + 1);
        // sampleFromBall fills chi2 and chi from that lattice; failure returns false, success
        // bounds chi to length+1 bits.
        found = lat.sampleFromBall(chi2, chi, idl, bound, prng);
        if (!found)
        {
            return false;
        }
        mp.setBound(chi, length + 1);
        return true;
    }
}
