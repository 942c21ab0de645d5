/*
 * Builds each structure and lookup with small inputs and prints one line per result. The hash
 * table and node list share one StringBuilder, which is cleared in between. After an iterator
 * removes an element, a new iterator walks the list again from its start. Every ASN.1 object goes
 * through print, which hex-dumps its getEncoded bytes.
 */
import java.util.Date;

import net.runelite.api.MenuAction;
import org.bouncycastle.asn1.*;
import org.bouncycastle.util.encoders.Hex;

/**
 * Runs the part's jobs once and prints what each computed.
 */
public class Example {
   public static void main(String[] args) throws Exception {
      // With 4 buckets, put selects key & 3, so key 4 goes to bucket 0, keys 1 and 5 to bucket 1,
      // keys 2 and 6 to bucket 2, and key 3 to bucket 3. A walk in bucket order then prints 40 10
      // 50 20 60 30.
      NodeHashTable table = new NodeHashTable(4);
      for(long key = 1; key <= 6; ++key) {
         table.put(new LongNode(key * 10), key);
      }
      StringBuilder values = new StringBuilder();
      for(NodeHashTableIterator it = new NodeHashTableIterator(table); it.hasNext(); ) {
         values.append(((LongNode)it.next()).value).append(' ');
      }
      System.out.println("hash table, by bucket: " + values);
      System.out.println("empty hash table has next: " + new NodeHashTableIterator(new NodeHashTable(4)).hasNext());

      NodeList list = new NodeList();
      for(long value = 1; value <= 3; ++value) {
         list.addLast(new LongNode(value));
      }
      NodeListIterator nodes = new NodeListIterator(list);
      // Two next calls stop on the node holding 2, so remove unlinks that node and the second walk
      // prints 1 3.
      nodes.next();
      nodes.next();
      nodes.remove();
      values.setLength(0);
      for(nodes = new NodeListIterator(list); nodes.hasNext(); ) {
         values.append(((LongNode)nodes.next()).value).append(' ');
      }
      System.out.println("node list 1 2 3 after removing the second: " + values);

      LinkableList linkables = new LinkableList();
      for(int count = 0; count < 3; ++count) {
         linkables.addLast(new LinkableEntry());
      }
      LinkableListIterator entries = new LinkableListIterator(linkables);
      entries.nextEntry();
      entries.remove();
      int left = 0;
      for(entries = new LinkableListIterator(linkables); entries.hasNext(); entries.nextEntry()) {
         ++left;
      }
      System.out.println("linkable list of 3 after removing the first: " + left + " entries");

      for(MenuAction action : new MenuAction[] {MenuAction.CANCEL, MenuAction.GAME_OBJECT_FIRST_OPTION, MenuAction.PLAYER_EIGHTH_OPTION, MenuAction.EXAMINE_ITEM_GROUND}) {
         System.out.println("menu action " + action + " -> case " + MenuActionSwitchMap.switchMap[action.ordinal()]);
      }

      // LookupsTest expects the range to be 10 to 17 inclusive, so 17 prints true and 18 prints
      // false.
      for(int code : new int[] {Codes.code8, Codes.code10, Codes.code14, 17, 18}) {
         System.out.println("code " + code + " in range: " + Codes.inCodeRange(code));
      }
      // threeYearsInSeconds is expected to be 3 x 365 x 24 x 3600 = 94608000, with no leap days.
      System.out.println("limit " + Limits.limit + ", three years " + Limits.threeYearsInSeconds + " s");

      ASN1Integer five = new ASN1Integer(5);
      Date date = new Date(0L);
      print("BER sequence", new BERSequence(new ASN1Encodable[] {five, new DERUTF8String("a")}));
      print("BER set", new BERSet(five));
      print("BER application 1", new BERApplicationSpecific(1, five));
      print("DER application 2", new DERApplicationSpecific(2, five));
      print("DER application 3, raw", new DERApplicationSpecific(3, new byte[] {7}));
      // A tag number alone makes an explicit tag that wraps the whole INTEGER encoding; passing
      // false on the next line makes the tag implicit, so it replaces the INTEGER header.
      print("DER tagged [0] explicit", new DERTaggedObject(0, five));
      print("DER tagged [1] implicit", new DERTaggedObject(false, 1, five));
      print("DL tagged [2] explicit", new DLTaggedObject(true, 2, five));
      print("UTC time 1970", new DERUTCTime(date));
      print("generalized time 1970", new DERGeneralizedTime(date));
      print("sequence of both times", new DERSequence(new ASN1Encodable[] {new DERUTCTime(date), new DERGeneralizedTime(date)}));
   }

   static void print(String name, ASN1Object object) throws Exception {
      System.out.println(name + ": " + Hex.toHexString(object.getEncoded()));
   }
}
