/*
 * Tracks the federations, meaning sets of lookup services, that each supplier reports, and detects
 * when a newly reported federation is inconsistent with those already known. tryAdd turns the
 * services into Keys, which compare by service id alone. Under _lock it checks them against
 * _serviceBySupplier and _allServices and records an accepted set in both. When a conflict is
 * found, it calls the listener after the lock is released. remove takes the same lock, drops a
 * supplier's entry and prunes _allServices, so a later tryAdd for that supplier is judged afresh
 * against the rest.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.HashUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.Validate;

public class LsppConsistencyWatcher {
   private final LsppConsistencyListener _listener;
   /**
    * Set on the first conflict and never reset, so after the listener has fired, later conflicts
    * from any supplier only make tryAdd return false.
    */
   private final AtomicBoolean _notified = new AtomicBoolean(false);
   private final Object _lock = new Object();
   /**
    * Holds the federation last accepted for each supplier; a rejected federation leaves this map
    * unchanged.
    */
   private final Map<LsppSupplier, Set<Key>> _serviceBySupplier = new HashMap<>();
   /**
    * Union of all accepted federations, used by tryAdd to tell at once whether a new federation
    * touches any known service.
    */
   private final Set<Key> _allServices = new HashSet<>();

   public static interface LsppSupplier {
      URI getLsppUrl();
   }

   public static interface LsppConsistencyListener {
      void federationChanged(LsppConsistencyWatcher watcher, URI lsppUrl);
   }

   /**
    * Wraps a service so that set operations match services by id alone, ignoring the node, site,
    * owner and endpoints that LsppService.equals also compares.
    */
   private static final class Key {
      private final LsppService _lspp;
      private final Integer _hash;

      Key(LsppService lspp) {
         Validate.notNull(lspp, "lspp");
         this._lspp = lspp;
         // The hash is computed once from the id, the same field equals compares.
         this._hash = HashUtils.getHashCode(new Object[]{lspp.getId()});
      }

      public int hashCode() {
         return this._hash;
      }

      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (obj == null) {
            return false;
         } else if (!(obj instanceof LsppConsistencyWatcher.Key)) {
            return false;
         } else {
            LsppConsistencyWatcher.Key other = (LsppConsistencyWatcher.Key)obj;
            return HashUtils.areEqual(this._lspp.getId(), other._lspp.getId());
         }
      }
   }

   public LsppConsistencyWatcher(LsppConsistencyListener listener) {
      this._listener = listener;
   }

   /**
    * A federation from a new supplier is accepted only if it equals an already registered
    * federation or shares no service with any of them. The listener is notified once at most.
    */
   public boolean tryAdd(Set<LsppService> lsppFederation, LsppSupplier supplier) {
      Set<LsppConsistencyWatcher.Key> federation = new HashSet();
      Iterator iterator = lsppFederation.iterator();

      while(iterator.hasNext()) {
         LsppService lspp = (LsppService)iterator.next();
         federation.add(new LsppConsistencyWatcher.Key(lspp));
      }

      boolean changed = false;
      synchronized(this._lock) {
         // A supplier already registered is compared only with its own earlier federation; a
         // differing report is flagged, but the stored set is not replaced.
         Set<LsppConsistencyWatcher.Key> current = this._serviceBySupplier.get(supplier);
         if (current != null) {
            changed = !current.equals(federation);
         } else {
            Set<LsppConsistencyWatcher.Key> temp = new HashSet(federation);
            // retainAll returns true when it removed something, meaning at least one new service
            // is not yet known; what remains in temp is the overlap with known services.
            if (temp.retainAll(this._allServices)) {
               // Example with {A,B} registered: a new {A,C} leaves {A}, a partial overlap, and is
               // flagged; a new {C} leaves nothing and is registered as a separate federation.
               if (!temp.isEmpty()) {
                  changed = true;
               } else {
                  this._serviceBySupplier.put(supplier, federation);
                  this._allServices.addAll(federation);
               }
            } else {
               // Every key is already known, so the federation must equal one registered set
               // exactly. With {A,B} registered, a new {A,B} matches and is accepted; a new {A} is
               // a proper subset, retainAll changes nothing, and it is flagged.
               Iterator registeredIterator = this._serviceBySupplier.values().iterator();

               while(registeredIterator.hasNext()) {
                  Set<LsppConsistencyWatcher.Key> registered = (Set)registeredIterator.next();
                  if (temp.equals(registered)) {
                     break;
                  }

                  if (!temp.retainAll(registered)) {
                     changed = true;
                     break;
                  }

                  // A nonempty intersection means the federation covers only part of this
                  // registered set; an empty one means the set is unrelated, so temp is rebuilt
                  // and the next set is tried.
                  if (!temp.isEmpty()) {
                     changed = true;
                     break;
                  }

                  temp = new HashSet(federation);
               }

               if (!changed) {
                  this._serviceBySupplier.put(supplier, federation);
                  this._allServices.addAll(federation);
               }
            }
         }
      }

      if (changed && this._notified.compareAndSet(false, true)) {
         this._listener.federationChanged(this, supplier.getLsppUrl());
      }

      // Also true when a known supplier reports the same federation again.
      return !changed;
   }

   public void remove(LsppSupplier supplier) {
      synchronized(this._lock) {
         // Removing an unknown supplier changes nothing.
         Set<LsppConsistencyWatcher.Key> removed = this._serviceBySupplier.remove(supplier);
         if (removed != null) {
            // The services stay known while another supplier still registers the same federation.
            boolean found = false;
            Iterator iterator = this._serviceBySupplier.values().iterator();

            while(iterator.hasNext()) {
               Set<LsppConsistencyWatcher.Key> registered = (Set)iterator.next();
               if (registered.equals(removed)) {
                  found = true;
                  break;
               }
            }

            if (!found) {
               this._allServices.removeAll(removed);
            }
         }

      }
   }
}
