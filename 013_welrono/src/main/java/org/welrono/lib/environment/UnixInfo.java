/*
 * File-system answers shared by Unix subclasses: one root, case-sensitive paths, "sh" scripts.
 */
package org.welrono.lib.environment;

/*
 * Unix 系の実行環境情報。
 */
public abstract class UnixInfo extends EnvInfo {
	protected UnixInfo(){
		super();
	}

	public boolean isMultiRootFileSystem(){
		return false;
	}

	public boolean isPathCharCaseInsensitive(){
		return false;
	}

	public String getDefaultScriptExt(){
		return "sh";
	}
}
