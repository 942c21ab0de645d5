/*
 * Solves a quaternion norm equation by sampling: normeq replaces the ideal with a short equivalent
 * one, takes an odd generator, turns it into a reduced two-dimensional lattice and derives
 * sampling bounds with initializeBounds. loopOne then finds an element theta, and loopTwo searches
 * odd k until a prime remainder splits as a sum of two squares. normeq combines these results into
 * two elements and their quotient, and qlapoty wraps it and rescales the result into beta, its
 * norm and beta2. The class holds only final references set at construction, and randomness
 * reaches the sampling and primality calls through the domain argument.
 */
package org.bouncycastle.pqc.crypto.sqisign;

final class QuatQlapoty
{
    private final Mp mp;
    private final QuatArith arith;
    private final QuatIdeals ideals;
    private final LllDim2 lllDim2;
    private final Ibz p;
    /**
     * Exponent c of the power 2^c that normeq builds as the target of the norm equation; qlapoty
     * also uses it for the bit bound on the output norm.
     */
    private final int usedPowerOfTwo;
    /**
     * Round count passed to the probable-prime test on each candidate remainder in loopTwo.
     */
    private final int primalityNumIter;

    QuatQlapoty(Mp mp, QuatArith arith, QuatIdeals ideals, LllDim2 lllDim2, Ibz p,
                int usedPowerOfTwo, int primalityNumIter)
    {
        this.mp = mp;
        this.arith = arith;
        this.ideals = ideals;
        this.lllDim2 = lllDim2;
        this.p = p;
        this.usedPowerOfTwo = usedPowerOfTwo;
        this.primalityNumIter = primalityNumIter;
    }

    /**
     * The returned array holds the same Ibz objects as x.coord, not copies, so Gaussian operations
     * writing through it update the first two coordinates of x in place; initializeBounds and
     * loopOne rely on this.
     */
    private static Ibz[] low(QuatAlgElem x)
    {
        return new Ibz[] {x.coord[0], x.coord[1]};
    }

    // Last reduction step of a dim-2 reduced matrix.
    void dim2ReduceLastStep(Ibz[][] res, Ibz[][] mat)
    {
        Ibz[][] tmp = Ibz.mat(2, 2);
        Ibz m = new Ibz();
        Ibz q = new Ibz();
        Ibz r = new Ibz();

        // m is the squared length of the first column and q the dot product of the two columns; r
        // = round(q / m) is the multiple of the first column subtracted from the second. Example:
        // columns (3,0) and (7,1) give m = 9, q = 21, r = 2, and the second column becomes (1,1).
        arith.sumTwoSquares(m, mat[0][0], mat[1][0]);
        mp.mul(r, mat[0][0], mat[0][1]);
        mp.mul(q, mat[1][0], mat[1][1]);
        mp.add(q, r, q);
        arith.roundedDiv(r, q, m);

        // Results go into tmp and are copied at the end, so res may be the same array as mat, as
        // getShortBasis passes it. The first column is unchanged, and a zero first column would
        // give a zero divisor.
        mp.copy(tmp[0][0], mat[0][0]);
        mp.copy(tmp[1][0], mat[1][0]);
        mp.mul(tmp[0][1], r, mat[0][0]);
        mp.sub(tmp[0][1], mat[0][1], tmp[0][1]);
        mp.mul(tmp[1][1], r, mat[1][0]);
        mp.sub(tmp[1][1], mat[1][1], tmp[1][1]);
        arith.mat2x2Copy(res, tmp);
    }

    // Write an ideal (of generator alpha, norm n) as a dim-2 lattice.
    void genToDim2Lattice(Ibz[][] matrix, Ibz[] ibz_vec, QuatAlgElem alpha, Ibz n)
    {
        Ibz[] tmp = Ibz.vec(2);
        Ibz[] gcd = Ibz.vec(2);
        Ibz[] tmpvec = Ibz.vec(2);
        Ibz inv = new Ibz();
        Ibz u = new Ibz();
        Ibz v = new Ibz();
        Ibz modn4 = new Ibz();
        Ibz tmp_null = new Ibz();

        // Only the first two coordinates of alpha are read. With g = gcd(alpha0, 4n) and v = 4n /
        // g, the first column becomes (-alpha1·(alpha0/g)^-1 mod v, g) and the second (v, 0), a
        // lattice whose determinant has absolute value 4n.
        mp.copy(tmp[0], alpha.coord[0]);
        mp.copy(tmp[1], alpha.coord[1]);
        mp.mul2exp(modn4, n, 2);

        mp.gcd(gcd[0], tmp[0], modn4);
        mp.div(v, tmp_null, modn4, gcd[0]);
        mp.div(inv, tmp_null, tmp[0], gcd[0]);
        // This inverse needs alpha0/g coprime to v; tmp_null only receives the discarded
        // remainders.
        mp.invmod(inv, inv, v);
        mp.mul(inv, inv, tmp[1]);
        mp.neg(inv, inv);
        mp.mod(inv, inv, v);

        mp.copy(matrix[0][0], inv);
        mp.copy(matrix[1][0], gcd[0]);
        mp.copy(matrix[0][1], v);
        mp.copy(matrix[1][1], Mp.CONST_ZERO);

        if (ibz_vec != null)
        {
            // Bezout coefficients of the generator coordinates, scaled modulo 4n
            mp.xgcd(gcd[0], tmpvec[0], tmpvec[1], tmp[0], tmp[1]);
            // u is the coefficient of gcd(alpha0, alpha1) in a Bezout relation with 4n; v can be
            // overwritten here because its value is already in the matrix.
            mp.xgcd(gcd[0], u, v, gcd[0], modn4);
            mp.xgcd(gcd[0], tmpvec[0], tmpvec[1], tmp[0], tmp[1]);

            // ibz_vec is u times the Bezout coefficients of alpha0 and alpha1, reduced modulo 4n;
            // normeq passes null to skip this, while loopTwo asks for it through getShortBasis.
            mp.mul(ibz_vec[0], u, tmpvec[0]);
            mp.mul(ibz_vec[1], u, tmpvec[1]);
            mp.mod(ibz_vec[0], ibz_vec[0], modn4);
            mp.mod(ibz_vec[1], ibz_vec[1], modn4);
        }
    }

    // Swap the columns of the matrix, then reduce the basis.
    private void dim2CtReduce(Ibz[][] mat, Ibz n)
    {
        Ibz tmp = new Ibz();

        // After the swap, the column (v, 0) from genToDim2Lattice comes first, and shortBasis then
        // reduces mat in place.
        mp.copy(tmp, mat[0][0]);
        mp.copy(mat[0][0], mat[0][1]);
        mp.copy(mat[0][1], tmp);

        mp.copy(tmp, mat[1][0]);
        mp.copy(mat[1][0], mat[1][1]);
        mp.copy(mat[1][1], tmp);

        // Needed for the fixed-precision loops.
        int extra_bits = n.bitlen + 2;
        lllDim2.shortBasis(mat, mat, extra_bits);
        return;
    }

    /**
     * Builds the lattice of alpha through genToDim2Lattice, also getting its Bezout vector in
     * ibz_vec, then applies a change of basis built from eval_vec and size-reduces the result into
     * mat; eval_vec is only read.
     */
    void getShortBasis(Ibz[][] mat, Ibz[] ibz_vec, Ibz[] eval_vec, QuatAlgElem alpha, Ibz n)
    {
        Ibz modn4 = new Ibz();
        Ibz tmp = new Ibz();
        Ibz tmp_null = new Ibz();
        Ibz u = new Ibz();
        Ibz v = new Ibz();
        Ibz w = new Ibz();

        Ibz[] rvec = Ibz.vec(2);
        Ibz[][] tmp_mat = Ibz.mat(2, 2);

        mp.mul2exp(modn4, n, 2);

        arith.vec2Copy(rvec, eval_vec);

        // translate to dim2 lattice
        genToDim2Lattice(mat, ibz_vec, alpha, n);

        mp.copy(u, mat[0][0]);
        mp.copy(w, mat[1][0]);
        mp.copy(v, mat[0][1]);

        arith.vec2Copy(rvec, eval_vec);

        // first column of the change of basis
        mp.div(tmp_mat[0][0], tmp_null, rvec[1], w);

        // Second entry is (w·eval0 - u·eval1) / 4n, taken by mp.div with its remainder dropped.
        mp.mul(tmp_mat[1][0], u, rvec[1]);
        mp.mul(tmp, w, rvec[0]);
        mp.sub(tmp_mat[1][0], tmp, tmp_mat[1][0]);
        mp.div(tmp_mat[1][0], tmp_null, tmp_mat[1][0], modn4);

        // complete it to a unimodular matrix
        mp.xgcd(tmp_null, tmp_mat[1][1], tmp_mat[0][1], tmp_mat[0][0], tmp_mat[1][0]);
        // xgcd gives s·a + t·b = gcd(a, b) for the first column (a, b); placing s at [1][1] and -t
        // at [0][1] makes the determinant a·s + b·t, which is 1 exactly when a and b are coprime.
        mp.neg(tmp_mat[0][1], tmp_mat[0][1]);

        // translate
        arith.mat2x2Mul(mat, mat, tmp_mat);

        int n_bitlen = n.bitlen;
        mp.setBound(mat[0][0], 10 + n_bitlen);
        mp.setBound(mat[0][1], 10 + n_bitlen);
        mp.setBound(mat[1][0], 10 + n_bitlen);
        mp.setBound(mat[1][1], 10 + n_bitlen);

        // last dim2 reduction step
        dim2ReduceLastStep(mat, mat);

        return;
    }

    /**
     * Takes the first column of the reduced lattice as the Gaussian vector (a, b) with v = a² +
     * b², and sets bounds[0] = ceil(floor(n/2) / v) and bounds[1] = min(floor(floor(5n/2) / v),
     * u/2), where u = floor((8·2^c - 16n)·n / p). Returns false when v·u does not exceed
     * 2·floor(n/2). eq_min[1] is 1 when the interval is wider than bitsize(n)², and eq_min[0]
     * counts the factors of 5 removed from (a, b).
     */
    boolean initializeBounds(Ibz[] bounds, Ibz[] vec_I_basis, QuatAlgElem gen, int[] eq_min, Ibz n, Ibz[][] mat, Ibz pow2DimTwoCof)
    {
        Ibz[] central = Ibz.vec(2);
        QuatAlgElem q_prime = new QuatAlgElem();
        Ibz v = new Ibz();
        Ibz u = new Ibz();
        Ibz tmp = new Ibz();
        Ibz gcd_ = new Ibz();
        Ibz tmp2 = new Ibz();
        Ibz mod_tmp = new Ibz();
        Ibz pof_n_bitlen = new Ibz();
        Ibz pof_sqr = new Ibz();

        mp.copy(vec_I_basis[0], mat[0][0]);
        mp.copy(vec_I_basis[1], mat[1][0]);
        arith.sumTwoSquares(v, vec_I_basis[0], vec_I_basis[1]);

        mp.set(tmp, 5, 4);

        mp.mul(central[1], n, tmp);
        mp.div2exp(central[1], central[1], 1);
        mp.div2exp(central[0], n, 1);

        mp.mul2exp(u, pow2DimTwoCof, 3);
        mp.mul2exp(tmp, n, 4);
        mp.sub(u, u, tmp);
        mp.mul(u, u, n);
        mp.div(u, mod_tmp, u, p);

        mp.mul(mod_tmp, v, u);

        mp.mul2exp(tmp, central[0], 1);
        if (Mp.cmp(mod_tmp, tmp) <= 0) return false;

        mp.div(bounds[0], mod_tmp, central[0], v);
        if (!Mp.isZero(mod_tmp)) mp.add(bounds[0], bounds[0], Mp.CONST_ONE);

        mp.div(bounds[1], mod_tmp, central[1], v);
        mp.div2exp(tmp, u, 1);
        if (Mp.cmp(bounds[1], tmp) > 0) mp.copy(bounds[1], tmp);

        mp.sub(tmp, bounds[1], bounds[0]);
        mp.set(pof_n_bitlen, Mp.bitsize(n), 32);
        mp.mul(pof_n_bitlen, pof_n_bitlen, pof_n_bitlen);

        // Example: bitsize(n) = 10 gives a threshold of 100, so eq_min[1] becomes 1 only when
        // bounds[1] - bounds[0] > 100.
        eq_min[1] = Mp.cmp(tmp, pof_n_bitlen) > 0 ? 1 : 0;

        if (eq_min[1] == 0)
        {
            mp.gcd(gcd_, vec_I_basis[0], vec_I_basis[1]);
            eq_min[0] = 0;

            mp.set(tmp, 5, 4);
            mp.set(tmp2, 1, 2);
            // bound on the power of 5 removed from the basis
            mp.mul(pof_sqr, pof_n_bitlen, pof_n_bitlen);
            // The loop stops when 5 no longer divides the gcd or once 5^k reaches bitsize(n)^4;
            // with bitsize(n) = 10 the cap is 10000, so at most k = 6 factors (15625) are removed.
            while (mp.divides(gcd_, tmp) && Mp.cmp(tmp2, pof_sqr) < 0)
            {
                mp.div(gcd_, mod_tmp, gcd_, tmp);
                mp.mul(tmp2, tmp2, tmp);
                eq_min[0]++;
            }

            if (eq_min[0] != 0)
            {
                // Both coordinates divide exactly, since 5^k divides their gcd.
                mp.div(vec_I_basis[0], mod_tmp, vec_I_basis[0], tmp2);
                mp.div(vec_I_basis[1], mod_tmp, vec_I_basis[1], tmp2);

                mp.mul2exp(mod_tmp, vec_I_basis[0], 1);
                mp.sub(mod_tmp, mod_tmp, vec_I_basis[1]);

                // q_prime gets low coordinates 2 and 1, a Gaussian integer of norm 5; the sign of
                // its second coordinate flips when 2a - b of the divided basis is a multiple of 5.
                arith.elemSet(q_prime, 1, 2, 1, 0, 0);

                if (mp.divides(mod_tmp, tmp))
                {
                    mp.neg(q_prime.coord[1], q_prime.coord[1]);
                }

                Ibz[] q_base = Ibz.vec(2);
                arith.vec2Copy(q_base, low(q_prime));
                // Raising to the power k: q_base keeps the single factor while the low coordinates
                // of q_prime, reached through low(), accumulate the product.
                for (int i = 1; i < eq_min[0]; i++)
                {
                    arith.gaussianMul(low(q_prime), low(q_prime), q_base);
                }

                // The basis vector and gen are both multiplied by the same power so they stay
                // consistent, and bounds are scaled by 5^k below.
                arith.gaussianMul(vec_I_basis, low(q_prime), vec_I_basis);
                arith.mul(gen, q_prime, gen);
            }

            mp.mul(bounds[0], tmp2, bounds[0]);
            mp.mul(bounds[1], tmp2, bounds[1]);

            mp.sub(tmp, bounds[1], bounds[0]);
            eq_min[1] = Mp.cmp(tmp, pof_n_bitlen) > 0 ? 1 : 0;
        }
        else
        {
            eq_min[0] = 0;
        }

        return true;
    }

    /**
     * In direct mode, samples (x, y) with bounds[0] ≤ x² + y² ≤ bounds[1] and keeps it only under
     * the parity, coprimality and norm conditions below. It then adjusts the pair through Gaussian
     * gcds with the basis vector until (x, y), placed as the low coordinates of an element and
     * multiplied by gen, gives coordinates whose gcd is coprime to n. That product is written to
     * theta and (x, y)·basis to vec_d_basis. The loop ends only on success or, for a fixed
     * candidate, with the exception from checkProgress.
     */
    void loopOne(QuatAlgElem theta, Ibz[] vec_d_basis, QuatAlgElem gen, Ibz n, Ibz[] bounds, Ibz[] vec_I_basis, int eq_min, boolean norm, SQIsignPrng.Domain domain)
    {
        Ibz[] vx = Ibz.vec(2);
        Ibz[] I_u = Ibz.vec(2);
        Ibz[] I_l = Ibz.vec(2);
        Ibz[] vec_theta = Ibz.vec(2);
        Ibz[] d = Ibz.vec(2);
        Ibz tmp = new Ibz();
        Ibz q = new Ibz();
        Ibz tmp_sqr = new Ibz();
        Ibz u_sqr = new Ibz();
        Ibz v_d = new Ibz();
        Ibz vec_gcd = new Ibz();
        QuatAlgElem nBarTheta = new QuatAlgElem();

        mp.gcd(vec_gcd, vec_I_basis[0], vec_I_basis[1]);

        // Bounds
        mp.div2exp(tmp, bounds[0], 1);
        mp.sqrtFloor(I_u[0], tmp);
        mp.mul(tmp_sqr, I_u[0], I_u[0]);
        if (Mp.cmp(tmp_sqr, tmp) != 0 && Mp.isEven(bounds[0]))
        {
            mp.add(I_u[0], I_u[0], Mp.CONST_ONE);
        }
        mp.sqrtFloor(I_u[1], bounds[1]);

        // The three tests run from largest to smallest threshold, so the last match wins: I_u[1] ≤
        // 2 gives (1, 0), ≤ 4 gives (2, 1), ≤ 11 gives (4, 3). Each fixed pair has opposite
        // parities and is coprime, so only condition (3) or the final check can reject it, and a
        // rejection throws.
        boolean use_direct_algorithm = true;
        mp.set(tmp, 11, 5);
        if (Mp.cmp(I_u[1], tmp) != 1)
        {
            // Small upper bound: use a fixed candidate instead of sampling
            mp.set(vx[0], 4, 4);
            mp.set(vx[1], 3, 4);
            use_direct_algorithm = false;
        }
        mp.set(tmp, 4, 4);
        if (Mp.cmp(I_u[1], tmp) != 1)
        {
            mp.set(vx[0], 2, 3);
            mp.set(vx[1], 1, 3);
            use_direct_algorithm = false;
        }
        mp.set(tmp, 2, 3);
        if (Mp.cmp(I_u[1], tmp) != 1)
        {
            mp.set(vx[0], 1, 2);
            mp.set(vx[1], 0, 2);
            use_direct_algorithm = false;
        }
        while (true)
        {
            if (use_direct_algorithm)
            {
                // sample the first coordinate
                mp.randInterval(vx[0], I_u[0], I_u[1], domain);
                // lower bound I_L
                mp.mul(u_sqr, vx[0], vx[0]);
                if (Mp.cmp(bounds[0], u_sqr) > 0)
                {
                    mp.sub(tmp, bounds[0], u_sqr);
                    mp.sqrtFloor(I_l[0], tmp);
                    mp.mul(tmp_sqr, I_l[0], I_l[0]);
                    if (Mp.cmp(tmp_sqr, tmp) < 0)
                    {
                        mp.add(I_l[0], I_l[0], Mp.CONST_ONE);
                    }
                }
                else
                {
                    mp.set(I_l[0], 0, 0);
                }
                // upper bound sqrtFloor(bound_1 - u^2)
                mp.sub(tmp, bounds[1], u_sqr);
                mp.sqrtFloor(I_l[1], tmp);
                // bounds[1] - u² is never negative because u ≤ floor(sqrt(bounds[1])); the
                // interval is empty when bounds[0] - u² is too close to it, and a new first
                // coordinate is drawn.
                if (Mp.cmp(I_l[0], I_l[1]) > 0) continue; // Sanity check
                mp.randInterval(vx[1], I_l[0], I_l[1], domain);
            }

            if (Mp.isEven(vx[0]) == Mp.isEven(vx[1])) // condition (1)
            {
                checkProgress(use_direct_algorithm);
                continue;
            }

            mp.gcd(tmp, vx[1], vx[0]);
            if (!Mp.isOne(tmp)) // condition (2)
            {
                checkProgress(use_direct_algorithm);
                continue;
            }

            // condition (3)
            mp.mul(tmp, vx[1], vx[1]);
            mp.mul(u_sqr, vx[0], vx[0]);
            mp.add(tmp, u_sqr, tmp);
            if (norm)
            {
                mp.gcd(tmp, tmp, n);
            }
            else
            {
                mp.gcd(tmp, tmp, vec_gcd);
            }
            if (!Mp.isOne(tmp))
            {
                checkProgress(use_direct_algorithm);
                continue;
            }

            // make the first coordinate even
            if (Mp.isOdd(vx[0]))
            {
                mp.swap(vx[0], vx[1]);
            }

            // An odd eq_min maps (x, y) to (-y, x), multiplication by the Gaussian unit i.
            if ((eq_min & 1) != 0)
            {
                mp.swap(vx[0], vx[1]);
                mp.neg(vx[0], vx[0]);
            }
            // The gcd is taken with the conjugate (x, -y), and y is restored afterwards.
            mp.neg(vx[1], vx[1]);
            arith.gaussianGcd(vec_theta, vx, vec_I_basis);
            mp.neg(vx[1], vx[1]);

            arith.sumTwoSquares(v_d, vec_theta[0], vec_theta[1]);

            // Working bit bound: twice the larger bit length of x and y.
            int theta_n_bitlen = 2 * vx[0].bitlen;
            if (theta_n_bitlen < 2 * vx[1].bitlen) theta_n_bitlen = 2 * vx[1].bitlen;

            // While the gcd with the basis has norm v_d > 1, (x, y) is multiplied by the squared
            // gcd, divided by v_d and the gcd recomputed; norm 1 means the gcd is a unit.
            while (!Mp.isOne(v_d))
            {
                arith.gaussianMul(vec_theta, vec_theta, vec_theta);
                arith.gaussianMul(vx, vx, vec_theta);
                mp.div(vx[0], q, vx[0], v_d);
                mp.div(vx[1], q, vx[1], v_d);
                mp.setBound(vx[0], theta_n_bitlen);
                mp.setBound(vx[1], theta_n_bitlen);
                mp.neg(vx[1], vx[1]);
                arith.gaussianGcd(vec_theta, vx, vec_I_basis);
                mp.neg(vx[1], vx[1]);
                arith.sumTwoSquares(v_d, vec_theta[0], vec_theta[1]);
            }
            // After the loop the same step runs once more with the unit gcd, dividing by v_d = 1.
            arith.gaussianMul(vec_theta, vec_theta, vec_theta);
            arith.gaussianMul(vx, vx, vec_theta);

            mp.div(vx[0], q, vx[0], v_d);
            mp.div(vx[1], q, vx[1], v_d);

            theta_n_bitlen = (n.bitlen + Mp.bitsize(p)) / 2;

            mp.setBound(vx[0], theta_n_bitlen);
            mp.setBound(vx[1], theta_n_bitlen);

            arith.elemSet(nBarTheta, 1, 0, 0, 0, 0);
            arith.vec2Copy(low(nBarTheta), vx);
            arith.mul(nBarTheta, nBarTheta, gen);

            mp.gcd(tmp, nBarTheta.coord[0], nBarTheta.coord[1]);
            mp.gcd(tmp, n, tmp);

            // A candidate is accepted only when the first two coordinates of the product share no
            // factor with n.
            if (Mp.isOne(tmp))
            {
                arith.gaussianMul(d, vx, vec_I_basis);
                arith.elemCopy(theta, nBarTheta);
                arith.vec2Copy(vec_d_basis, d);
                break;
            }

            checkProgress(use_direct_algorithm);
        }
    }

    /**
     * Retries are allowed only for sampled candidates; flag is false for a fixed candidate, which
     * would be the same in every round.
     */
    private static void checkProgress(boolean flag)
    {
        if (!flag)
        {
            // The fixed candidate did not give a solution.
            throw new IllegalStateException("SQIsign qlapoty: no solution for the fixed small k");
        }
    }

    /**
     * Searches odd k from 1 upward. For each k coprime to 4n it sets v = 2^c - yp - 2dk², finds
     * through the short basis of theta's lattice a vector (x, y) near a target built from v/k mod
     * 4n, and forms rhs = 2·((v + yp - k(x·θ0 + y·θ1)) / n) - x² - y². Success needs x and y of
     * opposite parity and rhs a probable prime ≡ 1 mod 4 that cornacchiaPrime splits into z and t;
     * x, y, z, t and k are then written out.
     */
    boolean loopTwo(Ibz k, Ibz c_x, Ibz c_y, Ibz c_z, Ibz c_t, QuatAlgElem theta, Ibz d, Ibz[] vec_d, Ibz n, Ibz pow_dim2_c, SQIsignPrng.Domain domain)
    {
        boolean found = false;
        Ibz kbound = new Ibz();
        Ibz k_inv = new Ibz();
        Ibz tmp2 = new Ibz();
        Ibz tmp = new Ibz();
        Ibz two_n = new Ibz();
        Ibz p_2_n = new Ibz();
        Ibz modulus = new Ibz();
        Ibz v = new Ibz();
        Ibz rhs = new Ibz();
        Ibz sqrtbound = new Ibz();
        Ibz dim_i = new Ibz();
        Ibz yp = new Ibz();

        Ibz[] vec_x3 = Ibz.vec(2);
        Ibz[] vec_eval = Ibz.vec(2);
        Ibz[] vec_target = Ibz.vec(2);

        Ibz[][] mat_dim4 = Ibz.mat(2, 2);
        Ibz[][] mat_inv = Ibz.mat(2, 2);

        // yp = n if d is odd, 3n otherwise
        mp.set(yp, 1 + 2 * (Mp.isOdd(d) ? 0 : 1), 3);
        mp.mul(yp, yp, n);

        // solve the 2 dim problem
        getShortBasis(mat_dim4, vec_eval, vec_d, theta, n);

        arith.mat2x2InvWithDetAsDenom(mat_inv, dim_i, mat_dim4);
        // vec_eval is negated here and again when the target is built, so the target is
        // vec_eval·(v/k) mod 4n.
        mp.neg(vec_eval[0], vec_eval[0]);
        mp.neg(vec_eval[1], vec_eval[1]);

        int qlapoty_log_n = n.bitlen;
        int qlapoty_pow_dim2_c = pow_dim2_c.bitlen;
        mp.setBound(vec_eval[0], 2 * qlapoty_log_n + 10);
        mp.setBound(vec_eval[1], 2 * qlapoty_log_n + 10);

        // sample bound
        mp.set(kbound, 1, 2);
        mp.neg(kbound, kbound);

        mp.mul2exp(two_n, d, 1);
        mp.sub(p_2_n, pow_dim2_c, yp);
        mp.mul2exp(modulus, n, 2);

        // sqrtbound = floor(sqrt(pow_dim2_c / d))
        mp.div(tmp2, tmp, pow_dim2_c, d);
        mp.sqrtFloor(sqrtbound, tmp2);

        while (Mp.cmp(kbound, sqrtbound) <= 0)
        {
            mp.add(kbound, kbound, Mp.CONST_TWO);

            mp.setBound(kbound, 50);

            // kbound must be invertible modulo 4n
            mp.gcd(tmp, kbound, modulus);
            // k is skipped if it shares a factor with 4n, since it must be inverted modulo 4n
            // below.
            if (!Mp.isOne(tmp)) continue;

            // v = pow_dim2_c - yp - 2 d kbound^2
            mp.mul(tmp, two_n, kbound);
            mp.mul(tmp, tmp, kbound);
            mp.sub(v, p_2_n, tmp);
            mp.setBound(v, qlapoty_pow_dim2_c);

            // tmp = v / kbound mod 4n
            mp.invmod(k_inv, kbound, modulus);
            mp.mul(tmp, v, k_inv);
            mp.mod(tmp, tmp, modulus);
            mp.setBound(tmp, qlapoty_log_n + 10);

            // target vector
            mp.mul(vec_target[0], vec_eval[0], tmp);
            mp.mul(vec_target[1], vec_eval[1], tmp);
            mp.neg(vec_target[0], vec_target[0]);
            mp.neg(vec_target[1], vec_target[1]);
            mp.mod(vec_target[0], vec_target[0], modulus);
            mp.mod(vec_target[1], vec_target[1], modulus);

            // reduce the target vector by the closest lattice vector
            arith.mat2x2Eval(vec_x3, mat_inv, vec_target);
            // Dividing by the determinant with rounding gives integer lattice coordinates; mapping
            // them back through mat_dim4 and subtracting leaves (x, y) as the target minus a
            // nearby lattice vector.
            arith.roundedDiv(vec_x3[0], vec_x3[0], dim_i);
            arith.roundedDiv(vec_x3[1], vec_x3[1], dim_i);

            arith.mat2x2Eval(vec_x3, mat_dim4, vec_x3);
            mp.sub(vec_x3[0], vec_target[0], vec_x3[0]);
            mp.sub(vec_x3[1], vec_target[1], vec_x3[1]);

            mp.setBound(vec_x3[0], 2 * qlapoty_log_n + 10);
            mp.setBound(vec_x3[1], 2 * qlapoty_log_n + 10);

            // x and y must have opposite parity; normeq relies on this when pairing them with z
            // and t.
            if (Mp.isEven(vec_x3[0]) == Mp.isEven(vec_x3[1])) continue;

            mp.add(tmp2, v, yp);

            mp.mul(tmp, vec_x3[0], theta.coord[0]);
            mp.mul(v, vec_x3[1], theta.coord[1]);
            mp.add(v, tmp, v);
            mp.mul(v, v, kbound);
            mp.setBound(v, 2 * qlapoty_log_n + 20);
            mp.sub(tmp2, tmp2, v);
            mp.div(tmp2, tmp, tmp2, n);
            mp.setBound(tmp2, qlapoty_pow_dim2_c);

            // rhs = 2 * tmp2 - x^2 - y^2
            mp.add(rhs, tmp2, tmp2);
            mp.mul(v, vec_x3[0], vec_x3[0]);
            mp.mul(tmp, vec_x3[1], vec_x3[1]);
            mp.sub(rhs, rhs, tmp);
            mp.sub(rhs, rhs, v);
            mp.setBound(rhs, 2 * qlapoty_log_n + 10);

            // A negative rhs cannot be a sum of two squares, so the candidate is dropped.
            if (Mp.cmp(rhs, Mp.CONST_ZERO) < 0) continue;

            // rhs must be a prime congruent to 1 mod 4
            if ((Mp.get(rhs) & 3) == 1 && mp.probabPrime(rhs, primalityNumIter, domain))
                found = arith.cornacchiaPrime(c_z, c_t, rhs);
            else
                found = false;

            if (found) break;
        }

        // If every k up to the bound fails, the outputs are not written and false is returned.
        if (found)
        {
            mp.copy(c_x, vec_x3[0]);
            mp.copy(c_y, vec_x3[1]);
            mp.setBound(c_x, 10 + qlapoty_log_n);
            mp.setBound(c_y, 10 + qlapoty_log_n);
            mp.copy(k, kbound);
        }
        return found;
    }

    /**
     * Runs the whole solution: the ideal is replaced and bounded, the lattice of its odd generator
     * is reduced, bounds are set, theta is found by loopOne and (x, y, z, t, k) by loopTwo. It
     * returns false when initializeBounds or loopTwo does, leaving sol_x, sol_y and theta unset.
     * On success sol_x and sol_y are n·(x ± z, y ± t)/2 + k·gen3, and theta is
     * sol_y·conj(sol_x)/n.
     */
    boolean normeq(QuatAlgElem sol_x, QuatAlgElem sol_y, QuatAlgElem theta, QuatAlgElem gen, QuatIdeal ideal, SQIsignPrng.Domain domain)
    {
        Ibz c_x = new Ibz();
        Ibz c_y = new Ibz();
        Ibz d = new Ibz();
        Ibz c_z = new Ibz();
        Ibz c_t = new Ibz();
        Ibz kbound = new Ibz();
        Ibz pow_dim2_c = new Ibz();
        QuatAlgElem gen2 = new QuatAlgElem();
        QuatAlgElem gen4 = new QuatAlgElem();
        QuatAlgElem gen3 = new QuatAlgElem();
        QuatIdeal ideal2 = new QuatIdeal();
        Ibz[] vec_d_bounds = Ibz.vec(2);
        Ibz[] vx = Ibz.vec(2);
        Ibz[] vec_theta = Ibz.vec(2);
        Ibz[][] matrix = Ibz.mat(2, 2);
        int[] eqmin = new int[] {0, 0};

        // Replace input ideal with equivalent one
        ideals.shortestEquivalent(null, gen, ideal2, ideal, domain);
        mp.setBound(ideal2.norm, Mp.bitsize(p) / 2 + 10);

        // Get an odd inert generator of the ideal
        ideals.oddInertGen(gen2, ideal2);
        mp.setBound(gen2.coord[0], ideal2.norm.bitlen);
        mp.setBound(gen2.coord[1], ideal2.norm.bitlen);
        mp.setBound(gen2.coord[2], 2);
        mp.setBound(gen2.coord[3], 1);
        mp.setBound(gen2.denom, 3);

        // Get a 2-dimensional lattice from gen
        genToDim2Lattice(matrix, null, gen2, ideal2.norm);

        // Reduce the lattice basis
        dim2CtReduce(matrix, ideal2.norm);

        // precompute 2^usedPowerOfTwo
        mp.mul2exp(pow_dim2_c, Mp.CONST_ONE, usedPowerOfTwo);

        // compute the sampling bounds
        if (!initializeBounds(vec_d_bounds, vx, gen2, eqmin, ideal2.norm, matrix, pow_dim2_c)) return false;

        // initializeBounds may have multiplied gen2 and vx in place by a power of q_prime, so
        // loopOne receives the updated values together with eq_min.
        loopOne(gen3, vec_theta, gen2, ideal2.norm, vec_d_bounds, vx, eqmin[0], eqmin[1] != 0, domain);

        // d = n(gen3) / n(I)
        arith.norm(d, c_y, gen3);
        mp.div(d, c_y, d, ideal2.norm);

        // gen3 from loopOne serves both as the theta for loopTwo and, scaled by k, as the shared
        // part of both solutions.
        if (!loopTwo(kbound, c_x, c_y, c_z, c_t, gen3, d, vec_theta, ideal2.norm, pow_dim2_c, domain)) return false;

        // match the parities of the two solutions
        if (Mp.isEven(c_x) != Mp.isEven(c_z)) mp.swap(c_z, c_t);

        // loopTwo gives c_x and c_y opposite parity, and two squares summing to the odd prime rhs
        // give c_z and c_t opposite parity, so after the swap every sum and difference below is
        // even.
        arith.elemSet(sol_x, 2, 0, 0, 0, 0);
        arith.elemSet(sol_y, 2, 0, 0, 0, 0);

        mp.add(sol_x.coord[0], c_x, c_z);
        mp.add(sol_x.coord[1], c_y, c_t);
        mp.sub(sol_y.coord[0], c_x, c_z);
        mp.sub(sol_y.coord[1], c_y, c_t);
        arith.elemScalarMul(gen4, kbound, gen3);
        arith.elemScalarMul(sol_x, ideal2.norm, sol_x);
        arith.elemScalarMul(sol_y, ideal2.norm, sol_y);
        arith.add(sol_x, sol_x, gen4);
        arith.add(sol_y, sol_y, gen4);

        // theta = sol_y * conj(sol_x) / n(I)
        arith.conj(gen4, sol_x);
        // Multiplying the denominator of conj(sol_x) by n divides the product by n.
        mp.mul(gen4.denom, gen4.denom, ideal2.norm);
        arith.mul(theta, sol_y, gen4);

        return true;
    }

    /**
     * Calls normeq with beta2 as theta and delta receiving the generator. On success beta2 is
     * normalized and conjugated, tmp = n(delta)/n(I), n_beta = n(ibzBeta)/tmp, and beta =
     * ibzBeta·delta is divided by tmp through its denominator. When normeq fails, beta and n_beta
     * are left unset.
     */
    boolean qlapoty(QuatAlgElem beta, Ibz n_beta, QuatAlgElem beta2, QuatIdeal ideal1, SQIsignPrng.Domain domain)
    {
        QuatAlgElem ibzBeta = new QuatAlgElem();
        QuatAlgElem gamma = new QuatAlgElem();
        QuatAlgElem delta = new QuatAlgElem();
        Ibz q = new Ibz();
        Ibz tmp = new Ibz();

        boolean found = normeq(ibzBeta, gamma, beta2, delta, ideal1, domain);

        if (found)
        {
            arith.normalize(beta2);
            arith.conj(beta2, beta2);

            arith.norm(tmp, q, delta);
            mp.div(tmp, q, tmp, ideal1.norm);
            mp.setBound(tmp, Mp.bitsize(p) / 2 + 1);
            arith.norm(n_beta, q, ibzBeta);
            mp.div(n_beta, q, n_beta, tmp);
            mp.setBound(n_beta, usedPowerOfTwo + 2);
            arith.mul(beta, ibzBeta, delta);

            mp.mul(beta.denom, beta.denom, tmp);
            arith.normalize(beta);

            for (int i = 0; i < 4; i++) mp.setBound(beta.coord[i], (ideal1.norm.bitlen + n_beta.bitlen) / 2 + 3);
            mp.setBound(beta.denom, 3);
            for (int i = 0; i < 4; i++) mp.setBound(beta2.coord[i], 2 * (beta.coord[0].bitlen + 1));
            mp.setBound(beta2.denom, 4);
        }
        return found;
    }
}
