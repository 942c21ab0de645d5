/*
 * Holds the working state of a decompressor as fields only, with no methods here: fixed size
 * constants, count and lookup tables, input and output buffers, and numbered state integers that
 * code elsewhere reads and updates.
 */
import net.runelite.mapping.Implements;

@Implements("so")
public final class Decompressor {
   Decompressor() {
   }

   /**
    * The arrays below take their sizes from these constants: mtfa is 4096 bytes, selectors and
    * selectorsMtf are 18002 each, and every per-group table is 6 rows of 258.
    */
   final int mtfaSize = 4096;
   final int mtflSize = 16;
   final int maxAlphaSize = 258;
   final int maxGroups = 6;
   final int groupSize = 50;
   final int maxSelectors = 18002;
   int stateCounter0 = 0;
   int stateCounter1 = 0;
   int[] symbolCounts = new int[256];
   /**
    * One slot longer than symbolCounts, 257 against 256.
    */
   int[] cumulativeCounts = new int[257];
   boolean[] inUse = new boolean[256];
   boolean[] inUse16 = new boolean[16];
   byte[] seqToUnseq = new byte[256];
   byte[] mtfa = new byte[mtfaSize];
   int[] mtfBase = new int[16];
   byte[] selectors = new byte[maxSelectors];
   byte[] selectorsMtf = new byte[maxSelectors];
   byte[][] codeLengths = new byte[maxGroups][maxAlphaSize];
   int[][] limits = new int[maxGroups][maxAlphaSize];
   int[][] bases = new int[maxGroups][maxAlphaSize];
   byte[] input;
   int[][] perms = new int[maxGroups][maxAlphaSize];
   int[] minLengths = new int[maxGroups];
   byte[] output;
   int state0;
   int state1;
   int state2;
   int state3;
   int state4;
   int state5;
   int state6;
   int state7;
   int state8;
   byte stateByte;
   int state9;
   int state10;
   int state11;
   int state12;
}
