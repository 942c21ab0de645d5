/*
 * Supplies the Zaurus J2ME answers for EnvInfo, whose static initializer picks it when
 * /home/zaurus exists and java.home equals /home/QtPalmtop/j2me, ignoring case. Most members
 * return fixed values: no Swing, Latin-only titles, a full-screen resizable frame, an 18-point
 * base font and no mouse. EnvInfo.makeJavaCmdLine puts the cvm command before the arguments built
 * here, and script files are written as UTF8.
 */
package org.welrono.lib.environment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.welrono.lib.io.JavaFileUtilities;

/*
 * ZaurusJ2ME での実行環境情報。
 */
public final class ZaurusJ2MEInfo extends UnixInfo {
	/*
	 * コンストラクタ。
	 */
	protected ZaurusJ2MEInfo(){
		super();
	}

	/*
	 * テキストファイルに関する既定文字エンコーディング。
	 */
	public final String getDefaultEncoding(){
		return "UTF8";
	}

	/*
	 * 文字列の分割処理。
	 * ・ regex は正規表現ではなく、区切り文字列そのものとして扱う。
	 */
	public final String[] split(final String regex, final String target){
		// 正規表現は使わず、String の indexOf で分割する。
		List<String> result = new ArrayList<String>();
		int i;
		String r = target;

		// Each pass cuts the text before the next literal match and resumes just past it, so the
		// separator is never read as a pattern. For example, "," on "a,,b," yields "a", "", "b"
		// and then the remainder "", so unlike String.split, trailing empty pieces are kept.
		while((i = r.indexOf(regex)) >= 0){
			result.add(r.substring(0, i));

			r = r.substring(i + regex.length());
		}

		result.add(r);

		final String[] resultArray = new String[result.size()];

		i = 0;
		for(String s : result){
			resultArray[i++] = s;
		}

		return resultArray;
	}

	/*
	 * Java の Swing フレームワークが利用可能か否か。
	 */
	public final boolean isSwingAvailable(){
		return false;
	}

	/*
	 * ウィンドウタイトルを構成する文字に ISO 8859-1 の基本文字のみしか
	 * 扱えない環境か否か。
	 */
	public final boolean isWindowTitleBasicLatinOnly(){
		return true;
	}

	/*
	 * 起動アイコン設定が必須の環境か否か。
	 */
	public final boolean isIconRequired(){
		return false;
	}

	/*
	 * メインウィンドーの大きさ変更が許可されているか否か。
	 */
	public final boolean isFrameResizable(){
		return true;
	}

	/*
	 * メインウィンドーの起動状態が、常にフルスクリーン表示か否か。
	 */
	public final boolean showMainFrameAsFullScreen(){
		return true;
	}

	/*
	 * Java GUI 仕様に即したメインウィンドーの大きさ。
	 * ・ 画面全体の大きさを返す。
	 */
	public final Dimension getDefaultMainFrameSize(final Component refComp){
		return refComp.getToolkit().getScreenSize();
	}
	
	/*
	 * AWT コンポーネント等に即した基本フォント。
	 */
	public final Font getBaseFont(final Component refComp){
		return new Font(FONTFACE_DEFAULT, Font.PLAIN, 18);
	}

	/*
	 * AWT MenuItem のフォント。
	 * ・指定はなく、null を返す。
	 */
	public final Font getMenuFont(final Component refComp){
		return null;
	}
	
	/*
	 * ノーマウス環境（マウスまたはポインタデバイスがない環境）か否か。
	 */
	public final boolean hasNoMouse(){
		return true;
	}
	
	/*
	 * 実行する Java コマンド名。
	 * ・ Java 開発キットが提供している実行コマンド(java.exe 等)か、同等の存在。
	 */
	protected final String getJavaCmdName(){
		// EnvInfo.makeJavaCmdLine places this name after java.home/bin/ and quotes the whole path
		// if it holds a space.
		return "cvm";
	}
	
	/*
	 * 実行可能ファイル作成用 Java コマンドライン引数一式
	 * ・ class ファイル、またはメインクラスを
	 *    JAR 内に持つ jar ファイルのパスを対象。
	 */
	protected final String makeJavaCmdArgument(
		final String zFilePath,
		final Collection classPaths,
		final String appName
	) throws IOException {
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

		// Zaurus 固有のアプリ名
		if((appName != null) && (appName.length() > 0)){
			execBuf.append("-XappName=").append(appName).append(' ');
		}

		// Zaurus 固有の文化設定
		execBuf.append("-Duser.language=ja -Duser.region=JP ");

		// クラスファイルかjarファイルかで、処理が異なる。
		final String classPath;
		final String execName;
		final String[] cmdLineInfo;

		// A jar goes on the class path as a file: URL, followed by its start class; a class file
		// gives its parent directory and its name without the extension. For example,
		// "/w/Main.class" with appName "App" and no extra paths gives "-XappName=App
		// -Duser.language=ja -Duser.region=JP -cp /w Main".
		if(execFileType == JavaFileUtilities.FileType.JAR){
			// jar ファイルの場合、file: スキームを付けたパスをクラスパスとする。
			classPath = new StringBuffer("file:").append(zFilePath).toString();

			// jar の Start-Class 名を取得。
			execName = JavaFileUtilities.getJarStartClass(execFile);
		} else{
			// 指定のファイルはクラスファイル等。
			cmdLineInfo = getCmdLineInfoFromFile(zFilePath);
			execName = cmdLineInfo[0];
			classPath = cmdLineInfo[1];
		}

		// The base path is merged with classPaths into a sorted set without duplicates and joined
		// with File.pathSeparator; the whole list is quoted once if any entry holds a space.
		String cp = makeJavaClassPathLine(
			classPath, classPaths
		);
		if(cp.length() > 0){
			execBuf.append("-cp ").append(quoteIfSpaced(cp)).append(' ');
		}

		// 実行するクラス名を得る。
		execBuf.append(execName);

		return execBuf.toString();
	}
}
