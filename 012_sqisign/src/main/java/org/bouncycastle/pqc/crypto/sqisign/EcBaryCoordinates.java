package org.bouncycastle.pqc.crypto.sqisign;

/**
 * The unordered pair {x(P + Q), x(P - Q)} as (u + v : w) and (u - v : w).
 */
final class EcBaryCoordinates
{
    final Fp2 u = new Fp2();
    final Fp2 v = new Fp2();
    final Fp2 w = new Fp2();
}
