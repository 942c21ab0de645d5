/*
 * Entry point that only constructs a test instance and then exits.
 */
package ccit.security;

public class test {

  public static void main(String[] args) {
    new test();

  }

}
