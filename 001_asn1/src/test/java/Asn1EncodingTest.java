/*
 * Pins the exact bytes that each kind of object Example prints is expected to encode to. The kinds
 * are BER containers, application and context tags in explicit and implicit form, and UTC and
 * generalized times, both alone and nested. assertEncodes compares the getEncoded output as
 * lowercase hex.
 */
import static org.junit.Assert.*;

import java.util.Date;

import org.bouncycastle.asn1.*;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

// The part's ASN.1 classes as they run: bcprov's, since the copies stay out of the build (README).
public class Asn1EncodingTest {
   static final ASN1Integer FIVE = new ASN1Integer(5);

   static void assertEncodes(String hex, ASN1Object object) throws Exception {
      assertEquals(hex, Hex.toHexString(object.getEncoded()));
   }

   @Test
   public void berObjectsUseIndefiniteLength() throws Exception {
      // Each BER container carries the length byte 80 and ends with 0000 after its contents.
      assertEncodes("30800201050c01610000", new BERSequence(new ASN1Encodable[] {FIVE, new DERUTF8String("a")}));
      assertEncodes("31800201050000", new BERSet(FIVE));
      assertEncodes("61800201050000", new BERApplicationSpecific(1, FIVE));
   }

   @Test
   public void derApplicationObjectsWrapOrReplaceTheInnerHeader() throws Exception {
      // The explicit application tag 62 wraps the whole INTEGER; with false on the next line, 44
      // replaces the INTEGER header instead.
      assertEncodes("6203020105", new DERApplicationSpecific(2, FIVE));
      assertEncodes("440105", new DERApplicationSpecific(false, 4, FIVE));
      assertEncodes("430107", new DERApplicationSpecific(3, new byte[] {7}));
   }

   @Test
   public void taggedObjectsAreExplicitOrKeepTheInnerConstructedBit() throws Exception {
      assertEncodes("a003020105", new DERTaggedObject(0, FIVE));
      assertEncodes("810105", new DERTaggedObject(false, 1, FIVE));
      // An implicit tag over a SEQUENCE keeps the constructed bit, so the tag byte is a3 rather
      // than 83.
      assertEncodes("a303020105", new DERTaggedObject(false, 3, new DERSequence(FIVE)));
      assertEncodes("a203020105", new DLTaggedObject(true, 2, FIVE));
   }

   @Test
   public void timesEncodeAloneAndInsideOtherObjects() throws Exception {
      Date epoch = new Date(0L);
      assertEncodes("170d3730303130313030303030305a", new DERUTCTime(epoch));
      // Built from text, the generalized time gives the same content bytes that the epoch Date
      // gives in the next two lines.
      assertEncodes("180f31393730303130313030303030305a", new DERGeneralizedTime("19700101000000Z"));
      assertEncodes("3011180f31393730303130313030303030305a", new DERSequence(new DERGeneralizedTime(epoch)));
      assertEncodes("800f31393730303130313030303030305a", new DERTaggedObject(false, 0, new DERGeneralizedTime(epoch)));
   }
}
