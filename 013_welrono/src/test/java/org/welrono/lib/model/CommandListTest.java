package org.welrono.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CommandListTest {
  private final List<String> log = new ArrayList<String>();

  private Command command(final String name) {
    return new Command(name) {
      protected Result execCommand() {
        log.add(name);
        return Result.SUCCESS;
      }

      protected Result cancelCommand() {
        log.remove(name);
        return Result.SUCCESS;
      }

      public boolean canExecute() {
        return true;
      }
    };
  }

  @Test
  public void aNewCommandAfterUndoDropsTheRedoAndUndoesInReverseOrder() throws Exception {
    final CommandList list = new CommandList();
    list.execute(command("a"));
    list.execute(command("b"));
    list.undo();
    list.execute(command("c"));
    assertFalse(list.canRedo());
    assertEquals("c", list.getUndoCommandName());
    list.undo();
    assertEquals("a", list.getUndoCommandName());
    list.undo();
    assertFalse(list.canUndo());
    assertEquals("a", list.getRedoCommandName());
    assertEquals(0, log.size());
  }
}
