package org.welrono.lib.model;

/*
 * MVC アプリ用 Controller のインタフェース実装を補いやすくするための抽象クラス。
 * ・Result の同値性
 *   Result が Readonly インスタンスの場合、通常の == 比較で同値判断が可能。
 */
public abstract class Command {
	/*
	 * コマンド名
	 */
	public final String name;
	/*
	 * このコマンドが実行済みの状態か否か。
	 */
	private boolean executed;
	
	/*
	 * コンストラクタ。
	 */
	protected Command(final String name){
		super();
		
		// The name must be non-null, because CommandList shows it as the undo and redo label.
		if(name == null) throw new NullPointerException();
		
		this.name = name;
	}
	
	/*
	 * コマンドの動作を実行。
	 */
	public final Result execute() throws Exception {
		// Both execute and cancel require canExecute. The executed flag changes only if the
		// command body returns without throwing.
		if(! canExecute()) throw new IllegalStateException();
		
		final Result result = execCommand();
		executed = true;
		
		return result;
	}
	
	/*
	 * 個々のコマンドの動作。
	 */
	protected abstract Result execCommand() throws Exception;

	/*
	 * コマンドの実行取消。
	 */
	public final Result cancel() throws Exception {
		if(! canExecute()) throw new IllegalStateException();
		
		final Result result = cancelCommand();
		// Cleared only after cancelCommand returns normally.
		executed = false;
		
		return result;
	}
	
	/*
	 * Command キャンセルを実行。
	 */
	protected abstract Result cancelCommand() throws Exception;
	
	/*
	 * このオペレーションが実行可能な状態か否か。
	 */
	public abstract boolean canExecute();

	/*
	 * このコマンドが実行済みの状態か否か。
	 */
	protected boolean isExecuted(){
		return executed;
	}
	
	/*
	 * Command の実行結果。
	 * ・ メンバ変数が Readonly な値クラス。
	 */
	public static class Result {
		/*
		 * 成功を示す結果。
		 */
		public final static Result SUCCESS = new Result("Success.");
		
		/*
		 * 結果を示す文字列。
		 */
		public final String name;
		
		/*
		 * コンストラクタ。
		 */
		protected Result(final String name){
			super();
			// Results are compared by identity. CommandList treats only the SUCCESS instance as
			// success.
			this.name = name;
		}
	}
}
