/*
 * Runs the main window of a small account-list editor whose document is loaded from a
 * password-protected file when the window opens and saved on exit. Toolbar actions build add,
 * update and delete commands and run them through a CommandList, which also provides undo and
 * redo. After each change the view's name list, selection, status line and action enablement are
 * refreshed. The view is an ImplementOperation frame that createImplementor builds as either an
 * AWT or a Swing implementation; initializeFrame then wires its selection and edit callbacks back
 * into this class.
 */
package org.welrono.app.sbkeyhook;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.welrono.app.sbkeyhook.cmd.AddAccountInfoCommand;
import org.welrono.app.sbkeyhook.cmd.DeleteAccountInfoCommand;
import org.welrono.app.sbkeyhook.cmd.EditAccountInfoCommand;
import org.welrono.app.sbkeyhook.cmd.UpdateAccountInfoCommand;
import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.app.sbkeyhook.model.Serializer;
import org.welrono.app.sbkeyhook.view.ImplementOperation;
import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.app.sbkeyhook.view.awt.MainFrameImp;
import org.welrono.lib.ArgumentInfo;
import org.welrono.lib.environment.EnvInfo;
import org.welrono.lib.model.Command;
import org.welrono.lib.model.CommandList;
import org.welrono.lib.ui.ActionManager;
import org.welrono.lib.ui.MainFrameBase;

public final class MainFrame extends MainFrameBase {
  /**
   * When true, several methods throw on a null argument; with false those checks are skipped.
   */
  private static boolean nullChecksEnabled = false;

  /**
   * Created eagerly; the private constructor leaves getInstance as the only access.
   */
  private final static MainFrame instance = new MainFrame();
  private ActionManager actionManager;

  /**
   * Each account listener defers its work with invokeLater, so the dialog runs on the AWT event
   * thread after the current action event returns. The listener objects also act as keys for
   * ActionManager.setEnable.
   */
  final ActionListener addAccountListener =
    new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        EventQueue.invokeLater(
          new Runnable() {
            public final void run() {
              editAccountInfo(true);
            }
          });
      }
    };
  final ActionListener editAccountListener =
    new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        EventQueue.invokeLater(
          new Runnable() {
            public final void run() {
              editAccountInfo(false);
            }
          });
      }
    };
  final ActionListener deleteAccountListener =
    new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        EventQueue.invokeLater(
          new Runnable() {
            public final void run() {
              deleteAccountInfo();
            }
          });
      }
    };
  /**
   * Runs synchronously, unlike the account listeners. The finally block re-evaluates action
   * enablement and restores the cursor on every path, including the cannot-undo message.
   */
  final ActionListener undoListener = new ActionListener() {
    public final void actionPerformed(ActionEvent evt) {
      Command.Result result;
      Properties msgInfo = LabelManager.getLabelProperties();
      try {
        if (commandList.canUndo()) {
          setWaitCursor();
          // The name is read before undo, so the status line names the command being undone.
          final String commandName = commandList.getUndoCommandName();
          if ((result = commandList.undo()) == Command.Result.SUCCESS) {
            // Reloads all names and passes an empty account, so no lookup is made for the
            // selection.
            updateAccountView(true, "");
            setStatus(
              new StringBuffer().append(
                msgInfo.getProperty("Status_Undo")
              ).append(commandName).toString());
          }
        } else {
          showMessage(msgInfo.getProperty("Msg_Info_CannotUndo"));
        }
      } catch (Exception e) {
        outputExceptionInfo(e);
        showMessage(e.toString());
        setStatus("");
        // After a failed undo the list is marked with setFixed before the error path ends.
        commandList.setFixed();
      } finally {
        setActionStatus();
        restoreCursor();
      }
    }
  };
  /**
   * Mirrors the undo listener. On an exception, the redo entry is removed rather than marking the
   * list fixed.
   */
  final ActionListener redoListener = new ActionListener() {
    public final void actionPerformed(ActionEvent evt) {
      Command.Result result;
      try {
        if (commandList.canRedo()) {
          setWaitCursor();
          final String commandName = commandList.getRedoCommandName();
          if ((result = commandList.redo()) == Command.Result.SUCCESS) {
            updateAccountView(true, "");
            setStatus(
              new StringBuffer().append(
                LabelManager.getLabelProperties().getProperty("Status_Redo")
              ).append(commandName).toString());
          }
        } else {
          showMessage(
            LabelManager.getLabelProperties().getProperty("Msg_Info_CannotRedo")
          );
        }
      } catch (Exception e) {
        outputExceptionInfo(e);
        showMessage(e.toString());
        setStatus("");
        commandList.removeRedoCommand();
      } finally {
        setActionStatus();
        restoreCursor();
      }
    }
  };
  private KeyHookDocument document = new KeyHookDocument();
  private final CommandList commandList = new CommandList();
  private String hookDirectory;

  public static MainFrame getInstance() {
    return instance;
  }

  private MainFrame() {
    super(true);
  }

  /**
   * Undo and redo follow the command list. Edit and delete follow the view's selection, and are
   * only touched once an implementor exists.
   */
  public final void setActionStatus() {
    actionManager.setEnable(undoListener, commandList.canUndo());
    actionManager.setEnable(redoListener, commandList.canRedo());
    final ImplementOperation op = getOperation();
    if (op != null) {
      actionManager.setEnable(editAccountListener, op.hasSelection());
      actionManager.setEnable(deleteAccountListener, op.hasSelection());
    }
  }

  private ImplementOperation getOperation() {
    return (ImplementOperation)getImplementor();
  }

  /**
   * Falls back to the user home directory unless doInit accepted a HookPath, and always ends with
   * a separator, e.g. "/home/u" becomes "/home/u/".
   */
  private String getHookDirectory() {
    String dir = hookDirectory != null
               ? hookDirectory
               : EnvInfo.getInstance().getUserHomeDir();
    if (!dir.endsWith(File.separator)) {
      dir += File.separator;
    }
    return dir;
  }

  /**
   * Built from the hook directory, e.g. "/home/u/KeyHook.dat".
   */
  private File getDocumentFile() {
    return new File(
      new StringBuffer().append(getHookDirectory()).append("KeyHook.dat").toString());
  }

  /**
   * Called from createImplementor after actionManager is created, because the toolbar components
   * are built from it. The frame must implement ImplementOperation, or the cast throws.
   */
  private void initializeFrame(final Frame frame) {
    if (nullChecksEnabled && frame == null) {
      throw new NullPointerException();
    }
    
    final EnvInfo envInfo = EnvInfo.getInstance();
    frame.setTitle(getAppName(false));
    frame.setFont(envInfo.getBaseFont(frame));
    ControllerDefinition cntrlDef = new ControllerDefinition();
    final Component[] toolBarComponents =
      cntrlDef.createToolBarComponents(this, frame, actionManager);
    final ImplementOperation op = (ImplementOperation)frame;
    op.initComponent();
    op.addToolBarComponents(toolBarComponents);
    // On a selection change, names are not reloaded; only the selection is reapplied, and edit and
    // delete enablement is updated.
    op.setListSelectionReceiver(new AbstractionReceiver() {
        public final void receive() {
          updateAccountView(
            false, op.hasSelection() ? op.getSelectedAccountName():"");
          setActionStatus();
        }
      });
    op.setEditAccountReceiver(new AbstractionReceiver() {
        public final void receive() {
          editAccountInfo(false);
        }
      });
    setActionStatus();
  }

  /**
   * Keeps prompting for a password until deserialize returns a document; a null result (a wrong
   * password, for instance) asks again. Cancelling the dialog returns false. On an exception the
   * error is shown and the user's answer to the start confirmation becomes the result. A false
   * result makes windowOpened close the window.
   */
  private boolean loadDocument(final File documentFile) {
    if (nullChecksEnabled && documentFile == null) {
      throw new NullPointerException();
    }
    
    boolean result = false;
    final ImplementOperation op = getOperation();
    try {
      while (!result) {
        final String passwd =
          op.showPasswordDialog(getFrameTitle("PasswordDialog"), false);
        if (passwd == null) {
          break;
        }
        final KeyHookDocument loaded =
          Serializer.getDeserializeInstance(
            passwd).deserialize(documentFile);
        if (loaded != null) {
          document = loaded;
          updateAccountView(true, "");
          setActionStatus();
          result = true;
        }
      }
    } catch (Exception e) {
      outputExceptionInfo(e);
      showMessage(e.toString());
      result =
        op.showConfirmMessage(
          LabelManager.getLabelProperties().getProperty("Msg_Confirm_Start"));
    }
    return result;
  }
  
  /**
   * If updateInfo is true, the full name list is reloaded first. An empty initialAccount passes
   * null to selectAccount instead of looking an account up.
   */
  private void updateAccountView(
    final boolean updateInfo, final String initialAccount) {
    final ImplementOperation op = getOperation();
    if (updateInfo) {
      op.setAccountInfoNames(document.getNames());
    }
    op.selectAccount(
      initialAccount.length() > 0 ?
      document.getAccountInfoOf(initialAccount) : null);
  }

  /**
   * An empty string shows the Status_Ready label instead.
   */
  private void setStatus(final String inString) {
    if (nullChecksEnabled && inString == null) {
      throw new NullPointerException();
    }
    
    getOperation().setStatusMessage(
      inString.length() > 0 ?
      inString : LabelManager.getLabelProperties().getProperty("Status_Ready"));
  }

  /**
   * The name list is reloaded only when isEditCommand is false; the named account is then
   * selected. Exceptions from execute reach the caller after the finally block refreshes
   * enablement. The result is true only for SUCCESS, and the callers shown ignore it.
   */
  private boolean executeCommand(final EditAccountInfoCommand addCmd)
    throws Exception {
    if (nullChecksEnabled && addCmd == null) {
      throw new NullPointerException();
    }
    
    Command.Result result;
    try {
      if ((result = commandList.execute(addCmd)) == Command.Result.SUCCESS) {
        updateAccountView(!addCmd.isEditCommand(), addCmd.getAddAccountInfoName());
        setStatus(
          LabelManager.getLabelProperties().getProperty("Status_Success"));
      } else {
        setStatus("");
      }
    } finally {
      setActionStatus();
    }
    return result == Command.Result.SUCCESS ? true : false;
  }

  /**
   * A cancelled dialog (null info) creates no command, so the wait cursor is never set.
   * restoreCursor still runs in finally.
   */
  private void editAccountInfo(final boolean isAddOperation) {
    
    final ImplementOperation op = getOperation();
    final Properties msgInfo = LabelManager.getLabelProperties();
    try {
      EditAccountInfoCommand command = null;
      if (isAddOperation) {
        final AccountInfo addInfo =
          op.showAddAccountInfoDialog(getFrameTitle("AddAccountInfoDialog"),
                                      document.getNames());
        if (addInfo != null) {
          command = new AddAccountInfoCommand(addInfo, document);
        }
      } else {
        if (!op.hasSelection()) {
          op.showMessage(
            msgInfo.getProperty("Msg_Info_NoSelection"));
          return;
        }
        // The current entry is looked up by the selected name and kept as the old value for the
        // update command.
        final AccountInfo curInfo = document.getAccountInfoOf(op.getSelectedAccountName());
        final AccountInfo addInfo =
          op.showEditAccountInfoDialog(
            MainFrameBase.getFrameTitle("EditAccountInfoDialog"),
            curInfo);
        if (addInfo != null) {
          command = new UpdateAccountInfoCommand(curInfo, addInfo, document);
        }
      }
      if (command != null) {
        setWaitCursor();
        executeCommand(command);
      }
    } catch (Exception e) {
      outputExceptionInfo(e);
      showMessage(e.toString());
      setStatus("");
    } finally {
      restoreCursor();
    }
  }
  
  /**
   * The selection is checked before the try, so an early return skips restoreCursor; no wait
   * cursor has been set at that point.
   */
  private void deleteAccountInfo() {
    
    final ImplementOperation op = getOperation();
    final Properties msgInfo = LabelManager.getLabelProperties();
    
    if (!op.hasSelection()) {
      showMessage(msgInfo.getProperty("Msg_Info_NoSelection"));
      return;
    }
    try {
      if (op.showConfirmMessage(msgInfo.getProperty("Msg_Confirm_Delete"))) {
        setWaitCursor();
        final AccountInfo curInfo = document.getAccountInfoOf(op.getSelectedAccountName());
        executeCommand(new DeleteAccountInfoCommand(curInfo, document));
      }
    } catch (Exception e) {
      outputExceptionInfo(e);
      showMessage(e.toString());
      setStatus("");
    } finally {
      restoreCursor();
    }
  }
  
  /**
   * true gives the short identifier; false gives the display name used in titles.
   */
  protected final String getAppName(final boolean plainString) {
    return plainString ? "sbkeyhook" : "StompBox/KeyHook";
  }

  /**
   * The Swing implementation is loaded reflectively by class name, while the AWT one is
   * constructed directly. Reflection failures are only logged, and null is returned.
   */
  protected final Frame createImplementor(final ArgumentInfo args) {
    if (nullChecksEnabled && args == null) {
      throw new NullPointerException();
    }
    
    Frame mainFrame = null;
    try {
      boolean isAwt;
      if ((isAwt = MainFrameBase.isToolkitAwt(args)) == false) {
        MainFrameBase.initSwing(args);
        mainFrame = (Frame)Class.forName(
          "org.welrono.app.sbkeyhook.view.swing.MainFrameImp").newInstance();
      } else {
        mainFrame = new MainFrameImp();
      }
      // This must come before initializeFrame, which builds the toolbar from actionManager.
      actionManager = ActionManager.createInstance(isAwt);
      initializeFrame(mainFrame);
    } catch (ClassNotFoundException ex) {
      outputExceptionInfo(ex);
    } catch (IllegalAccessException ex) {
      outputExceptionInfo(ex);
    } catch (InstantiationException ex) {
      outputExceptionInfo(ex);
    }
    return mainFrame;
  }

  /**
   * Uses a quarter of the screen width and half its height, e.g. 1920x1080 gives 480x540.
   */
  protected final Dimension getDefaultSize() {
    final Window frame = getImplementor();
    if (nullChecksEnabled && frame == null) {
      throw new IllegalStateException();
    }
    
    final Dimension size = frame.getToolkit().getScreenSize();
    return new Dimension((int)(size.width * .25), (int)(size.height * .5));
  }

  /**
   * The title is the display name plus " Ver.0.1".
   */
  protected final boolean doInit(final ArgumentInfo cmdLine) {
    
    setTitle(new StringBuffer().
             append(getAppName(false)).append(" Ver.0.1").toString());
    setIcon();
    if (cmdLine.hasOption("HookPath")) {
      String path = cmdLine.getOptionValue("HookPath");
      // "beside" selects the current working directory. A path that does not exist is ignored, so
      // the home directory stays the default.
      if (path.equals("beside")) {
        path = System.getProperty("user.dir");
      }
      if ((new File(path)).exists()) {
        hookDirectory = path;
      }
    }
    setStatus("");
    return true;
  }

  /**
   * Failures while applying saved state are logged only.
   */
  protected final void restoreAdditionalState() {
    try {
      getOperation().setAdditionalState(getStateProperties());
    } catch (Exception e) {
      outputExceptionInfo(e);
    }
  }

  /**
   * Copies every view state entry into the base state properties. Keys and values are cast to
   * String, so any other type throws ClassCastException.
   */
  protected final void setAdditionalStatePropreties() {
    final Map stateInfo = getOperation().getAdditionalState();
    final Set keys = stateInfo.keySet();
    final Iterator iter = keys.iterator();
    String key;
    while (iter.hasNext()) {
      key = (String)iter.next();
      setStatePropertyValue(key, (String)stateInfo.get(key));
    }
  }

  /**
   * Saving is attempted only when there is something to undo and the document reports it is
   * modified; otherwise exit is allowed. A cancelled password dialog returns the user's answer to
   * the close confirmation without saving. Otherwise the document is serialized to KeyHook.dat,
   * with KeyHook.bak passed as the second file. On a save error, the continue-close confirmation
   * decides the result.
   */
  protected final synchronized boolean canExit() {
    boolean result = true;
    if (commandList.canUndo()) {
      if (document.isModified()) {
        final ImplementOperation op = getOperation();
        try {
          final String passwd =
            op.showPasswordDialog(getFrameTitle("PasswordDialog"), true);
          if (passwd == null) {
            result =
              op.showConfirmMessage(
              LabelManager.getLabelProperties().getProperty("Msg_Confirm_Close"));
          }
          if (passwd != null) {
            Serializer serializer =
              Serializer.getSerializeInstance(passwd, document);
            serializer.serialize(
              getDocumentFile(),
              new File(
                new StringBuffer().append(getHookDirectory()).append("KeyHook.bak").toString()));
          }
        } catch (Exception e) {
          outputExceptionInfo(e);
          showMessage(e.toString());
          result =
            op.showConfirmMessage(
              LabelManager.getLabelProperties().getProperty("Msg_Confirm_ContinueClose"));
        }
      }
    }
    return result;
  }

  protected final void prepareExit() {
  }

  /**
   * A missing file leaves the initial empty document. If loading fails or is declined,
   * WINDOW_CLOSING is posted so the window closes through the normal closing path.
   */
  public final void windowOpened(final WindowEvent e) {

    boolean result = true;
    final File srcFile = getDocumentFile();
    if (srcFile.exists()) {
      result = loadDocument(srcFile);
    }
    if (result) {
      setActionStatus();
    } else {
      final Frame f = getImplementor();
      f.getToolkit().getSystemEventQueue().postEvent(
        new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }
  }
}
