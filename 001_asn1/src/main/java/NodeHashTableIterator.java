/*
 * Visits every node of a NodeHashTable bucket by bucket; each bucket is a circular list headed by
 * a sentinel in table.buckets. bucketIndex is one past the bucket being walked and current is the
 * next node to return, so current equal to that bucket's sentinel means the bucket is finished;
 * hasNext makes the same test without moving.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.mapping.Implements;

@Implements("rl7")
class NodeHashTableIterator implements Iterator {
   public Node current;
   public final NodeHashTable table;
   /**
    * Starts at 0, meaning no bucket has been entered yet.
    */
   public int bucketIndex;

   public NodeHashTableIterator(NodeHashTable table) {
      this.bucketIndex = 0;
      this.table = table;
   }

   public Node nextNode() {
      // Continue within the current bucket until its sentinel is reached.
      if(this.bucketIndex > 0 && this.table.buckets[this.bucketIndex - 1] != this.current) {
         Node node = this.current;
         this.current = this.current.next();
         return node;
      } else {
         // Skips empty buckets, whose sentinel links to itself, then returns the first node and
         // leaves current on its successor. Example: with bucket 0 empty and bucket 1 holding A
         // then B, the first call returns A with bucketIndex 2 and current B, the second returns B
         // and leaves current on the sentinel, and the third resumes scanning at bucket 2.
         while(this.bucketIndex < this.table.bucketCount) {
            Node sentinel = this.table.buckets[this.bucketIndex++];
            Node first = sentinel.next();
            if(sentinel != first) {
               this.current = first.next();
               return first;
            }
         }

         throw new NoSuchElementException();
      }
   }

   public Object next() {
      return this.nextNode();
   }

   public boolean hasNext() {
      int index;
      if(this.bucketIndex <= 0 || this.table.buckets[this.bucketIndex - 1] == this.current) {
         for(index = this.bucketIndex; index < this.table.bucketCount; ++index) {
            Node sentinel = this.table.buckets[index];
            if(sentinel != sentinel.next()) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
