/*
 * Reads a line of secret input for a prompt message. IO_WRAPPER is built around createIOHelper,
 * which picks a Console-backed reader when the JVM has a console and a standard-input reader
 * otherwise. prompt takes the helper from IO_WRAPPER.invoke().get() and calls readline on it. The
 * console path reads without echo, while the standard-input path prints the prompt and reads a
 * plain visible line.
 */
package com.vmware.srm.client.utils;

import java.io.BufferedReader;
import java.io.Console;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang.Validate;

public class PasswordPrompt {
   private interface IOHelper {
      String readline(String prompt) throws IOException;
   }

   private static final ExecuteOnceOpWrapper<IOHelper> IO_WRAPPER =
         new ExecuteOnceOpWrapper<>(PasswordPrompt::createIOHelper);

   private static IOHelper createIOHelper() {
      // System.console() is null when the JVM has no interactive console, for example when input
      // or output is redirected, so reading falls back to System.in.
      Console console = System.console();
      if (console == null) {
         return new StdIOHelper();
      }

      return new ConsoleIOHelper(console);
   }

   public static String prompt(String promptMsg) throws IOException {
      IOHelper helper = IO_WRAPPER.invoke().get();
      return helper.readline(promptMsg);
   }

   private static final class ConsoleIOHelper implements IOHelper {
      private final Console _console;

      ConsoleIOHelper(Console console) {
         Validate.notNull(console, "console");

         _console = console;
      }

      @Override
      public String readline(String prompt) {
         return new String(_console.readPassword(prompt));
      }
   }

   private static final class StdIOHelper implements IOHelper {
      // One reader for each standard input, kept open, so lines it has read ahead serve the next
      // prompt; a new one follows System.setIn.
      private InputStream _in;
      private BufferedReader _reader;

      @Override
      public String readline(String prompt) throws IOException {
         if (org.apache.commons.lang.StringUtils.isNotEmpty(prompt)) {
            // The prompt goes to System.out on its own line, and a null or empty prompt prints
            // nothing before the read.
            System.out.println(prompt);
         }

         if (_in != System.in) {
            _in = System.in;
            _reader = new BufferedReader(new InputStreamReader(_in));
         }
         String line = _reader.readLine();
         if (line == null) {
            // The caller asks again while the answer is empty; at end of input none can come.
            throw new EOFException("End of standard input");
         }
         return line;
      }
   }
}
