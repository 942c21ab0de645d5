package org.welrono.app.sbkeyhook.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class KeyHookDocumentTest {
  @Test
  public void savedAccountsComeBackSortedIgnoringCaseWithTheirMemo() throws Exception {
    final KeyHookDocument document = new KeyHookDocument();
    final String memo = "back\\slash\r\nnext\tline";
    document.add(new AccountInfo("b", "id", "pw", memo));
    document.add(new AccountInfo("A", "id", "pw", ""));
    document.add(new AccountInfo("c", "id", "pw", "n"));
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    document.save(output);

    final KeyHookDocument loaded = KeyHookDocument.load(new ByteArrayInputStream(output.toByteArray()));
    assertArrayEquals(new String[] {"A", "b", "c"}, loaded.getNames());
    assertEquals(memo, loaded.getAccountInfoOf("b").memo);
    assertEquals("n", loaded.getAccountInfoOf("c").memo);
  }
}
