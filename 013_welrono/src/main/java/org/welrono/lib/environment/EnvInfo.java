package org.welrono.lib.environment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.welrono.lib.io.JavaFileUtilities;

/*
 * ソフトウェアの実行環境依存項目をまとめるための抽象クラス。
 */
public abstract class EnvInfo {
	/*
	 * インスタンス
	 */
	private final static EnvInfo instance;
	/*
	 * 改行文字
	 */
	public final static String NEWLINE = System.getProperty("line.separator");
	/*
	 * デフォルトのフォントの種類
	 */
	protected final static String FONTFACE_DEFAULT = "SansSerif";
	/*
	 * 空文字列 String の配列
	 */	
	protected final static String[] ARRAY_EMPTY_STRING = new String[]{};

	/*
	 * インスタンス生成。
	 */
	static {
		// Runs once at class load and picks one implementation for the whole process. Any
		// exception during detection, including a missing os.name property, falls back to
		// WindowsInfo.
		EnvInfo env = null;

		try{
			// /home/zaurus と java.home を基準に、ZaurusJ2ME と判別。
			final String ZAURUS_HOME = File.separator + "home" +
					File.separator + "zaurus";

			// Windows 系ファイルシステムの判別。
			if(System.getProperty("os.name").indexOf("Windows") >= 0){
				// Matches when "Windows" appears anywhere in os.name. This check wins over the
				// Zaurus check.
				env = new WindowsInfo();
			} else if(
				(new File(ZAURUS_HOME).exists()) &&
				(String.CASE_INSENSITIVE_ORDER.compare(
					System.getProperty("java.home"),
					"/home/QtPalmtop/j2me") == 0)
			){
				// Chosen only when /home/zaurus exists and java.home equals the fixed path,
				// ignoring case.
				env = new ZaurusJ2MEInfo();
			} else {
				// 一般の Unix 環境。
				env = new GenericUnixInfo();
			}
		} catch(final Exception e){
			// 判別に失敗した場合は Windows 環境とみなす。
			env = new WindowsInfo();
		}

		// Every branch assigns env, so getInstance never returns null.
		instance = env;
	}

	/*
	 * インスタンス取得。
	 */
	public final static EnvInfo getInstance(){
		return instance;
	}

	/*
	 * JRE コマンドラインのクラスパス表現を構築。
	 * ・区切り文字は File.pathSeparator を使う。
	 */
  public final static String makeJavaClassPathLine(final Collection classPaths){
    // A null collection is rejected. An empty one yields an empty string.
    if(classPaths == null) throw new NullPointerException();

    final StringBuffer classPathBuf = new StringBuffer();
    Iterator i = classPaths.iterator();

    while(i.hasNext()){
      // The separator goes only between entries, so there is none at the start or end. For
      // example, ["a", "b"] on Unix gives "a:b".
      if(classPathBuf.length() > 0){
        classPathBuf.append(File.pathSeparator);
      }
      // Entries are appended with append(Object), so any element type is accepted as its string
      // form.
      classPathBuf.append(i.next());
    }

    return classPathBuf.toString();
  }
  
	/*
	 * A path with a space goes in double quotes, so that a command line keeps it whole.
	 */
	protected final static String quoteIfSpaced(final String path){
		return (path.indexOf(' ') < 0) ? path : '"' + path + '"';
	}

	/*
	 * JRE コマンドラインのクラスパス表現を構築。
	 * ・注記：既存の classPaths に含まれる文字列と一致する additionalClassPath は追加しない。
	 * ・重複エントリは除去され、整列される。
	 */
  public final static String makeJavaClassPathLine(
  	final String additionalClassPath,
  	final Collection classPaths
  ){
  	// Must not be null. An empty string is allowed and is simply not added.
  	if(additionalClassPath == null) throw new NullPointerException();

  	// TreeSet sorts and removes duplicates, so the output order is not the caller's order.
  	// Elements must be mutually comparable. For example, {"b", "a", "b"} plus "c" gives "a:b:c" on
  	// Unix.
  	Set pathSet = new TreeSet();
  	if((classPaths != null) && (! classPaths.isEmpty())){
  		pathSet.addAll(classPaths);
  	}
  	
  	if(
  		(additionalClassPath.length() > 0) &&
  		((classPaths == null) || (! classPaths.contains(additionalClassPath)))
  	){
  		pathSet.add(additionalClassPath);
  	}

  	return makeJavaClassPathLine(pathSet);
  }
  
	/*
	 * パス指定からコマンドライン用情報を取得。
	 * ・filePath の名前部分に拡張子があれば削除。
	 * ・戻値は 2 要素の文字列配列。
	 * ・戻値の 0 は filePath の名前部分。親ディレクトリパスはない。
	 * ・戻値の 1 は filePath の親ディレクトリパス。
	 */
	protected final static String[] getCmdLineInfoFromFile(
		final String filePath
	){
		// Null and empty paths are rejected before any File is built.
		if(filePath == null) throw new NullPointerException();
		if(filePath.length() == 0) throw new IllegalArgumentException();

		String[] cmdLineInfo = new String[2];
		// Made absolute so that a bare name like "Main.class" still gets a parent directory, the
		// working directory.
		File f = (new File(filePath)).getAbsoluteFile();

		// 戻値の 0
		cmdLineInfo[0] = f.getName(); // ファイル名部分を取得

		// 拡張子の区切り位置を取得。
		int p = cmdLineInfo[0].lastIndexOf('.');

		// 拡張子がある場合はこの部分を除去する。
		if(p > 0) cmdLineInfo[0] = cmdLineInfo[0].substring(0, p);

		// 戻値の 1
		cmdLineInfo[1] = f.getParent();

		// Only the last extension is removed, and a leading-dot name is kept whole. For example,
		// "/w/x.tar.gz" gives {"x.tar", "/w"} and "/w/.rc" gives {".rc", "/w"}.
		return cmdLineInfo;
	}

	/*
	 * コンストラクタ。
	 */
	protected EnvInfo(){
		super();
	}

	/*
	 * JRE での user.home に基づくローカル領域の絶対パス。
	 */
	public final String getUserHomeDir(){
		return System.getProperty("user.home");
	}
	
	/*
	 * AlphaComposite.SRC_OVER の呼び出しが環境依存で制限されているか否か。
	 */
	public final boolean isAlphaCompositeRestricted(){
		return Boolean.getBoolean("java.awt.AlphaComposite.SRC_OVER.isRestricted");
	}
	
	/*
	 * 実行コマンドラインの構築。
	 * ・ programArgs は Java へのプログラム引数。
	 * ・ appName は Zaurus 固有で、アプリ起動名に使用。
	 */
	public final String makeJavaCmdLine(
		final String zFilePath,
		final Collection classPaths,
		final String programArgs,
		final String appName
	) throws IOException {
		if(zFilePath == null) throw new NullPointerException();
		if(zFilePath.length() == 0) throw new IllegalArgumentException();
		
		// getJavaCmdName and makeJavaCmdArgument are overridable, so subclasses change the
		// launcher and its arguments.
		final StringBuffer exeBuf = new StringBuffer(quoteIfSpaced(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + getJavaCmdName()));
		exeBuf.append(' ');
		exeBuf.append(
			makeJavaCmdArgument(zFilePath, classPaths, appName)
		);

		// プログラムの引数がある場合は追加。
		if((programArgs != null) && (programArgs.length() > 0)){
			// Program arguments are appended verbatim after the class or jar.
			exeBuf.append(' ').append(programArgs);
		}

		return exeBuf.toString();
	}
	
	/*
	 * 指定文字列を既定文字エンコーディングでテキストファイルとする。
	 * ・ zFilePath は作成ファイルのパス名。
	 */
	public final void createCommandScriptFile(
		final String scriptText,
		final String zFilePath
	) throws IOException {
		if(scriptText == null) throw new NullPointerException();
		// An empty script is rejected. A non-empty one always gets a trailing line separator.
		if(scriptText.length() == 0) throw new IllegalArgumentException();
		if(zFilePath == null) throw new NullPointerException();
		if(zFilePath.length() == 0) throw new IllegalArgumentException();

		FileOutputStream      fOut = null;
		OutputStreamWriter    oOut = null;
		BufferedWriter        out  = null;
		
		try{
			// Opening with FileOutputStream replaces any existing file at zFilePath.
			fOut = new FileOutputStream(zFilePath);
			// An unsupported encoding name throws here, and only fOut is then closed.
			oOut = new OutputStreamWriter(fOut, getDefaultEncoding());
			out  = new BufferedWriter(oOut);
			out.write(scriptText);
			out.newLine();
			out.flush();
		} finally {
			// 適切な方法で閉じる。
			if(out != null){
				// Only the outermost stream created is flushed and closed, and closing it also
				// closes the streams beneath it. Close errors are ignored, so an exception from
				// the write is the one that propagates.
				try{
					out.flush();
					out.close();
				} catch(final IOException e){
				}
			} else if(oOut != null){
				try{
					oOut.flush();
					oOut.close();
				} catch(final IOException e){
				}
			} else if(fOut != null){
				try{
					fOut.flush();
					fOut.close();
				} catch(final IOException e){
				}
			}
		}
	}
	
	/*
	 * テキストファイルに関する既定文字エンコーディング。
	 * ・ 通常は JRE テキスト用文字エンコーディング設定を使う。
	 * ・ 例外的存在の ZaurusJ2ME 環境など、既定文字エンコーディングを
	 *    生成ファイルでは適切なものにするような対応ができる。
	 */
	public String getDefaultEncoding(){
		// 通常は、JRE の既定のファイルエンコードを使う。
		return System.getProperty("file.encoding");
	}

	/*
	 * 文字列の分割処理。
	 * ・ regex は正規表現文字列。
	 */
	public String[] split(final String regex, final String target){
		if(regex == null) throw new NullPointerException();
		if(regex.length() == 0) throw new IllegalArgumentException();
		if(target == null) throw new NullPointerException();

		// The argument is a regular expression, and String.split drops trailing empty strings.
		return target.split(regex);
	}

	/*
	 * 多数のルートを持つファイルシステムの環境か否か。
	 * ・ 具体的イメージは Windows の "C:\" 等のルート。
	 */
	public abstract boolean isMultiRootFileSystem();

	/*
	 * パスの文字が大文字小文字を区別しない環境か否か。
	 */
	public abstract boolean isPathCharCaseInsensitive();

	/*
	 * スクリプトファイルに用いる既定の拡張子
	 */
	public abstract String getDefaultScriptExt();

	/*
	 * Java の Swing フレームワークの利用可否
	 */
	public abstract boolean isSwingAvailable();

	/*
	 * ウィンドウタイトルを構成する文字に ISO 8859-1 の基本文字のみしか
	 * 扱えない環境か否か。
	 */
	public abstract boolean isWindowTitleBasicLatinOnly();

	/*
	 * 起動アイコン設定が必須の環境か否か。
	 */
	public abstract boolean isIconRequired();

	/*
	 * メインウィンドーの大きさ変更が許可されているか否か。
	 */
	public abstract boolean isFrameResizable();

	/*
	 * メインウィンドーの起動状態が、常にフルスクリーン表示か否か。
	 */
	public abstract boolean showMainFrameAsFullScreen();

	/*
	 * Java GUI 仕様に即したメインウィンドーの大きさ。
	 */
	public abstract Dimension getDefaultMainFrameSize(final Component refComp);

	/*
	 * GUI アプリの基本フォント。
	 */
	public abstract Font getBaseFont(final Component refComp);

	/*
	 * MenuItem のフォント。
	 */
	public abstract Font getMenuFont(final Component refComp);

	/*
	 * ノーマウス環境（マウスまたはポインタデバイスがない環境）か否か。
	 */
	public abstract boolean hasNoMouse();

	/*
	 * 実行する Java コマンド名。
	 * ・ Java 開発キットが提供している実行コマンド(java.exe 等)か、同等の存在。
	 */
	protected String getJavaCmdName(){
		// Base launcher name. ZaurusJ2MEInfo returns "cvm".
		return "java";
	}
	
	/*
	 * 実行可能ファイル作成用 Java コマンドライン引数一式
	 * ・ class ファイル、またはメインクラスを
	 *    JAR 内に持つ jar ファイルのパスを対象。
	 */
	protected String makeJavaCmdArgument(
		final String zFilePath,
		final Collection classPaths,
		final String appName
	) throws IOException {
		// A relative path resolves against the working directory. Existence is checked before the
		// type.
		final File execFile = new File(zFilePath);

		// あるものが class か jar ファイルか検査のみする。
		if(! execFile.exists()) throw new IllegalArgumentException();

		final JavaFileUtilities.FileType execFileType =
			JavaFileUtilities.getFileType(execFile);

		if(
			(execFileType != JavaFileUtilities.FileType.CLASS) &&
			(execFileType != JavaFileUtilities.FileType.JAR)
		){
			throw new IllegalArgumentException();
		}

		final StringBuffer execBuf = new StringBuffer();

		// クラスファイルかjarファイルかで、処理が異なる。
		final String classPath;
		// Index 1 is the file's parent directory. It is always merged into the class path, for
		// jars as well.
		final String[] cmdLineInfo = getCmdLineInfoFromFile(zFilePath);

		// jar ファイルの場合、-jar パラメータとする。
		if(execFileType == JavaFileUtilities.FileType.JAR){
			execBuf.append("-jar ");
		}

		// The result is "-jar -cp <dirs> <jar path>" for a jar and "-cp <dirs> <Name>" for a
		// class, a path with a space in double quotes. For example, "/w/Main.class" with no extra
		// paths gives "-cp /w Main".
		classPath = makeJavaClassPathLine(cmdLineInfo[1], classPaths);
		if(classPath.length() > 0){
			execBuf.append("-cp ").append(quoteIfSpaced(classPath)).append(' ');
		}

		// 実行するタイプに即したもの、jar のパスかクラス名を得る。
		if(execFileType == JavaFileUtilities.FileType.JAR){
			// The jar path is used as given, not made absolute.
			execBuf.append(quoteIfSpaced(zFilePath));
		} else{
			execBuf.append(cmdLineInfo[0]);
		}

		return execBuf.toString();
	}
}
