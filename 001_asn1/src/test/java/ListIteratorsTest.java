/*
 * Drives the three iterators over lists and tables built through put and addLast. The tests check
 * the values returned, the exceptions past the end and before any next, and what remove leaves
 * behind. values drains an iterator into a list of LongNode values, so a later next on that same
 * iterator is past the end.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ListIteratorsTest {
   static List<Long> values(Iterator iterator) {
      List<Long> values = new ArrayList<>();
      while(iterator.hasNext()) {
         values.add(((LongNode)iterator.next()).value);
      }
      return values;
   }

   @Test
   public void hashTableIteratorWalksBucketsInOrderAndSkipsEmptyOnes() {
      NodeHashTable table = new NodeHashTable(8);
      // With 8 buckets, key & 7 puts 1 and 9 in bucket 1, 3 in bucket 3, and 7 and 15 in bucket 7.
      // The expected order runs through the buckets upward, keeps insertion order within each, and
      // passes over empty ones.
      for(long key : new long[] {1, 9, 3, 7, 15}) {
         table.put(new LongNode(key), key);
      }
      NodeHashTableIterator iterator = new NodeHashTableIterator(table);
      assertEquals(List.of(1L, 9L, 3L, 7L, 15L), values(iterator));
      assertThrows(NoSuchElementException.class, iterator::next);
      assertFalse(new NodeHashTableIterator(new NodeHashTable(8)).hasNext());
   }

   @Test
   public void nodeListIteratorRemovesTheNodeLastReturned() {
      NodeList list = new NodeList();
      for(long value = 1; value <= 3; ++value) {
         list.addLast(new LongNode(value));
      }
      NodeListIterator iterator = new NodeListIterator(list);
      // Before any next there is nothing to remove, so remove must throw IllegalStateException.
      assertThrows(IllegalStateException.class, iterator::remove);
      iterator.next();
      iterator.next();
      iterator.remove();
      // After 2 is removed the iterator goes on with 3, and a fresh iterator shows that 1 and 3
      // remain.
      assertEquals(List.of(3L), values(iterator));
      assertThrows(NoSuchElementException.class, iterator::next);
      assertEquals(List.of(1L, 3L), values(new NodeListIterator(list)));
      assertFalse(new NodeListIterator(new NodeList()).hasNext());
   }

   @Test
   public void linkableListIteratorRemovesTheEntryLastReturned() {
      LinkableList list = new LinkableList();
      LinkableEntry first = new LinkableEntry();
      LinkableEntry second = new LinkableEntry();
      list.addLast(first);
      list.addLast(second);
      LinkableListIterator iterator = new LinkableListIterator(list);
      assertThrows(IllegalStateException.class, iterator::remove);
      assertSame(first, iterator.nextEntry());
      iterator.remove();
      // next and nextEntry advance the same position, so next after the removal returns second.
      assertSame(second, iterator.next());
      assertFalse(iterator.hasNext());
      assertThrows(NoSuchElementException.class, iterator::nextEntry);
      iterator = new LinkableListIterator(list);
      assertSame(second, iterator.nextEntry());
      assertFalse(iterator.hasNext());
      assertFalse(new LinkableListIterator(new LinkableList()).hasNext());
   }
}
