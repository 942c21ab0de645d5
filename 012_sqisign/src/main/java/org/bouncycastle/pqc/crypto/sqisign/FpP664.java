/*
 * Arithmetic on numbers held as 24 int limbs of 28 bits, least significant first, modulo M =
 * 0x1100000·2^644 − 1, which is the modulus that makes the folding in mul exact. mul multiplies
 * column by column and folds each low column away, so it returns a value congruent to
 * lhs·rhs·2^−672, not to lhs·rhs itself. add and sub work against 2M = 0x2200000·2^644 − 2: add
 * subtracts 2M while summing, and both add 2M back when the top limb ends negative. That choice is
 * made by a sign mask rather than a branch. The class holds no state, and each call reads only its
 * arguments and writes only result.
 */
package org.bouncycastle.pqc.crypto.sqisign;

final class FpP664
{
    /**
     * Private and empty so the class cannot be instantiated; every method is static.
     */
    private FpP664()
    {

    }

    // Multiplication on 24 limbs of 28 bits; the low limbs are folded back in with the reduction constant.
    static void mul(int lhs[], int rhs[], int result[])
    {
        // Running column sum: the carry from the previous column plus this column's partial
        // products, kept in a signed long. With limbs of at most 28 bits each product is below
        // 2^56, so even a full 24-product column stays under 2^61 plus the carry.
        long d;

        // All 48 limbs are copied into locals before any write, so result may be the same array as
        // lhs or rhs.
        long a0 = lhs[0];
        long b0 = rhs[0];

        long a1 = lhs[1];
        long b1 = rhs[1];

        long a2 = lhs[2];
        long b2 = rhs[2];

        long a3 = lhs[3];
        long b3 = rhs[3];

        long a4 = lhs[4];
        long b4 = rhs[4];

        long a5 = lhs[5];
        long b5 = rhs[5];

        long a6 = lhs[6];
        long b6 = rhs[6];

        long a7 = lhs[7];
        long b7 = rhs[7];

        long a8 = lhs[8];
        long b8 = rhs[8];

        long a9 = lhs[9];
        long b9 = rhs[9];

        long a10 = lhs[10];
        long b10 = rhs[10];

        long a11 = lhs[11];
        long b11 = rhs[11];

        long a12 = lhs[12];
        long b12 = rhs[12];

        long a13 = lhs[13];
        long b13 = rhs[13];

        long a14 = lhs[14];
        long b14 = rhs[14];

        long a15 = lhs[15];
        long b15 = rhs[15];

        long a16 = lhs[16];
        long b16 = rhs[16];

        long a17 = lhs[17];
        long b17 = rhs[17];

        long a18 = lhs[18];
        long b18 = rhs[18];

        long a19 = lhs[19];
        long b19 = rhs[19];

        long a20 = lhs[20];
        long b20 = rhs[20];

        long a21 = lhs[21];
        long b21 = rhs[21];

        long a22 = lhs[22];
        long b22 = rhs[22];

        long a23 = lhs[23];
        long b23 = rhs[23];

        // Column 0 of the schoolbook product. Each following line adds the next column's products
        // to the carry (d >>> 28) from the column before.
        d = a0 * b0;
        // The low 28 bits of columns 0 to 23 (cc, then c0 to c22) are never output. Each one, q
        // taken at column j, is later added as q·0x1100000 at column j+23. That equals adding
        // q·M·2^(28j) and dropping the now-zero column, so the value stays the same modulo M.
        long cc = (d & 0xfffffff);
        d = (d >>> 28) + a0 * b1 + a1 * b0;
        long c0 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b2 + a1 * b1 + a2 * b0;
        long c1 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b3 + a1 * b2 + a2 * b1 + a3 * b0;
        long c2 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b4 + a1 * b3 + a2 * b2 + a3 * b1 + a4 * b0;
        long c3 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b5 + a1 * b4 + a2 * b3 + a3 * b2 + a4 * b1 + a5 * b0;
        long c4 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b6 + a1 * b5 + a2 * b4 + a3 * b3 + a4 * b2 + a5 * b1 + a6 * b0;
        long c5 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b7 + a1 * b6 + a2 * b5 + a3 * b4 + a4 * b3 + a5 * b2 + a6 * b1 + a7 * b0;
        long c6 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b8 + a1 * b7 + a2 * b6 + a3 * b5 + a4 * b4 + a5 * b3 + a6 * b2 + a7 * b1 + a8 * b0;
        long c7 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b9 + a1 * b8 + a2 * b7 + a3 * b6 + a4 * b5 + a5 * b4 + a6 * b3 + a7 * b2 + a8 * b1 + a9 * b0;
        long c8 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b10 + a1 * b9 + a2 * b8 + a3 * b7 + a4 * b6 + a5 * b5 + a6 * b4 + a7 * b3 + a8 * b2 + a9 * b1 + a10 * b0;
        long c9 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b11 + a1 * b10 + a2 * b9 + a3 * b8 + a4 * b7 + a5 * b6 + a6 * b5 + a7 * b4 + a8 * b3 + a9 * b2 + a10 * b1 + a11 * b0;
        long c10 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b12 + a1 * b11 + a2 * b10 + a3 * b9 + a4 * b8 + a5 * b7 + a6 * b6 + a7 * b5 + a8 * b4 + a9 * b3 + a10 * b2 + a11 * b1 + a12 * b0;
        long c11 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b13 + a1 * b12 + a2 * b11 + a3 * b10 + a4 * b9 + a5 * b8 + a6 * b7 + a7 * b6 + a8 * b5 + a9 * b4 + a10 * b3 + a11 * b2 + a12 * b1 + a13 * b0;
        long c12 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b14 + a1 * b13 + a2 * b12 + a3 * b11 + a4 * b10 + a5 * b9 + a6 * b8 + a7 * b7 + a8 * b6 + a9 * b5 + a10 * b4 + a11 * b3 + a12 * b2 + a13 * b1 + a14 * b0;
        long c13 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b15 + a1 * b14 + a2 * b13 + a3 * b12 + a4 * b11 + a5 * b10 + a6 * b9 + a7 * b8 + a8 * b7 + a9 * b6 + a10 * b5 + a11 * b4 + a12 * b3 + a13 * b2 + a14 * b1 + a15 * b0;
        long c14 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b16 + a1 * b15 + a2 * b14 + a3 * b13 + a4 * b12 + a5 * b11 + a6 * b10 + a7 * b9 + a8 * b8 + a9 * b7 + a10 * b6 + a11 * b5 + a12 * b4 + a13 * b3 + a14 * b2 + a15 * b1 + a16 * b0;
        long c15 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b17 + a1 * b16 + a2 * b15 + a3 * b14 + a4 * b13 + a5 * b12 + a6 * b11 + a7 * b10 + a8 * b9 + a9 * b8 + a10 * b7 + a11 * b6 + a12 * b5 + a13 * b4 + a14 * b3 + a15 * b2 + a16 * b1 + a17 * b0;
        long c16 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b18 + a1 * b17 + a2 * b16 + a3 * b15 + a4 * b14 + a5 * b13 + a6 * b12 + a7 * b11 + a8 * b10 + a9 * b9 + a10 * b8 + a11 * b7 + a12 * b6 + a13 * b5 + a14 * b4 + a15 * b3 + a16 * b2 + a17 * b1 + a18 * b0;
        long c17 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b19 + a1 * b18 + a2 * b17 + a3 * b16 + a4 * b15 + a5 * b14 + a6 * b13 + a7 * b12 + a8 * b11 + a9 * b10 + a10 * b9 + a11 * b8 + a12 * b7 + a13 * b6 + a14 * b5 + a15 * b4 + a16 * b3 + a17 * b2 + a18 * b1 + a19 * b0;
        long c18 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b20 + a1 * b19 + a2 * b18 + a3 * b17 + a4 * b16 + a5 * b15 + a6 * b14 + a7 * b13 + a8 * b12 + a9 * b11 + a10 * b10 + a11 * b9 + a12 * b8 + a13 * b7 + a14 * b6 + a15 * b5 + a16 * b4 + a17 * b3 + a18 * b2 + a19 * b1 + a20 * b0;
        long c19 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b21 + a1 * b20 + a2 * b19 + a3 * b18 + a4 * b17 + a5 * b16 + a6 * b15 + a7 * b14 + a8 * b13 + a9 * b12 + a10 * b11 + a11 * b10 + a12 * b9 + a13 * b8 + a14 * b7 + a15 * b6 + a16 * b5 + a17 * b4 + a18 * b3 + a19 * b2 + a20 * b1 + a21 * b0;
        long c20 = d & 0xfffffff;
        d = (d >>> 28) + a0 * b22 + a1 * b21 + a2 * b20 + a3 * b19 + a4 * b18 + a5 * b17 + a6 * b16 + a7 * b15 + a8 * b14 + a9 * b13 + a10 * b12 + a11 * b11 + a12 * b10 + a13 * b9 + a14 * b8 + a15 * b7 + a16 * b6 + a17 * b5 + a18 * b4 + a19 * b3 + a20 * b2 + a21 * b1 + a22 * b0;
        long c21 = d & 0xfffffff;
        // Column 23 is the last column with all 24 products, and it is where the fold of column 0
        // (cc) arrives, 23 columns above where it was taken.
        d = (d >>> 28) + a0 * b23 + a1 * b22 + a2 * b21 + a3 * b20 + a4 * b19 + a5 * b18 + a6 * b17 + a7 * b16 + a8 * b15 + a9 * b14 + a10 * b13 + a11 * b12 + a12 * b11 + a13 * b10 + a14 * b9 + a15 * b8 + a16 * b7 + a17 * b6 + a18 * b5 + a19 * b4 + a20 * b3 + a21 * b2 + a22 * b1 + a23 * b0 + cc * 0x1100000;
        long c22 = d & 0xfffffff;
        // Column 24 is the first kept column. After 24 folds the low 672 bits are all zero and are
        // dropped, so result[0] has weight 2^672 in the full sum, which gives result ≡
        // lhs·rhs·2^−672 mod M.
        d = (d >>> 28) + a1 * b23 + a2 * b22 + a3 * b21 + a4 * b20 + a5 * b19 + a6 * b18 + a7 * b17 + a8 * b16 + a9 * b15 + a10 * b14 + a11 * b13 + a12 * b12 + a13 * b11 + a14 * b10 + a15 * b9 + a16 * b8 + a17 * b7 + a18 * b6 + a19 * b5 + a20 * b4 + a21 * b3 + a22 * b2 + a23 * b1 + c0 * 0x1100000;
        result[0] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a2 * b23 + a3 * b22 + a4 * b21 + a5 * b20 + a6 * b19 + a7 * b18 + a8 * b17 + a9 * b16 + a10 * b15 + a11 * b14 + a12 * b13 + a13 * b12 + a14 * b11 + a15 * b10 + a16 * b9 + a17 * b8 + a18 * b7 + a19 * b6 + a20 * b5 + a21 * b4 + a22 * b3 + a23 * b2 + c1 * 0x1100000;
        result[1] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a3 * b23 + a4 * b22 + a5 * b21 + a6 * b20 + a7 * b19 + a8 * b18 + a9 * b17 + a10 * b16 + a11 * b15 + a12 * b14 + a13 * b13 + a14 * b12 + a15 * b11 + a16 * b10 + a17 * b9 + a18 * b8 + a19 * b7 + a20 * b6 + a21 * b5 + a22 * b4 + a23 * b3 + c2 * 0x1100000;
        result[2] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a4 * b23 + a5 * b22 + a6 * b21 + a7 * b20 + a8 * b19 + a9 * b18 + a10 * b17 + a11 * b16 + a12 * b15 + a13 * b14 + a14 * b13 + a15 * b12 + a16 * b11 + a17 * b10 + a18 * b9 + a19 * b8 + a20 * b7 + a21 * b6 + a22 * b5 + a23 * b4 + c3 * 0x1100000;
        result[3] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a5 * b23 + a6 * b22 + a7 * b21 + a8 * b20 + a9 * b19 + a10 * b18 + a11 * b17 + a12 * b16 + a13 * b15 + a14 * b14 + a15 * b13 + a16 * b12 + a17 * b11 + a18 * b10 + a19 * b9 + a20 * b8 + a21 * b7 + a22 * b6 + a23 * b5 + c4 * 0x1100000;
        result[4] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a6 * b23 + a7 * b22 + a8 * b21 + a9 * b20 + a10 * b19 + a11 * b18 + a12 * b17 + a13 * b16 + a14 * b15 + a15 * b14 + a16 * b13 + a17 * b12 + a18 * b11 + a19 * b10 + a20 * b9 + a21 * b8 + a22 * b7 + a23 * b6 + c5 * 0x1100000;
        result[5] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a7 * b23 + a8 * b22 + a9 * b21 + a10 * b20 + a11 * b19 + a12 * b18 + a13 * b17 + a14 * b16 + a15 * b15 + a16 * b14 + a17 * b13 + a18 * b12 + a19 * b11 + a20 * b10 + a21 * b9 + a22 * b8 + a23 * b7 + c6 * 0x1100000;
        result[6] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a8 * b23 + a9 * b22 + a10 * b21 + a11 * b20 + a12 * b19 + a13 * b18 + a14 * b17 + a15 * b16 + a16 * b15 + a17 * b14 + a18 * b13 + a19 * b12 + a20 * b11 + a21 * b10 + a22 * b9 + a23 * b8 + c7 * 0x1100000;
        result[7] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a9 * b23 + a10 * b22 + a11 * b21 + a12 * b20 + a13 * b19 + a14 * b18 + a15 * b17 + a16 * b16 + a17 * b15 + a18 * b14 + a19 * b13 + a20 * b12 + a21 * b11 + a22 * b10 + a23 * b9 + c8 * 0x1100000;
        result[8] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a10 * b23 + a11 * b22 + a12 * b21 + a13 * b20 + a14 * b19 + a15 * b18 + a16 * b17 + a17 * b16 + a18 * b15 + a19 * b14 + a20 * b13 + a21 * b12 + a22 * b11 + a23 * b10 + c9 * 0x1100000;
        result[9] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a11 * b23 + a12 * b22 + a13 * b21 + a14 * b20 + a15 * b19 + a16 * b18 + a17 * b17 + a18 * b16 + a19 * b15 + a20 * b14 + a21 * b13 + a22 * b12 + a23 * b11 + c10 * 0x1100000;
        result[10] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a12 * b23 + a13 * b22 + a14 * b21 + a15 * b20 + a16 * b19 + a17 * b18 + a18 * b17 + a19 * b16 + a20 * b15 + a21 * b14 + a22 * b13 + a23 * b12 + c11 * 0x1100000;
        result[11] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a13 * b23 + a14 * b22 + a15 * b21 + a16 * b20 + a17 * b19 + a18 * b18 + a19 * b17 + a20 * b16 + a21 * b15 + a22 * b14 + a23 * b13 + c12 * 0x1100000;
        result[12] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a14 * b23 + a15 * b22 + a16 * b21 + a17 * b20 + a18 * b19 + a19 * b18 + a20 * b17 + a21 * b16 + a22 * b15 + a23 * b14 + c13 * 0x1100000;
        result[13] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a15 * b23 + a16 * b22 + a17 * b21 + a18 * b20 + a19 * b19 + a20 * b18 + a21 * b17 + a22 * b16 + a23 * b15 + c14 * 0x1100000;
        result[14] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a16 * b23 + a17 * b22 + a18 * b21 + a19 * b20 + a20 * b19 + a21 * b18 + a22 * b17 + a23 * b16 + c15 * 0x1100000;
        result[15] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a17 * b23 + a18 * b22 + a19 * b21 + a20 * b20 + a21 * b19 + a22 * b18 + a23 * b17 + c16 * 0x1100000;
        result[16] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a18 * b23 + a19 * b22 + a20 * b21 + a21 * b20 + a22 * b19 + a23 * b18 + c17 * 0x1100000;
        result[17] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a19 * b23 + a20 * b22 + a21 * b21 + a22 * b20 + a23 * b19 + c18 * 0x1100000;
        result[18] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a20 * b23 + a21 * b22 + a22 * b21 + a23 * b20 + c19 * 0x1100000;
        result[19] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a21 * b23 + a22 * b22 + a23 * b21 + c20 * 0x1100000;
        result[20] = (int)(d & 0xfffffff);
        d = (d >>> 28) + a22 * b23 + a23 * b22 + c21 * 0x1100000;
        result[21] = (int)(d & 0xfffffff);
        // Column 46 holds only a23·b23 and the fold of c22. Example: with lhs and rhs both equal
        // to 1, every column is zero except column 0. Its cc = 1 lands at column 23 as c22 =
        // 0x1100000, and here d = 0x1100000² = 0x121·2^40, so result[22] = 0 and the final carry
        // gives result[23] = 0x121000.
        d = (d >>> 28) + a23 * b23 + c22 * 0x1100000;
        result[22] = (int)(d & 0xfffffff);
        // The remaining carry becomes the top limb without masking, so result[23] may be wider
        // than 28 bits.
        result[23] = (int)(d >>> 28);
    }

    // Adds limb-wise with carries, then corrects the result when it went negative.
    static void add(int lhs[], int rhs[], int result[])
    {
        // Starting the carry at 2 adds 2 to limb 0. Together with subtracting 0x2200000 from limb
        // 23, this subtracts 2M = 0x2200000·2^644 − 2 from the sum.
        long c = 2;
        for (int i = 0; i < 23; ++i)
        {
            // Each index is read before it is written, so result may alias lhs or rhs. Example:
            // lhs[0] = 0xfffffff and rhs[0] = 1 give c = 0x10000002, so result[0] = 2 and a carry
            // of 1 moves on.
            c = c + lhs[i] + rhs[i];
            result[i] = (int)(c & 0xfffffff);
            c >>= 28;
        }
        // Limb 23 keeps the full carry and its sign rather than 28 bits, so its sign is the sign
        // of lhs + rhs − 2M.
        c = c + lhs[23] + rhs[23] - 0x2200000;
        result[23] = (int)c;
        // m is −1 when that result is negative and 0 otherwise. It switches the correction on or
        // off without a branch, so the second pass runs the same steps either way.
        int m = (int)(c >> 63);
        // With m = −1 the second pass starts from −2 at limb 0 and adds 0x2200000 at limb 23,
        // which adds 2M back; with m = 0 it only re-propagates carries. If each input lies in [0,
        // 2M), the first pass gives a value in [−2M, 2M) and the result ends in [0, 2M).
        c = -(2 & m);
        for (int i = 0; i < 23; ++i)
        {
            // The arithmetic shift c >>= 28 carries a borrow of −1 when the −2 pulls limb 0 below
            // zero. For example, result[0] = 1 gives c = −1, which is stored as 0xfffffff with a
            // borrow of −1.
            c = c + result[i];
            result[i] = (int)(c & 0xfffffff);
            c >>= 28;
        }
        c = c + result[23] + (0x2200000 & m);
        result[23] = (int)c;
    }


    // Subtracts limb-wise with borrows, then corrects the result when it went negative.
    static void sub(int[] lhs, int[] rhs, int[] result)
    {
        // Unlike add, there is no offset here: the first pass computes lhs − rhs directly.
        long c = 0;
        for (int i = 0; i < 23; ++i)
        {
            // c >>= 28 is an arithmetic shift, so a negative difference carries −1 as a borrow.
            // For example, lhs[0] = 0 and rhs[0] = 1 give c = −1, result[0] = 0xfffffff and c = −1
            // for the next limb.
            c = c + lhs[i] - rhs[i];
            result[i] = (int)(c & 0xfffffff);
            c >>= 28;
        }
        // As in add, limb 23 keeps the signed remainder, so its sign decides whether the
        // correction applies.
        c = c + lhs[23] - rhs[23];
        result[23] = (int)c;
        int m = (int)(c >> 63);
        // This is the same masked correction as in add, adding 2M when lhs − rhs is negative. If
        // both inputs lie in [0, 2M), the difference is in (−2M, 2M) and the result ends in [0,
        // 2M).
        c = -(2 & m);
        for (int i = 0; i < 23; ++i)
        {
            c = c + result[i];
            result[i] = (int)(c & 0xfffffff);
            c >>= 28;
        }
        // 0x2200000 & m is either 0x2200000 or 0, the top-limb part of 2M; the −2 part entered at
        // limb 0 above.
        c = c + result[23] + (0x2200000 & m);
        result[23] = (int)c;
    }
}
