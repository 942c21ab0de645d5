/*
 * Holds one account record as four immutable strings and converts it to and from a single
 * tab-separated text line. writeTo emits name, loginId, password and an escaped memo separated by
 * tabs, and fromLine splits such a line and unescapes the memo. The memo escaping hides tab and
 * newline characters, so a memo never breaks the tab field split or the '\n' record split that
 * KeyHookDocument relies on. The constructor is the only way to set the fields and rejects null
 * fields and an empty name, loginId or password.
 */
package org.welrono.app.sbkeyhook.model;

import java.io.IOException;
import java.io.Writer;

import org.welrono.lib.environment.EnvInfo;

/**
 * アカウント情報です。
 */
public final class AccountInfo {
	//------------------------------------------------------------------------------------------------------
	// Field
	//------------------------------------------------------------------------------------------------------

	/** 名前。 */
	public final String name;

	/** ログインID。 */
	public final String loginId;

	/** パスワード。 */
	public final String password;

	/** メモ。 */
	public final String memo;

	//------------------------------------------------------------------------------------------------------
	// Static Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 指定された文字列からAccountInfoを復元します。
	 * @param line
	 * 復元する文字列。
	 * @return
	 * 指定された文字列から復元したAccountInfo。
	 * @exception NullPointerException
	 * lineがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * 復元に失敗した場合にこの例外が発生します。
	 */
	static AccountInfo fromLine(String line) {
		if (line == null) {
			throw new NullPointerException();
		}
		final String[] elements;
		// A line with fewer than three tab-separated fields is treated as a malformed record.
		if ((elements = EnvInfo.getInstance().split("\t", line)).length < 3) {
			throw new IllegalArgumentException();
		}
		// Only exactly four fields yield a memo; a three-field line, or one with five or more
		// fields, gets an empty memo and any extra fields are dropped.
		final String memo = (elements.length == 4) ? unescapeMemo(elements[3]) : "";
		return new AccountInfo(elements[0], elements[1], elements[2], memo);
	}

	/**
	 * メモをエスケープして返します。
	 * @param memo
	 * メモ。
	 * @return
	 * エスケープ後のメモ。
	 * @exception NullPointerException
	 * memoがnullの場合にこの例外が発生します。
	 */
	private static String escapeMemo(String memo) {
		if (memo == null) {
			throw new NullPointerException();
		}
		final StringBuffer buffer = new StringBuffer();
		// Splits on EnvInfo.NEWLINE when the memo contains it, otherwise on "\n"; each break
		// between the parts becomes the two characters backslash and n.
		final String newline = ((memo.indexOf(EnvInfo.NEWLINE) >= 0) ? EnvInfo.NEWLINE : "\n");
		final String[] lines = EnvInfo.getInstance().split(newline, memo);
		for (int i = 0; i < lines.length; ++i) {
			if (i > 0) {
				buffer.append("\\n");
			}
			for (int j = 0; j < lines[i].length(); ++j) {
				switch (lines[i].charAt(j)) {
				// Escaping the backslash itself keeps a literal backslash followed by n in the
				// memo from being read back as a line break; for example, a memo of a, tab, b is
				// written as a, backslash, t, b.
				case '\\':
					buffer.append("\\\\");
					break;
				case '\r':
					buffer.append("\\r");
					break;
				case '\n':
					buffer.append("\\n");
					break;
				case '\t':
					buffer.append("\\t");
					break;
				default:
					buffer.append(lines[i].charAt(j));
					break;
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * メモをアンエスケープして返します。
	 * @param memo
	 * メモ。
	 * @return
	 * アンエスケープ後のメモ。
	 * @exception NullPointerException
	 * memoがnullの場合にこの例外が発生します。
	 */
	private static String unescapeMemo(String memo) {
		if (memo == null) {
			throw new NullPointerException();
		}
		final StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < memo.length();) {
			final char ch;
			// A backslash at the very end has no partner character and is kept as it is.
			if (((ch = memo.charAt(i++)) == '\\') && (i < memo.length())) {
				final char nextCh;
				switch (nextCh = memo.charAt(i++)) {
				case 'r':
					buffer.append("\r");
					break;
				case 'n':
					buffer.append("\n");
					break;
				case 't':
					buffer.append("\t");
					break;
				case '\\':
					buffer.append("\\");
					break;
				// Unknown escapes such as a backslash followed by x are passed through as both
				// characters unchanged.
				default:
					buffer.append(ch);
					buffer.append(nextCh);
					break;
				}
			} else {
				buffer.append(ch);
			}
		}
		final String newline = "\n";
		// The decoded "\n" breaks are rejoined with EnvInfo.NEWLINE, so the restored memo uses
		// that separator wherever it had line breaks.
		final String[] lines = EnvInfo.getInstance().split(newline, buffer.toString());
		buffer.setLength(0);
		for (int i = 0; i < lines.length; ++i) {
			if (i > 0) {
				buffer.append(EnvInfo.NEWLINE);
			}
			buffer.append(lines[i]);
		}
		return buffer.toString();
	}

	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 * @param name
	 * 名前。
	 * @param loginId
	 * ログインID。
	 * @param password
	 * パスワード。
	 * @param memo
	 * メモ。
	 * @exception NullPointerException
	 * name、loginId、password、memoのいずれかがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * name、loginId、passwordのいずれかが空の場合にこの例外が発生します。
	 */
	public AccountInfo(String name, String loginId, String password, String memo) {
		// The checks run in field order, so when several arguments are bad the first failing one
		// decides the exception; memo may be empty but not null.
		if (name == null) {
			throw new NullPointerException();
		} else if (name.length() == 0) {
			throw new IllegalArgumentException();
		} else if (loginId == null) {
			throw new NullPointerException();
		} else if (loginId.length() == 0) {
			throw new IllegalArgumentException();
		} else if (password == null) {
			throw new NullPointerException();
		} else if (password.length() == 0) {
			throw new IllegalArgumentException();
		} else if (memo == null) {
			throw new NullPointerException();
		}
		this.name = name;
		this.loginId = loginId;
		this.password = password;
		this.memo = memo;
	}

	//------------------------------------------------------------------------------------------------------
	// Extended Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * AccountInfoをWriterに書き出します。
	 * @param writer
	 * AccountInfoの書き込み先。
	 * @exception NullPointerException
	 * writerがnullの場合にこの例外が発生します。
	 * @exception IOException
	 * 書き込みに失敗した場合にこの例外が発生します。
	 */
	final void writeTo(Writer writer) throws IOException {
		if (writer == null) {
			throw new NullPointerException();
		}
		// name, loginId and password are written unescaped, so they read back through fromLine as
		// the same fields only if they hold no tab or '\n'.
		writer.write(name);
		writer.write("\t");
		writer.write(loginId);
		writer.write("\t");
		writer.write(password);
		writer.write("\t");
		// No line terminator is written here; KeyHookDocument.save appends '\n' after each record.
		writer.write(escapeMemo(memo));
	}
}
