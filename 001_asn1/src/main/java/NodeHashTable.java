/**
 * Hash table of nodes: each bucket is a sentinel of a ring, and a node goes to the bucket its key
 * selects. bucketCount is a power of two.
 */
public class NodeHashTable {
   int bucketCount;
   Node[] buckets;

   public NodeHashTable(int bucketCount) {
      this.bucketCount = bucketCount;
      this.buckets = new Node[bucketCount];
      for(int index = 0; index < bucketCount; ++index) {
         this.buckets[index] = Node.sentinel();
      }
   }

   public void put(Node node, long key) {
      node.addBefore(this.buckets[(int)(key & (long)(this.bucketCount - 1))]);
   }
}
