package org.welrono.lib.environment;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnvInfoTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void javaCommandLinesStartAClassFileOrAJarByItsMainClass() throws Exception {
    final File classFile = tmp.newFile("Main.class");
    Files.write(classFile.toPath(), Files.readAllBytes(
      new File(EnvInfo.class.getResource("EnvInfo.class").toURI()).toPath()));
    final File jar = tmp.newFile("app.jar");
    final Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "a.Start");
    new JarOutputStream(new FileOutputStream(jar), manifest).close();
    final String dir = tmp.getRoot().getPath();
    final String bin = System.getProperty("java.home") + "/bin/";

    final EnvInfo unix = new GenericUnixInfo();
    assertEquals(bin + "java -cp /lib:" + dir + " Main x",
      unix.makeJavaCmdLine(classFile.getPath(), Arrays.asList("/lib"), "x", null));
    assertEquals(bin + "java -jar -cp " + dir + " " + jar.getPath(),
      unix.makeJavaCmdLine(jar.getPath(), null, null, null));
    final File spaced = new File(tmp.newFolder("my dir"), "Main.class");
    Files.copy(classFile.toPath(), spaced.toPath());
    assertEquals(bin + "java -cp \"" + spaced.getParent() + "\" Main",
      unix.makeJavaCmdLine(spaced.getPath(), null, null, null));
    assertEquals(bin + "cvm -XappName=app -Duser.language=ja -Duser.region=JP -cp file:" + jar.getPath()
      + " a.Start", new ZaurusJ2MEInfo().makeJavaCmdLine(jar.getPath(), null, null, "app"));
  }
}
