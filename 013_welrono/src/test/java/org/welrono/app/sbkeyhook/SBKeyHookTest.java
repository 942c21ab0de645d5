/*
 * Each test launches this class in a child JVM for a named scenario and checks its exit status,
 * and some tests then inspect the files that scenario left behind. In the child, main starts the
 * program, and the scenario method, found by reflection, drives the windows through helpers that
 * find components by type, title or label on the event dispatch thread. waitFor polls those
 * helpers until the program has reacted. Runs that share a directory share the data file and the
 * state file, so their order matters: saveOnExit must run before reopenAndSave, and viewOptions
 * before nimbusAtStart.
 */
package org.welrono.app.sbkeyhook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.app.sbkeyhook.model.Serializer;

/**
 * Each job runs from SBKeyHook.main in a new JVM, with the Swing view and with the AWT view
 * ("-awt"). That JVM runs main() below: it starts the program and works its windows through their
 * components as a user would, and the program ends it with its own exit. Needs a display.
 */
public class SBKeyHookTest {
  /**
   * The empty entry leaves the program on its default toolkit; "-awt" is added as one more program
   * argument.
   */
  private static final String[] TOOLKITS = {"", "-awt"};

  /**
   * Every folder made through this rule is deleted after the test, so each run starts without data
   * or state files.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void startAsksForThePasswordOfAnExistingFileAndCancelQuits() throws Exception {
    for (String toolkit : TOOLKITS) {
      final File dir = tmp.newFolder();
      // The file is written with the password "master" before the program starts, so the program
      // finds it and asks for its password.
      Serializer.getSerializeInstance("master", new KeyHookDocument()).serialize(
        new File(dir, "KeyHook.dat"), new File(dir, "KeyHook.bak"));
      // "beside" is the working directory, where the file is found and its password asked for.
      run(dir, "cancelAtStart", toolkit, "beside");
    }
  }

  @Test
  public void accountsAreAddedShownEditedDeletedUndoneAndRedone() throws Exception {
    for (String toolkit : TOOLKITS) {
      final File dir = tmp.newFolder();
      run(dir, "editAccounts", toolkit, dir.getPath());
      // The scenario closes without saving, so no data file may be left.
      assertFalse(new File(dir, "KeyHook.dat").exists());
    }
  }

  @Test
  public void exitSavesEncryptedWithTheConfirmedPasswordAndKeepsABackup() throws Exception {
    for (String toolkit : TOOLKITS) {
      final File dir = tmp.newFolder();
      final File data = new File(dir, "KeyHook.dat");
      run(dir, "saveOnExit", toolkit, dir.getPath());
      // AES-256-CBC, key SHA-256 of the password, zero IV; memo escaped
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE,
        new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("master".getBytes()), "AES"),
        new IvParameterSpec(new byte[16]));
      // The plain text holds one line per account with fields separated by tabs; the memo's
      // newline and tab are written as the two-character escapes \n and \t, so they cannot break
      // the record.
      assertEquals("Bank\talice\tpw1\tline1\\nline2\\tx\n",
        new String(cipher.doFinal(Files.readAllBytes(data.toPath())), "UTF-8"));
      // The bytes of the first save are kept so that, after the second run saves again, the backup
      // can be shown to hold exactly the previous file.
      final byte[] saved = Files.readAllBytes(data.toPath());

      run(dir, "reopenAndSave", toolkit, dir.getPath());
      assertArrayEquals(saved, Files.readAllBytes(new File(dir, "KeyHook.bak").toPath()));
      final KeyHookDocument document = Serializer.getDeserializeInstance("master").deserialize(data);
      assertArrayEquals(new String[] {"Bank", "Zeta"}, document.getNames());
      assertEquals("line1\nline2\tx", document.getAccountInfoOf("Bank").memo);
    }
  }

  @Test
  public void toolBarIsHiddenAndShownAndTheLookAndFeelIsRemembered() throws Exception {
    // The AWT run gets its own folder, so only the Swing run below writes the look and feel into
    // the state file that nimbusAtStart reads.
    final File awtDir = tmp.newFolder();
    run(awtDir, "viewOptions", "-awt", awtDir.getPath());
    final File dir = tmp.newFolder();
    run(dir, "viewOptions", "", dir.getPath());
    // The state file lies under dir/home because run sets user.home there, and its name follows
    // the ".<app name>.properties" pattern.
    assertTrue(new String(Files.readAllBytes(new File(dir, "home/.sbkeyhook.properties").toPath()))
      .contains("LookAndFeel=Nimbus"));
    run(dir, "nimbusAtStart", "", dir.getPath());
  }

  /** Runs main() of this class in a new JVM in dir, with its own home, and expects exit 0. */
  private static void run(File dir, String scenario, String toolkit, String hookPath)
    throws Exception {
    // The child uses the same java binary and class path; args[0] is the scenario name and the
    // rest are the program's arguments.
    final java.util.List<String> command = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
      "-Duser.home=" + new File(dir, "home"), SBKeyHookTest.class.getName(), scenario,
      "-HookPath=" + hookPath));
    if (toolkit.length() > 0) {
      command.add(toolkit);
    }
    final File log = new File(dir, scenario + ".log");
    final Process process = new ProcessBuilder(command).directory(dir)
      .redirectErrorStream(true).redirectOutput(log).start();
    // A child still running after 90 seconds is killed; the second waitFor then gives a nonzero
    // status, so the assertion fails and shows the log.
    if (!process.waitFor(90, TimeUnit.SECONDS)) {
      process.destroyForcibly();
    }
    // Only the program's own exit gives 0; main's own exits give 2 and the shutdown hook gives 3,
    // and the log of mixed output and errors goes into the failure message.
    assertEquals(scenario + " " + toolkit + ":\n" + new String(Files.readAllBytes(log.toPath())),
      0, process.waitFor());
  }

  // ---- In the program's JVM ----

  private static boolean awt;
  /**
   * Written by the scenario thread and read by the shutdown hook thread, hence volatile.
   */
  private static volatile boolean finished;

  public static void main(String[] args) {
    try {
      final String[] programArgs = Arrays.copyOfRange(args, 1, args.length);
      awt = Arrays.asList(programArgs).contains("-awt");
      // An exit before the scenario has given its last input is a failure.
      Runtime.getRuntime().addShutdownHook(new Thread(() -> {
        for (int i = 0; i < 100 && !finished; i++) {
          sleep(20);
        }
        if (!finished) {
          System.err.println("the program exited before the end of " + args[0]);
          Runtime.getRuntime().halt(3);
        }
      }));
      SBKeyHook.main(programArgs);
      // Scenarios are static methods without parameters, invoked by name; an assertion failure
      // inside one arrives wrapped in the reflection exception and is printed below.
      SBKeyHookTest.class.getDeclaredMethod(args[0]).invoke(null);
      // This is set only after the scenario's last input, so an exit that follows that input
      // passes the hook.
      finished = true;
      // Each scenario ends by closing the program, which exits.
      sleep(30000);
      System.err.println("the program did not exit");
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // When a scenario threw, finished is still false, so the hook halts with 3 instead of this 2;
    // either way the parent sees a nonzero status.
    System.exit(2);
  }

  static void cancelAtStart() throws Exception {
    press(dialog("Password"), "Cancel");
  }

  static void editAccounts() throws Exception {
    // Flushing the event queue makes every event posted during start-up finish before the windows
    // are checked for a password dialog.
    waitFor(() -> "Ready".equals(status()));
    onEdt(() -> null);
    for (Window w : Window.getWindows()) {
      assertFalse("no password for a new file", w instanceof Dialog && w.isShowing());
    }
    // The first account is added from the tool bar button and the second from the menu, so both
    // routes are exercised.
    press(frame(), "Add");
    addAccount("Bank", "alice", "pw1", "");
    menu("Edit", "Add");
    Dialog dialog = dialog("Add account");
    fill(dialog, "Bank", "x", "y", "");
    press(dialog, "OK");
    // The duplicate name brings up an error message; the add dialog stays open, so its fields are
    // filled again.
    press(dialog("An account with this name already exists."), "OK");
    fill(dialog, "apple", "bob", "pw2", "");
    pressAndWaitClosed(dialog, "OK");
    waitFor(() -> Arrays.equals(new String[] {"apple", "Bank"}, names()));

    select("Bank");
    waitFor(() -> "alice".equals(text(0)) && "pw1".equals(text(1)));
    press(frame(), "Edit");
    editPassword("pw3");
    menu("Edit", "Edit");
    editPassword("pw4");
    // Besides the button and the menu, the edit dialog is opened by a double-click and by Enter;
    // each edit sets a different password, so each result can be told apart.
    openFromList(true);
    editPassword("pw5");
    openFromList(false);
    editPassword("pw6");

    press(frame(), "Delete");
    // Cancel must leave both names in the list.
    pressAndWaitClosed(dialog("Delete the selected account?"), "Cancel");
    assertArrayEquals(new String[] {"apple", "Bank"}, names());
    press(frame(), "Delete");
    pressAndWaitClosed(dialog("Delete the selected account?"), "OK");
    waitFor(() -> Arrays.equals(new String[] {"apple"}, names()));
    press(frame(), "Undo");
    // Undo and redo are checked through both the status text and the number of names.
    waitFor(() -> "Undo: Delete - Bank".equals(status()) && names().length == 2);
    menu("Edit", "Redo");
    waitFor(() -> "Redo: Delete - Bank".equals(status()) && names().length == 1);

    menu("File", "Exit");
    // Refusing the password at exit leads to the question about closing without saving; OK ends
    // the program with no file written.
    pressAndWaitClosed(dialog("Password"), "Cancel");
    press(dialog("Close without saving?"), "OK");
  }

  /**
   * The memo holds a newline and a tab so that the escaping seen in the saved file is exercised.
   */
  static void saveOnExit() throws Exception {
    press(frame(), "Add");
    addAccount("Bank", "alice", "pw1", "line1\nline2\tx");
    menu("File", "Exit");
    final Dialog dialog = dialog("Password");
    type(fields(dialog).get(0), "master");
    type(fields(dialog).get(1), "mastex");
    // With the confirmation field different from the password the OK button must be disabled, and
    // enabled again once the two match.
    waitFor(() -> !button(dialog, "OK").isEnabled());
    type(fields(dialog).get(1), "master");
    waitFor(() -> button(dialog, "OK").isEnabled());
    press(dialog, "OK");
  }

  static void reopenAndSave() throws Exception {
    Dialog dialog = dialog("Password");
    type(fields(dialog).get(0), "wrong");
    // The wrong password closes this dialog; the next lookup finds the new password dialog that
    // replaces it.
    pressAndWaitClosed(dialog, "OK");
    dialog = dialog("Password");
    type(fields(dialog).get(0), "master");
    pressAndWaitClosed(dialog, "OK");
    waitFor(() -> Arrays.equals(new String[] {"Bank"}, names()));
    press(frame(), "Add");
    addAccount("Zeta", "zed", "pw9", "");
    menu("File", "Exit");
    dialog = dialog("Password");
    type(fields(dialog).get(0), "master");
    type(fields(dialog).get(1), "master");
    press(dialog, "OK");
  }

  static void viewOptions() throws Exception {
    waitFor(() -> "Ready".equals(status()));
    // The tool bar is the first component of the window's own container.
    final Component toolBar = onEdt(() -> root().getComponent(0));
    assertTrue(toolBar.isVisible());
    // ToolBar is a check item, so choosing it twice hides the tool bar and then shows it again.
    menu("View", "ToolBar");
    waitFor(() -> !toolBar.isVisible());
    menu("View", "ToolBar");
    waitFor(() -> toolBar.isVisible());
    // The look and feel step exists only in Swing; the AWT run skips it.
    if (!awt) {
      menu("View", "Nimbus");
      waitFor(() -> "Nimbus".equals(UIManager.getLookAndFeel().getName()));
    }
    menu("File", "Exit");
  }

  static void nimbusAtStart() throws Exception {
    waitFor(() -> "Ready".equals(status()));
    // The look and feel is read after start-up, so it can only come from the state file that
    // viewOptions wrote.
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    menu("File", "Exit");
  }

  private static void addAccount(String name, String id, String password, String memo)
    throws Exception {
    final Dialog dialog = dialog("Add account");
    fill(dialog, name, id, password, memo);
    pressAndWaitClosed(dialog, "OK");
    // The add is complete when the status reads "Done" and the new name is selected in the list.
    waitFor(() -> ("Done".equals(status())) && name.equals(selected()));
  }

  private static void editPassword(String password) throws Exception {
    final Dialog dialog = dialog("Edit account");
    // The edit dialog's fields run name, ID, password, memo, the same order fill uses, so index 2
    // is the password.
    type(fields(dialog).get(2), password);
    pressAndWaitClosed(dialog, "OK");
    waitFor(() -> password.equals(text(1)));
  }

  private static Frame frame() {
    // The program's single main window controller hands out the frame.
    return MainFrame.getInstance().getImplementor();
  }

  /** The frame's own container: the AWT frame or the Swing content pane. */
  private static Container root() {
    return awt ? frame() : ((JFrame)frame()).getContentPane();
  }

  private static String status() {
    // The status label is the component placed at SOUTH of the window's BorderLayout; it is an AWT
    // Label or a Swing JLabel.
    final Component label =
      ((BorderLayout)root().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    return label instanceof Label ? ((Label)label).getText() : ((JLabel)label).getText();
  }

  private static Component list() {
    // The first list found in a depth-first search of the frame; the cast makes the two class
    // literals one type.
    return all(frame(), (Class<? extends Component>)(awt ? List.class : JList.class)).get(0);
  }

  private static String[] names() throws Exception {
    // Read on the event dispatch thread; for Swing the names are copied out of the list's model.
    return onEdt(() -> {
      if (awt) {
        return ((List)list()).getItems();
      }
      final JList list = (JList)list();
      final String[] names = new String[list.getModel().getSize()];
      for (int i = 0; i < names.length; i++) {
        names[i] = (String)list.getModel().getElementAt(i);
      }
      return names;
    });
  }

  private static String selected() {
    return awt ? ((List)list()).getSelectedItem() : (String)((JList)list()).getSelectedValue();
  }

  private static void select(String name) throws Exception {
    // AWT's List.select fires no item event, so one is dispatched by hand for the program's
    // listener; Swing's setSelectedValue notifies its listeners itself and scrolls to the name.
    EventQueue.invokeLater(() -> {
      if (awt) {
        final List list = (List)list();
        final int index = Arrays.asList(list.getItems()).indexOf(name);
        list.select(index);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
      } else {
        ((JList)list()).setSelectedValue(name, true);
      }
    });
  }

  /** A double-click, or Enter, on the selected name; AWT's List reports both as an action. */
  private static void openFromList(boolean doubleClick) {
    // In Swing the double-click is a click with count 2 just inside the selected cell, and Enter
    // is a key press of VK_ENTER.
    EventQueue.invokeLater(() -> {
      final Component list = list();
      if (awt) {
        list.dispatchEvent(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, selected()));
      } else if (doubleClick) {
        final JList jList = (JList)list;
        final Rectangle cell = jList.getCellBounds(jList.getSelectedIndex(), jList.getSelectedIndex());
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
          0, cell.x + 2, cell.y + 2, 2, false));
      } else {
        list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
          KeyEvent.VK_ENTER, '\n'));
      }
    });
  }

  /** Chooses a menu item; a check item is toggled. */
  private static void menu(String menuLabel, String itemLabel) {
    // Every item with the label in every menu with the label is chosen; Swing's doClick toggles a
    // check item itself, and a null item is a separator.
    EventQueue.invokeLater(() -> {
      if (!awt) {
        final JMenuBar bar = ((JFrame)frame()).getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
          final JMenu menu = bar.getMenu(i);
          for (int j = 0; menu.getText().equals(menuLabel) && j < menu.getItemCount(); j++) {
            final JMenuItem item = menu.getItem(j);
            if (item != null && item.getText().equals(itemLabel)) {
              item.doClick();
            }
          }
        }
        return;
      }
      final MenuBar bar = frame().getMenuBar();
      for (int i = 0; i < bar.getMenuCount(); i++) {
        final Menu menu = bar.getMenu(i);
        for (int j = 0; menu.getLabel().equals(menuLabel) && j < menu.getItemCount(); j++) {
          final MenuItem item = menu.getItem(j);
          if (item instanceof CheckboxMenuItem && item.getLabel().equals(itemLabel)) {
            final CheckboxMenuItem check = (CheckboxMenuItem)item;
            // Setting an AWT check item's state fires no event, so the state is flipped and the
            // matching item event is dispatched; other items get an action event.
            check.setState(!check.getState());
            item.dispatchEvent(new ItemEvent(check, ItemEvent.ITEM_STATE_CHANGED, itemLabel,
              check.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
          } else if (item.getLabel().equals(itemLabel)) {
            item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, itemLabel));
          }
        }
      }
    });
  }

  /** The showing dialog with this title or text. */
  private static Dialog dialog(String text) throws Exception {
    // A dialog matches by its title or by the text of any label inside it; the first match in
    // Window.getWindows order is returned, after up to 15 seconds of polling.
    return waitFor(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof Dialog && window.isShowing()
          && (text.equals(((Dialog)window).getTitle()) || texts(window).contains(text))) {
          return (Dialog)window;
        }
      }
      return null;
    });
  }

  private static java.util.List<String> texts(Container container) {
    final java.util.List<String> texts = new ArrayList<String>();
    for (Component c : all(container, Component.class)) {
      // Only AWT and Swing labels contribute text; every other component adds an empty string.
      texts.add(c instanceof Label ? ((Label)c).getText() : c instanceof JLabel ? ((JLabel)c).getText() : "");
    }
    return texts;
  }

  /**
   * Collects descendants depth-first, parent before children; Swing components are containers too,
   * so the search also walks a Swing frame's root pane and its menu bar.
   */
  private static <T> java.util.List<T> all(Container container, Class<T> type) {
    final java.util.List<T> found = new ArrayList<T>();
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) {
        found.add(type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(all((Container)c, type));
      }
    }
    return found;
  }

  private static java.util.List<Component> fields(Container container) throws Exception {
    return onEdt(() -> {
      final java.util.List<Component> fields = new ArrayList<Component>();
      for (Component c : all(container, Component.class)) {
        // AWT text fields and areas, and Swing text components, in depth-first order, which is the
        // order the indices in fields(...).get(i) rely on.
        if (c instanceof TextComponent || c instanceof JTextComponent) {
          fields.add(c);
        }
      }
      return fields;
    });
  }

  /** The text of the main window's field: 0 the ID, 1 the password. */
  private static String text(int index) throws Exception {
    final Component field = fields(frame()).get(index);
    return onEdt(() -> field instanceof TextComponent
      ? ((TextComponent)field).getText() : ((JTextComponent)field).getText());
  }

  /** Sets the text and releases a key in the field, as typing does. */
  private static void type(Component field, String text) throws Exception {
    // The key release after the text change lets the program's key listeners react, for example by
    // enabling or disabling the OK button.
    onEdt(() -> {
      if (field instanceof TextComponent) {
        ((TextComponent)field).setText(text);
      } else {
        ((JTextComponent)field).setText(text);
      }
      field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
        KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
      return null;
    });
  }

  /**
   * Fields without a matching text keep what they held.
   */
  private static void fill(Dialog dialog, String... texts) throws Exception {
    final java.util.List<Component> fields = fields(dialog);
    for (int i = 0; i < texts.length; i++) {
      type(fields.get(i), texts[i]);
    }
  }

  private static Component button(Container container, String label) {
    for (Component c : all(container, Component.class)) {
      // Menu items are left out because the Swing menu bar is searched too, and its items carry
      // labels such as "Add" and "Edit" that the buttons also use.
      if (c instanceof Button && ((Button)c).getLabel().equals(label)
        || c instanceof AbstractButton && !(c instanceof JMenuItem)
          && label.equals(((AbstractButton)c).getText())) {
        return c;
      }
    }
    // Thrown inside onEdt, this error reaches the caller wrapped by the future.
    throw new AssertionError("no button " + label);
  }

  private static void press(Container container, String label) throws Exception {
    final Component button = onEdt(() -> button(container, label));
    assertTrue(label + " is enabled", button.isEnabled());
    // The click is posted rather than waited for, because a modal dialog it opens would block the
    // event dispatch thread until that dialog closes.
    EventQueue.invokeLater(() -> {
      if (button instanceof AbstractButton) {
        ((AbstractButton)button).doClick();
      } else {
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
      }
    });
  }

  private static void pressAndWaitClosed(Dialog dialog, String label) throws Exception {
    press(dialog, label);
    waitFor(() -> !dialog.isShowing());
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  private static <T> T onEdt(Callable<T> callable) throws Exception {
    // Helpers such as text call fields, which calls onEdt again from a waitFor condition already
    // on the event dispatch thread; invokeAndWait cannot be called from that thread, so the
    // callable runs directly there.
    if (EventQueue.isDispatchThread()) {
      return callable.call();
    }
    final FutureTask<T> task = new FutureTask<T>(callable);
    EventQueue.invokeAndWait(task);
    // An exception from the callable comes back wrapped by get.
    return task.get();
  }

  /** Waits up to 15 seconds for a result that is neither null nor false. */
  private static <T> T waitFor(Callable<T> condition) throws Exception {
    for (int i = 0; i < 300; i++) {
      final T result = onEdt(condition);
      // Both null and Boolean.FALSE mean not yet, so a condition can return either a found object,
      // such as a dialog, or a plain true.
      if (result != null && !Boolean.FALSE.equals(result)) {
        return result;
      }
      sleep(50);
    }
    throw new AssertionError("timed out");
  }
}
