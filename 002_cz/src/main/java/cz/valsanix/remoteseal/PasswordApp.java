package cz.valsanix.remoteseal;

/**
 * PasswordApp - prints the obfuscated form of each argument and its deobfuscated round trip
 */
class PasswordApp {
  public static void main(String[] args) {
    for (String arg : args) {
      String obf = ObfuscatedPassword.obfuscate(arg);
      // The second printed line should equal the argument, showing the round trip holds.
      String roundtrip = ObfuscatedPassword.deobfuscate(obf);
      System.out.println(obf);
      System.out.println(roundtrip);
    }
  }
}
