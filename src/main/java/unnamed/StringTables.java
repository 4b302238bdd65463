/*
 * Holds two public string arrays of 15 decrypted entries each. The arrays are filled once, when
 * the class is initialized.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class StringTables {
  /**
   * The entries are looked up by position. Inserting, removing or reordering an entry shifts what
   * every later index means to callers.
   */
  public static final String[] LABELS_PRIMARY = {
    StringDecrypter.decrypt("~~stz"),
    StringDecrypter.decrypt("~~sty"),
    StringDecrypter.decrypt("~~stx"),
    StringDecrypter.decrypt("~~st\u007f"),
    StringDecrypter.decrypt("~xq~z"),
    StringDecrypter.decrypt("~~st~"),
    StringDecrypter.decrypt("~~st}"),
    StringDecrypter.decrypt("~~st|"),
    StringDecrypter.decrypt("~~sts"),
    StringDecrypter.decrypt("~~str"),
    StringDecrypter.decrypt("~xwt}"),
    StringDecrypter.decrypt("~xwt|"),
    StringDecrypter.decrypt("~~su{"),
    StringDecrypter.decrypt("~xt|y"),
    StringDecrypter.decrypt("}r")
  };

  /**
   * Two inputs repeat in this array: index 10 matches index 13, and index 11 matches index 14
   * (zero-based). Those positions therefore hold the same decrypted text.
   */
  public static final String[] LABELS_SECONDARY = {
    StringDecrypter.decrypt("~~suz"),
    StringDecrypter.decrypt("~\u007fqy{"),
    StringDecrypter.decrypt("~\u007fqz}"),
    StringDecrypter.decrypt("}sq\u007f~"),
    StringDecrypter.decrypt("~rvx"),
    StringDecrypter.decrypt("~\u007fp|z"),
    StringDecrypter.decrypt("~\u007fqz\u007f"),
    StringDecrypter.decrypt("}|pt}"),
    StringDecrypter.decrypt("~\u007fr||"),
    StringDecrypter.decrypt("}|ptr"),
    StringDecrypter.decrypt("~xt~|"),
    StringDecrypter.decrypt("~xt~s"),
    StringDecrypter.decrypt("}sq\u007f}"),
    StringDecrypter.decrypt("~xt~|"),
    StringDecrypter.decrypt("~xt~s")
  };
}
