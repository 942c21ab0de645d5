package com.vmware.srm.client.vmodl.loader;

import com.vmware.vim.binding.pbm.version.version1;
import com.vmware.vim.binding.vim.version.internal.version10;
import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.vmomi.core.exception.VmodlAlreadyLoadedException;
import com.vmware.vim.vmomi.core.types.VmodlContext;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.codehaus.plexus.util.dag.CycleDetectedException;
import org.codehaus.plexus.util.dag.DAG;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VmodlContextInitializer {

   private static final Logger LOGGER =
         LoggerFactory.getLogger(VmodlContextInitializer.class);

   private static final String CORE_VMODL_PACKAGE = "com.vmware.vim.binding.vmodl";

   private static final String QUERY_VMODL_PACKAGE = "com.vmware.vim.binding.vmodl.query";

   private static final Executor EXEC;

   public static class VmodlContextInitException extends RuntimeException {

      VmodlContextInitException(Throwable cause) {
         super(cause.getLocalizedMessage(), cause);
      }
   }

   public static final class ThreadFactoryImpl
         implements
            ThreadFactory {

      final String threadPrefix;

      final AtomicInteger nextThread = new AtomicInteger(1);

      ThreadFactoryImpl(String prefix) {
         // Threads are numbered from 1, e.g. "srm-vmodl-context-thread-1".
         threadPrefix = prefix + "-%s";
      }

      @Override
      public Thread newThread(final Runnable r) {
         String name = String.format(threadPrefix, nextThread.getAndIncrement());
         Thread t = new Thread(r, name);
         if (!t.isDaemon()) {
            t.setDaemon(true);
         }
         if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
         }
         return t;
      }
   }

   static {
      // A single worker thread runs all load tasks one at a time. allowCoreThreadTimeOut lets it
      // exit after 60 idle seconds, and the daemon flag keeps it from blocking JVM exit.
      ThreadPoolExecutor exec = new ThreadPoolExecutor(1, 1,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactoryImpl("srm-vmodl-context-thread"));
      exec.allowCoreThreadTimeOut(true);

      // After shutdown, execute() throws RejectedExecutionException, which startLoadTask records
      // as a failure.
      Runtime.getRuntime().addShutdownHook(
            new Thread(exec::shutdown));
      EXEC = exec;
   }

   private static boolean isInCoreVmodlPackage(Class<?> version) {
      String pkg = getPackageFor(version);
      return pkg.equals(CORE_VMODL_PACKAGE) || pkg.equals(QUERY_VMODL_PACKAGE);
   }

   /**
    * For example, "com.vmware.vim.binding.vim.version.internal" becomes
    * "com.vmware.vim.binding.vim". Versions in the same package therefore share one vertex.
    */
   private static String getPackageFor(Class<?> version) {
      String packageName = version.getPackage().getName();
      return packageName.replace(".internal", "").replace(".version", "");
   }

   private static void addVersion(Class<?> version, DAG graph, Set<Class<?>> processedVersions)
         throws CycleDetectedException {
      if (!processedVersions.add(version)) {
         // avoid infinite loops
         return;
      }
      String pkg = getPackageFor(version);
      graph.addVertex(pkg);
      compatible compat = version.getAnnotation(compatible.class);
      if (compat == null) {
         return;
      }
      Class<?>[] parentVersions = compat.value();
      if (version == version1.class) {
         Set<Class<?>> parentSet = new HashSet<>(Arrays.asList(parentVersions));
         parentSet.add(version10.class);
         // version1 additionally gets version10 as a parent
         parentVersions = new Class[parentVersions.length + 1];
         parentSet.toArray(parentVersions);
      }
      for (Class<?> parent : parentVersions) {
         // The core and query packages get no vertex and no edge, so no task loads them.
         if (isInCoreVmodlPackage(parent)) {
            continue;
         }
         addVersion(parent, graph, processedVersions);
         String parentPkg = getPackageFor(parent);
         // Self-edges are skipped because parent and child versions can map to the same package
         // vertex.
         if (pkg.equals(parentPkg) || graph.hasEdge(parentPkg, pkg)) {
            continue;
         }
         // The edge runs from parent package to dependent package. A cycle makes this throw
         // CycleDetectedException.
         graph.addEdge(parentPkg, pkg);
      }
   }

   private static DAG buildVersionsGraph(Class<?> version)
         throws CycleDetectedException {
      DAG dag = new DAG();
      addVersion(version, dag, new HashSet<>());
      return dag;
   }

   private final AtomicBoolean _initialized = new AtomicBoolean(false);

   private final ConcurrentMap<String, FutureTask<Void>> _taskByPackage =
         new ConcurrentHashMap<>();

   private final DAG _packageGraph;

   private final VmodlContext _vmodlContext;

   private final String _targetPackage;

   private final CountDownLatch _completed = new CountDownLatch(1);

   private final AtomicReference<Throwable> _firstError =
         new AtomicReference<>(null);

   /**
    * Create a VmodlContextInitializer to load the specified version of VMODL.
    * The constructor does not actually load the packages, load() needs to be
    * explicitly called for that.
    * 
    * @param vmodlContext the context to use for loading
    * @param version VMODL version to load
    * @throws VmodlContextInitException if unable to determine dependencies
    *            between packages of this version (a cycle was detected)
    */
   public VmodlContextInitializer(VmodlContext vmodlContext, Class<? extends Annotation> version)
         throws VmodlContextInitException {
      if (version == null) {
         throw new IllegalArgumentException("versionToLoad");
      }
      try {
         _packageGraph = buildVersionsGraph(version);
      } catch (CycleDetectedException e) {
         throw new VmodlContextInitException(e);
      }
      _targetPackage = getPackageFor(version);
      _vmodlContext = vmodlContext;
   }

   /**
    * load() starts the loading of the VMODL and returns immediately (if not
    * already loaded). It does not wait for VMODL loading to finish, use
    * waitToComplete() if you need to wait for completion of loading.
    */
   public void load() {
      // compareAndSet makes repeated or concurrent calls start loading only once. Only packages
      // with no parents are started here; the rest start from packageLoaded.
      if (_initialized.compareAndSet(false, true)) {
         for (String pkg : _packageGraph.getLabels()) {
            List<String> parents = _packageGraph.getParentLabels(pkg);
            if (parents.isEmpty()) {
               startLoadTask(pkg);
            }
         }
      }
   }

   /**
    * Calls {@link VmodlContextInitializer#load() load}, if VMODL loading is not
    * initiated yet, and then waits until it finishes.
    * 
    * @throws VmodlContextInitException if an error occured during loading
    * @throws InterruptedException if the current thread is interrupted while
    *            waiting
    */
   public void waitToComplete()
         throws VmodlContextInitException, InterruptedException {
      load();
      // The latch opens on full success or on the first failure, and the error is checked
      // afterwards.
      _completed.await();
      Throwable t = _firstError.get();
      if (t != null) {
         throw new VmodlContextInitException(t);
      }
   }

   public VmodlContext getVmodlContext() {
      return _vmodlContext;
   }

   private class LoaderTask
         implements
            Callable<Void> {

      private final String _package;

      LoaderTask(String pkg) {
         _package = pkg;
      }

      @Override
      public Void call() {
         LOGGER.debug("Loading vmodl package '{}'.", _package);
         try {
            _vmodlContext.loadVmodlPackages(new String[] { _package }, false);
            LOGGER.debug("Vmodl package '{}' loaded.", _package);
         } catch (VmodlAlreadyLoadedException alExc) {
            LOGGER.debug("Vmodl package '{}' already loaded.", _package);
         } catch (Exception exc) {
            LOGGER.error("Vmodl package '{}' failed to load.", _package, exc);
            // The rethrown exception reaches setException, which records it as the first error.
            throw exc;
         }
         return null;
      }
   }

   /*
    * Starts a load task for the specified package in case the
    * VmodlContextInitializer is not already done. This method can be called
    * multiple times but will only start a single task per package. It will
    * return true if a new task was created or false if a task for the specified
    * package was already running or created on a previous call.
    */
   private boolean startLoadTask(String pkg) {
      // Once loading has finished or failed, the latch count is 0 and no further tasks are
      // started.
      if (isComplete()) {
         return false;
      }
      // FutureTask.run() calls set or setException when the LoaderTask returns or throws. Both
      // overrides call super first, so this package already counts as done when its children are
      // checked.
      FutureTask<Void> task = new FutureTask<Void>(new LoaderTask(pkg)) {
         @Override
         protected void set(Void v) {
            super.set(v);
            packageLoaded(pkg);
         }

         @Override
         protected void setException(Throwable t) {
            super.setException(t);
            packageLoadFailed(t);
         }

         // cancel() goes through neither set nor setException, so the cancellation is recorded
         // here.
         @Override
         public boolean cancel(boolean interrupt) {
            if (super.cancel(interrupt)) {
               packageLoadFailed(new CancellationException());
               return true;
            }
            return false;
         }
      };
      // putIfAbsent lets only one task per package be created and run, even when two parents
      // finish and both try to start the same child.
      if (_taskByPackage.putIfAbsent(pkg, task) == null) {
         try {
            EXEC.execute(task);
         } catch (RejectedExecutionException ree) {
            // record the failure and rethrow
            packageLoadFailed(ree);
            throw ree;
         }
         return true;
      }
      return false;
   }

   /**
    * Runs on the executor thread after pkg's task finishes. It starts every child whose parents
    * have all finished. The latch is released only when no new task was started and the target
    * package is done.
    */
   private void packageLoaded(String pkg) {
      List<String> dependentPackages = _packageGraph.getChildLabels(pkg);
      boolean startedTask = false;
      for (String dp : dependentPackages) {
         if (areAllParentPackagesReady(dp)) {
            startedTask |= startLoadTask(dp);
         }
      }
      if (!startedTask && isComplete()) {
         _completed.countDown();
      }
   }

   /**
    * Only the first error is kept and releases the latch. Later failures are dropped.
    */
   private void packageLoadFailed(Throwable t) {
      if (_firstError.compareAndSet(null, t)) {
         _completed.countDown();
      }
   }

   private boolean isComplete() {
      if (_completed.getCount() == 0) {
         // loading has already finished
         return true;
      }
      // The target package depends on all other packages, so once it is
      // loaded everything is loaded.
      return isPackageLoaded(_targetPackage);
   }

   private boolean areAllParentPackagesReady(String pkg) {
      List<String> parentPackages = _packageGraph.getParentLabels(pkg);
      for (String parent : parentPackages) {
         if (!isPackageLoaded(parent)) {
            return false;
         }
      }
      return true;
   }

   private boolean isPackageLoaded(String pkg) {
      Future<Void> task = _taskByPackage.get(pkg);
      // isDone() is true after normal completion, an exception or cancellation, so this reports
      // that the package's task has finished, not how it finished.
      return task != null && task.isDone();
   }
}
