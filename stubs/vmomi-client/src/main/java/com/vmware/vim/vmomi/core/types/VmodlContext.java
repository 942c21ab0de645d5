/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.types;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.exception.VmodlAlreadyLoadedException;
import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The VMODL packages loaded so far: each package's $ContextMetadata names, per wire name, the
 * class that holds the type.
 */
public class VmodlContext {
   static final VmodlContext GLOBAL = new VmodlContext();

   private final Set<String> packages = ConcurrentHashMap.newKeySet();
   private final Map<String, String> classByWsdlName = new ConcurrentHashMap<>();
   private final TypeMap typeMap = new TypeMap();

   public static VmodlContext createContext(String[] packages, boolean strict) {
      VmodlContext context = new VmodlContext();
      context.loadVmodlPackages(packages, strict);
      return context;
   }

   public void loadVmodlPackages(String[] packages, boolean strict) {
      for (String pkg : packages) {
         if (!this.packages.add(pkg)) {
            throw new VmodlAlreadyLoadedException(pkg);
         }
         VmodlContextMetadata metadata;
         try {
            metadata = (VmodlContextMetadata) Class.forName(pkg + ".$ContextMetadata")
                  .getConstructor().newInstance();
         } catch (ClassNotFoundException e) {
            continue; // a package without types of its own
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load VMODL package " + pkg, e);
         }
         String[] names = metadata.getWsdlNames();
         String[] types = metadata.getTypes();
         for (int i = 0; i < names.length; i++) {
            classByWsdlName.put(names[i], types[i]);
            GLOBAL.classByWsdlName.putIfAbsent(names[i], types[i]);
         }
      }
   }

   public VmodlTypeMap getVmodlTypeMap() {
      return typeMap;
   }

   private static Class<?> findByWsdlName(Class<?> c, String name) {
      wsdlName w = c.getAnnotation(wsdlName.class);
      if (w != null && w.value().equals(name)) {
         return c;
      }
      for (Class<?> nested : c.getDeclaredClasses()) {
         Class<?> found = findByWsdlName(nested, name);
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   private static class Type implements VmodlType {
      private final Class<?> typeClass;
      private final String name;

      Type(Class<?> typeClass, String name) {
         this.typeClass = typeClass;
         this.name = name;
      }

      @Override
      public Class<?> getTypeClass() {
         return typeClass;
      }

      @Override
      public String getWsdlName() {
         return name;
      }
   }

   private static final class MoType extends Type implements ManagedObjectType {
      MoType(Class<?> typeClass, String name) {
         super(typeClass, name);
      }
   }

   private final class TypeMap implements VmodlTypeMap {
      private final Map<String, VmodlType> cache = new ConcurrentHashMap<>();

      @Override
      public VmodlType getVmodlType(String name) {
         if (name == null) {
            return null;
         }
         VmodlType known = cache.get(name);
         if (known != null) {
            return known;
         }
         String className = classByWsdlName.get(name);
         if (className == null) {
            return null;
         }
         Class<?> c;
         try {
            c = findByWsdlName(Class.forName(className), name);
         } catch (ClassNotFoundException e) {
            return null; // named by the metadata, but not shipped
         }
         if (c == null) {
            return null;
         }
         VmodlType result = c.isInterface() && ManagedObject.class.isAssignableFrom(c) ? new MoType(c, name)
               : new Type(c, name);
         cache.put(name, result);
         return result;
      }

      @Override
      public VmodlType getVmodlType(Class<?> typeClass) {
         wsdlName w = typeClass == null ? null : typeClass.getAnnotation(wsdlName.class);
         if (w == null) {
            return null;
         }
         VmodlType t = getVmodlType(w.value());
         return t != null && t.getTypeClass() == typeClass ? t : null;
      }
   }
}
