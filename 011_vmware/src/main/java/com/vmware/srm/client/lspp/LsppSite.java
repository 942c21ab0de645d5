/*
 * Models a site identified by a non-null id. Hash and equality use the id alone, so two sites with
 * the same id are equal whatever nodes they hold. The node map is keyed by each node to itself,
 * and getNodes exposes its key set as a read-only view that reflects later changes.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.HashUtils;
import com.vmware.srm.client.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Represents group of LS services sharing same representations.
 *
 */
public class LsppSite {

   private final String _id;
   private final Map<LsppNode, LsppNode> _nodes = new HashMap<>();

   /**
    * Cached on the first hashCode call; it stays valid because _id is final and is the only hashed
    * field.
    */
   private Integer _hashCode;

   public LsppSite(String id) {
      if (id == null) {
         throw new IllegalArgumentException("is");
      }
      _id = id;
   }

   /**
    * @return unique site id
    */
   public String getId() {
      return _id;
   }

   /**
    * @return all nodes.
    */
   public Set<LsppNode> getNodes() {
      return Collections.unmodifiableSet(_nodes.keySet());
   }

   @Override
   public int hashCode() {
      if (_hashCode == null) {
         _hashCode = HashUtils.getHashCode(_id);
      }
      return _hashCode;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (!(obj instanceof LsppSite)) {
         return false;
      }
      LsppSite other = (LsppSite) obj;
      return HashUtils.areEqual(this._id, other._id);
   }

   @Override
   public String toString() {
      Map<String, Object> members = new HashMap<>();
      members.put("_id", _id);
      members.put("_nodes", _nodes);
      return StringUtils.getToStringValue("LsppSite", members);
   }
}
