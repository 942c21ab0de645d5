/*
 * Keeps the in-memory list of AccountInfo records and reads and writes it as UTF-8 text with one
 * record per '\n'-terminated line. load builds a document from a stream through
 * AccountInfo.fromLine, and save writes each record with AccountInfo.writeTo; Serializer wraps
 * both with encryption. add keeps the list sorted by name ignoring case, while a loaded list keeps
 * file order. add and remove set the modified flag, and no method of this class resets it.
 */
package org.welrono.app.sbkeyhook.model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.welrono.app.sbkeyhook.SBKeyHook;

/**
 * SBKeyHook Document
 */
public final class KeyHookDocument {
	//------------------------------------------------------------------------------------------------------
	// Field
	//------------------------------------------------------------------------------------------------------

	/** アカウント情報のリスト。 */
	private final List accounts = new ArrayList();
	
	/** 変更されている場合はtrue、それ以外はfalse。 */
	private boolean modified;
	
	//------------------------------------------------------------------------------------------------------
	// Static Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 指定のInputStreamからHookDocumentを復元します。
	 * @param input
	 * HookDocumentの読み出し元。
	 * @return
	 * 復元したHookDocument。
	 * @exception NullPointerException
	 * inputがnullの場合にこの例外が発生します。
	 * @exception IOException
	 * 読み出しに失敗した場合にこの例外が発生します。
	 */
	static KeyHookDocument load(InputStream input) throws IOException {
		final Reader reader = new BufferedReader(new InputStreamReader(input, "UTF8"));
		final List lines = new ArrayList();
		try {
			final StringBuffer buffer = new StringBuffer();
			for (int ch; (ch = reader.read()) >= 0;) {
				// Only '\n' ends a record, so characters after the last '\n' are never handed to
				// fromLine, and a bad line makes fromLine throw IllegalArgumentException out of
				// load.
				if (ch == '\n') {
					lines.add(AccountInfo.fromLine(buffer.toString()));
					buffer.setLength(0);
				} else {
					buffer.append((char)ch);
				}
			}
		} finally {
			try {
				reader.close();
			} catch (Exception ex) {
				// A close failure is reported instead of thrown, so it cannot replace an exception
				// from the read loop.
				SBKeyHook.reportException(ex);
			}
		}
		// The private constructor copies the records without sorting and leaves modified false.
		return new KeyHookDocument(lines);
	}

	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	public KeyHookDocument() {
	}
	
	/**
	 * コンストラクタです。
	 * @param lines
	 * AccountInfoのリスト。
	 * @exception NullPointerException
	 * linesがnullの場合にこの例外が発生します。
	 */
	private KeyHookDocument(List lines) {
		if (lines == null) {
			throw new NullPointerException();
		}
		this.accounts.addAll(lines);
	}
	
	//------------------------------------------------------------------------------------------------------
	// Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 変更されている場合はtrue、それ以外はfalseを返します。
	 */
	public final boolean isModified() {
		return modified;
	}
	
	/**
	 * AccountInfoの名前の配列を返します。
	 */
	public final String[] getNames() {
		final String[] array = new String[accounts.size()];
		int i = 0;
		// The loop body is empty; all the work is in the update clause, which fills the array in
		// list order.
		for (final Iterator ii = accounts.iterator(); ii.hasNext(); array[i++] = ((AccountInfo)ii.next()).name);
		return array;
	}
	
	/**
	 * 指定のnameを持つAccountInfoを返します。
	 * @param name
	 * AccountInfoの名前。
	 * @return
	 * nameを持つAccountInfo。nameを持つAccountInfoが存在しない場合はnull。
	 * @exception NullPointerException
	 * nameがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * nameが空文字の場合にこの例外が発生します。
	 */
	public final AccountInfo getAccountInfoOf(String name) {
		if (name == null) {
			throw new NullPointerException();
		} else if (name.length() == 0) {
			throw new IllegalArgumentException();
		}
		AccountInfo getInfo = null;
		for (final Iterator ii = accounts.iterator(); ii.hasNext();) {
			final AccountInfo info = (AccountInfo)ii.next();
			// Matching is exact and case-sensitive and the first match wins, even though add sorts
			// ignoring case.
			if (info.name.equals(name)) {
				getInfo = info;
				break;
			}
		}
		return getInfo;
	}

	/**
	 * 指定のAccountInfoを追加します。
	 * @param info
	 * 追加するAccountInfo。
	 * @exception NullPointerException
	 * infoがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * 指定のinfoが既に存在する場合にこの例外が発生します。
	 */
	public final void add(AccountInfo info) {
		// contains compares by identity because AccountInfo declares no equals, so a distinct
		// object with a duplicate name is accepted.
		if (info == null) {
			throw new NullPointerException();
		} else if (accounts.contains(info)) {
			throw new IllegalArgumentException();
		}
		accounts.add(info);
		// The list is re-sorted after each insertion, and Collections.sort is stable, so names
		// that differ only in case keep their insertion order; for example, adding beta to Alpha,
		// Gamma gives Alpha, beta, Gamma.
		Collections.sort(accounts, new Comparator() {
			public final int compare(Object a, Object b) {
				return ((AccountInfo)a).name.compareToIgnoreCase(((AccountInfo)b).name);
			}
		});
		modified = true;
	}
	
	/**
	 * 指定のAccountInfoを削除します。
	 * @param info
	 * 削除するAccountInfo。
	 * @exception NullPointerException
	 * infoがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * 指定のinfoが存在しない場合にこの例外が発生します。
	 */
	public final void remove(AccountInfo info) {
		if (info == null) {
			throw new NullPointerException();
		} else if (!accounts.contains(info)) {
			throw new IllegalArgumentException();
		}
		// Removal is also by identity, matching the contains check above.
		accounts.remove(info);
		modified = true;
	}
	
	/**
	 * 指定のOutputStreamにHookDocumentを書き出します。
	 * @param output
	 * HookDocumentの書き出し先。
	 * @exception NullPointerException
	 * outputがnullの場合にこの例外が発生します。
	 * @exception IOException
	 * 書き出しに失敗した場合にこの例外が発生します。
	 */
	final void save(OutputStream output) throws IOException {
		if (output == null) {
			throw new NullPointerException();
		}
		// Records end with '\n' rather than the platform separator so that they match the split in
		// load.
		final Writer writer = new BufferedWriter(new OutputStreamWriter(output, "UTF8"));
		try {
			for (final Iterator ii = accounts.iterator(); ii.hasNext();) {
				((AccountInfo)ii.next()).writeTo(writer);
				writer.write('\n');
			}
		} finally {
			// Closing flushes the BufferedWriter and also closes output; a close failure is
			// reported, not thrown.
			try {
				writer.close();
			} catch (Exception ex) {
				SBKeyHook.reportException(ex);
			}
		}
	}
}
