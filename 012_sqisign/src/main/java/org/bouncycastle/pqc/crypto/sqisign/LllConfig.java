package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Sizes and iteration counts of the lattice reductions, derived from the bit size of the lattice
 * entries and of p. Iteration counts are fixed by these sizes alone, never by the values.
 */
final class LllConfig
{
    final int fpUBits;
    final int fpLBits;
    final int fpEBits;
    final int fpPBits;
    final int fpDShift;
    final int fpHead;
    final int gramTotBits;
    final int gramWorkBits;
    final int quatGramBits;
    final int quatGramShift;
    final int quatBasisBits;
    final int quatHnfBits;
    final int quatSqrtPBits;
    final int quatAinvBits;
    final int quatAinvOutBits;
    final int blockUBits;
    final int ctLllTours;

    /**
     * @param latticeBits bound on the bit size of the lattice entries.
     * @param pBits bit size of p.
     */
    LllConfig(int latticeBits, int pBits)
    {
        int e = 2 * latticeBits + pBits + 8;
        quatHnfBits = latticeBits + 2;
        quatSqrtPBits = pBits / 2 + 1;
        fpPBits = 2 * e + 64;
        fpDShift = 0;
        fpHead = 16;
        fpEBits = 2 * e + 16;
        fpUBits = e + 16;
        fpLBits = fpPBits + e + 16;
        blockUBits = fpUBits;
        gramTotBits = fpEBits + fpPBits;
        gramWorkBits = gramTotBits + 64;
        quatGramBits = fpEBits + 64;
        quatGramShift = fpDShift;
        quatBasisBits = quatHnfBits + fpUBits + 4;
        quatAinvBits = fpUBits + 16;
        quatAinvOutBits = quatAinvBits;
        ctLllTours = e / 4 + 8;
    }

    static int dim2ValBits(int maxBits)
    {
        return maxBits + 8;
    }

    static int dim2WorkBits(int maxBits)
    {
        return 2 * maxBits + 72;
    }

    static int dim2ShiftMax(int maxBits)
    {
        return maxBits + 8;
    }

    /** Each outer round gains at least a few bits, so a quarter of the size plus slack suffices. */
    static int dim2OuterIts(int maxBits)
    {
        return maxBits / 4 + 8;
    }

    static int dim2iShiftMax(int maxBits)
    {
        return maxBits + 8;
    }

    int dim2iHermBits(int maxBits)
    {
        return 2 * maxBits + quatSqrtPBits * 2 + 16;
    }

    int dim2iOuterIts(int maxBits)
    {
        return maxBits / 4 + 8;
    }

    int lgOuterItsForRound(int round)
    {
        return gramTotBits / 16 + 8;
    }
}
