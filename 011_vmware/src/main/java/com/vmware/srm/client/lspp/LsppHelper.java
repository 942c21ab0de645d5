/*
 * Reads service registrations from a lookup service and groups them into DrSite objects, one per
 * VC registration id. getDrSites lists five service types in parallel through ListServiceTask, and
 * each task converts the returned records with LsppNode.createService. createDrSites then pairs
 * each VC with the SPBM and IS registered on the same site and node. It attaches SRM and HMS
 * registrations whose recorded VC GUID equals that VC's service id and keeps only the sites that
 * pass DrSite.validate. getSsoServices runs the same list-and-convert steps on the calling thread,
 * and createLsppUrl builds the lookup service SDK address.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.ArrayUtils;
import com.vmware.srm.client.utils.ExceptionsUtils;
import com.vmware.srm.client.utils.ParallelExecutor;
import com.vmware.srm.client.vmodl.connection.StubFactory;
import com.vmware.vim.binding.lookup.ServiceInstance;
import com.vmware.vim.binding.lookup.ServiceRegistration;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LsppHelper {
   /**
    * Must match the whole default service name of an HMS registration; for example "vrms-h1--v1"
    * gives hmsGuid h1 and vcGuid v1.
    */
   private static final String PATTERN = "vrms-(?<hmsGuid>[\\d\\w-]+)--(?<vcGuid>[\\d\\w-]+)";
   private static final Pattern GUIDS = Pattern.compile(PATTERN);

   /**
    * Registrations that make up one site, gathered by createDrSites under one VC GUID; all setters
    * except setIsReg are package-private.
    */
   public static final class DrSite {
      private LsppService _vcReg;
      private LsppService _spbmReg;
      private LsppService _isReg;
      private LsppService _hmsReg;
      /**
       * Several SRM registrations can point at the same VC, while the HMS slot holds only one.
       */
      private final Set<LsppService> _srmRegs = new HashSet();

      public LsppService getVcReg() {
         return this._vcReg;
      }

      void setVcReg(LsppService vcReg) {
         this._vcReg = vcReg;
      }

      public LsppService getSpbmReg() {
         return this._spbmReg;
      }

      void setSpbmReg(LsppService spbmReg) {
         this._spbmReg = spbmReg;
      }

      public LsppService getIsReg() {
         return this._isReg;
      }

      public void setIsReg(LsppService isReg) {
         this._isReg = isReg;
      }

      public LsppService getHmsReg() {
         return this._hmsReg;
      }

      void setHmsReg(LsppService hmsReg) {
         this._hmsReg = hmsReg;
      }

      public Set<LsppService> getSrmRegs() {
         return this._srmRegs;
      }

      void addSrmReg(LsppService srmReg) {
         this._srmRegs.add(srmReg);
      }

      /**
       * A site needs a VC and an SPBM plus at least one HMS or SRM; IS is optional. A site created
       * only from an SRM or HMS whose VC GUID matched no VC has no VC and fails here.
       */
      boolean validate() {
         if (this._vcReg == null) {
            return false;
         } else if (this._spbmReg == null) {
            return false;
         } else {
            return this._hmsReg != null || !this._srmRegs.isEmpty();
         }
      }
   }

   /**
    * Lists the registrations of one service type, so that getDrSites can run the five lookups
    * concurrently.
    */
   private static class ListServiceTask implements Callable<Set<LsppService>> {
      private final StubFactory<ServiceInstance> _stubFactory;
      private final ServiceRegistration.ServiceType _type;

      ListServiceTask(StubFactory<ServiceInstance> stubFactory, ServiceRegistration.ServiceType type) {
         this._stubFactory = stubFactory;
         this._type = type;
      }

      @Override
      public Set<LsppService> call() {
         // The registration manager reference is fetched again on every call.
         ManagedObjectReference ref = this._stubFactory.getServiceInstance().retrieveServiceContent().getServiceRegistration();
         ServiceRegistration.Filter filter = new ServiceRegistration.Filter();
         filter.setServiceType(this._type);
         ServiceRegistration sr = this._stubFactory.createStub(ref);
         ServiceRegistration.Info[] infos = sr.list(filter);
         if (ArrayUtils.isEmpty(infos)) {
            return Collections.emptySet();
         } else {
            Set<LsppService> result = new HashSet(infos.length);

            for (ServiceRegistration.Info i : infos) {
               // A record that fails conversion comes back null and is left out instead of failing
               // the whole list.
               LsppService service = LsppNode.createService(i);
               if (service != null) {
                  result.add(service);
               }
            }

            return result;
         }
      }
   }

   /**
    * Same list-and-convert steps as ListServiceTask, fixed to the Sso type; an empty or missing
    * answer yields an empty set.
    */
   public static Set<LsppService> getSsoServices(StubFactory<ServiceInstance> stubFactory) {
      ManagedObjectReference srRef = stubFactory.getServiceInstance().retrieveServiceContent().getServiceRegistration();
      ServiceRegistration sr = stubFactory.createStub(srRef);
      ServiceRegistration.Filter filter = new ServiceRegistration.Filter();
      filter.setServiceType(Types.LsppType.Sso.getVmodlType());
      ServiceRegistration.Info[] ssoInfos = sr.list(filter);
      if (ArrayUtils.isEmpty(ssoInfos)) {
         return Collections.emptySet();
      } else {
         Set<LsppService> result = new HashSet();

         for (ServiceRegistration.Info info : ssoInfos) {
            LsppService service = LsppNode.createService(info);
            if (service != null) {
               result.add(service);
            }
         }

         return result;
      }
   }

   /**
    * Returns the first SPBM on the same site and node as the VC, or null. With several matches,
    * the pick follows the collection's iteration order. Site and node ids are never null, because
    * the LsppService constructor rejects a null site and turns a null node into "".
    */
   private static LsppService getSpbmForVc(LsppService vcReg, Collection<LsppService> spbmRegs) {
      Iterator iterator = spbmRegs.iterator();

      LsppService spbm;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         spbm = (LsppService)iterator.next();
      } while(!vcReg.getSiteId().equals(spbm.getSiteId()) || !vcReg.getNodeId().equals(spbm.getNodeId()));

      return spbm;
   }

   /**
    * Same matching rule as getSpbmForVc, applied to IS registrations.
    */
   public static LsppService getIsForVc(LsppService vcReg, Collection<LsppService> isRegs) {
      Iterator iterator = isRegs.iterator();

      LsppService is;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         is = (LsppService)iterator.next();
      } while(!vcReg.getSiteId().equals(is.getSiteId()) || !vcReg.getNodeId().equals(is.getNodeId()));

      return is;
   }

   /**
    * Returns {vcGuid, srmGuid}, taken from the "vcInstanceUuid" attribute and the SRM service id;
    * it returns null when the attribute is absent, and createDrSites then skips that SRM.
    */
   private static String[] extractVcAndSrmGuid(LsppService srmRegistration) {
      String vcGuid = srmRegistration.getAttributes().get("vcInstanceUuid");
      if (vcGuid == null) {
         return null;
      } else {
         String srmGuid = srmRegistration.getId();
         return new String[]{vcGuid, srmGuid};
      }
   }

   /**
    * Returns {vcGuid, hmsGuid} parsed from the default service name, or null when the name does
    * not match GUIDS.
    */
   private static String[] extractVcAndHmsGuid(LsppService hmsRegistration) {
      Matcher matcher = GUIDS.matcher(hmsRegistration.getServiceNameDefault());
      if (!matcher.matches()) {
         return null;
      } else {
         String vcGuid = matcher.group("vcGuid");
         String hmsGuid = matcher.group("hmsGuid");
         return new String[]{vcGuid, hmsGuid};
      }
   }

   /**
    * A type missing from the map counts as having no registrations.
    */
   private static List<LsppHelper.DrSite> createDrSites(Map<Types.LsppType, Set<LsppService>> regByType) {
      Set<LsppService> vcRegs = regByType.getOrDefault(Types.LsppType.Vc, Collections.emptySet());
      Set<LsppService> spbmRegs = regByType.getOrDefault(Types.LsppType.Spbm, Collections.emptySet());
      Set<LsppService> isRegs = regByType.getOrDefault(Types.LsppType.Is, Collections.emptySet());
      Set<LsppService> srmRegs = regByType.getOrDefault(Types.LsppType.Srm, Collections.emptySet());
      Set<LsppService> hmsRegs = regByType.getOrDefault(Types.LsppType.Hms, Collections.emptySet());
      Map<String, LsppHelper.DrSite> siteByVcGuid = new HashMap();

      for (LsppService vc : vcRegs) {
         LsppHelper.DrSite site = new LsppHelper.DrSite();
         site.setVcReg(vc);
         site.setSpbmReg(getSpbmForVc(vc, spbmRegs));
         site.setIsReg(getIsForVc(vc, isRegs));
         // Keyed by the VC service id, which the SRM attribute and the HMS name carry as the VC
         // GUID.
         siteByVcGuid.put(vc.getId(), site);
      }

      for (LsppService srm : srmRegs) {
         String[] guids = extractVcAndSrmGuid(srm);
         if (guids != null) {
            String vcGuid = guids[0];
            // getOrDefault does not insert the new site, so the put below is needed; a GUID with
            // no VC entry creates a site that validate later drops.
            LsppHelper.DrSite site = siteByVcGuid.getOrDefault(vcGuid, new LsppHelper.DrSite());
            site.addSrmReg(srm);
            siteByVcGuid.put(vcGuid, site);
         }
      }

      for (LsppService hms : hmsRegs) {
         String[] guids = extractVcAndHmsGuid(hms);
         if (guids != null) {
            String vcGuid = guids[0];
            LsppHelper.DrSite site = siteByVcGuid.getOrDefault(vcGuid, new LsppHelper.DrSite());
            // A later HMS for the same VC replaces the earlier one.
            site.setHmsReg(hms);
            siteByVcGuid.put(vcGuid, site);
         }
      }

      // The list order follows HashMap iteration and is not specified.
      return siteByVcGuid.values().stream().filter(LsppHelper.DrSite::validate).collect(Collectors.toList());
   }

   public static Collection<LsppHelper.DrSite> getDrSites(StubFactory<ServiceInstance> stubFactory, ExecutorService exec) {
      LsppHelper.ListServiceTask vcsTask = new LsppHelper.ListServiceTask(stubFactory, Types.VC);
      LsppHelper.ListServiceTask pbmsTask = new LsppHelper.ListServiceTask(stubFactory, Types.SPBM);
      LsppHelper.ListServiceTask hmsesTask = new LsppHelper.ListServiceTask(stubFactory, Types.HMS);
      LsppHelper.ListServiceTask srmsTask = new LsppHelper.ListServiceTask(stubFactory, Types.SRM);
      LsppHelper.ListServiceTask isesTask = new LsppHelper.ListServiceTask(stubFactory, Types.IS);
      ParallelExecutor pe = new ParallelExecutor(exec);
      // The five lookups run in parallel. If any one fails, the whole call throws and returns no
      // partial result.
      ParallelExecutor.AggregateTask aTask = pe.submit(new LsppHelper.ListServiceTask[]{vcsTask, pbmsTask, hmsesTask, srmsTask, isesTask});
      Exception err = aTask.getError();
      if (err != null) {
         throw ExceptionsUtils.getRuntimeException(err);
      } else {
         // Each result is looked up by its own task object, so the order of the submitted array
         // does not matter here.
         Set<LsppService> vcs = aTask.getTaskBy(vcsTask).getResult();
         Set<LsppService> pbms = aTask.getTaskBy(pbmsTask).getResult();
         Set<LsppService> hmses = aTask.getTaskBy(hmsesTask).getResult();
         Set<LsppService> srms = aTask.getTaskBy(srmsTask).getResult();
         Map<Types.LsppType, Set<LsppService>> servicesByType = new HashMap();
         servicesByType.put(Types.LsppType.Vc, vcs);
         servicesByType.put(Types.LsppType.Spbm, pbms);
         servicesByType.put(Types.LsppType.Hms, hmses);
         servicesByType.put(Types.LsppType.Srm, srms);
         servicesByType.put(Types.LsppType.Is, aTask.getTaskBy(isesTask).getResult());
         return createDrSites(servicesByType);
      }
   }

   public static URI createLsppUrl(String host, Integer port) throws URISyntaxException {
      return new URI("https", null, host, port != null && port > 0 ? port : 443, "/lookupservice/sdk", null, null);
   }
}
