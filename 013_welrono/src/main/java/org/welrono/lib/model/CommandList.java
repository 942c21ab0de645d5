package org.welrono.lib.model;

import java.util.ArrayList;

/*
 * Undo 可能な Command のパッケージ。
 * ・本クラスは非同期実行を考慮していない。
 *   非同期実行をする場合は、外側からクラスの同期化を行う。
 */
public final class CommandList {
	/*
	 * Undo 可能な Command のリスト。
	 */
	private final ArrayList commands;
	
	/*
	 * 現在の Command 位置。
	 * ・最初の Command 実行前を示す値としては -1 を使う。
	 */
	private int currentIndex;
	
	/*
	 * 確定(保存)時点の Command 位置。
	 * ・現在位置と一致するとき isModified() は false となる。
	 * ・確定位置が失われた場合は -2 を使う。
	 */
	private int savedIndex;

	/*
	 * コンストラクタ。
	 */
	public CommandList(){
		super();
		
		commands = new ArrayList();
		// Both indexes start at -1, so a new list reports isModified() as false.
		currentIndex = -1;
		savedIndex   = -1;
	}
	
	/*
	 * List の状態が確定時の状態と異なるか否か。
	 */
	public final boolean isModified(){
		return (currentIndex != savedIndex);
	}
	
	/*
	 * undo 可能状態か知得する。
	 */
	public final boolean canUndo(){
		if(commands.isEmpty()) return false;
		if(currentIndex < 0)   return false;
		// Undo also depends on the current command's own canExecute.
		return ((Command)commands.get(currentIndex)).canExecute();
	}

	/*
	 * 次の undo の命令名を知得する。
	 */
	public final String getUndoCommandName(){
		if(! canUndo()) throw new IllegalStateException();

		return ((Command)commands.get(currentIndex)).name;
	}
	
	/*
	 * redo 可能状態か知得する。
	 */
	public final boolean canRedo(){
		final int nextIndex = currentIndex + 1;

		if(commands.size() > nextIndex){
			return ((Command)commands.get(nextIndex)).canExecute();
		} else{
			return false;
		}
	}

	/*
	 * 次の redo の命令名を知得する。
	 */
	public final String getRedoCommandName(){
		if(! canRedo()) throw new IllegalStateException();

		return ((Command)commands.get(currentIndex + 1)).name;
	}
	
	/*
	 * 現行の Command の実行。
	 */
	public final Command.Result execute(final Command command) throws Exception {
		if(command == null) throw new NullPointerException();
		// Checked here before Command.execute checks it again.
		if(! command.canExecute()) throw new IllegalArgumentException();

		final Command.Result result = command.execute();
		// Only the SUCCESS instance by identity records the command. Any other result leaves the
		// list unchanged.
		if(result == Command.Result.SUCCESS){
			// Redo 状態にあるものは削除。
			removeRedoCommand();

			// 確定位置が削除された Redo 側にあった場合は無効とする。
			if(currentIndex < savedIndex){
				// For example, with saved at 3, undoing to 1 and then executing removes entries 2
				// and 3, so the saved state becomes unreachable.
				savedIndex = -2;
			}
			
			// コマンドの追加。メモリ不足時は古いものから捨てる。
			while(true){
				try{
					commands.add(command);
					break;
				} catch(final OutOfMemoryError e){
					// removeRedoCommand has already trimmed the list, so it is empty only when
					// currentIndex is -1.
					if(commands.isEmpty()) throw e;
					
					commands.remove(0);
					commands.trimToSize();
					--currentIndex;
					// Dropping index 0 shifts both positions down. A savedIndex of 0 becomes -1,
					// the position before the first remaining command; one of -1 was before the
					// dropped command and becomes -2, lost.
					if(savedIndex >= -1) --savedIndex;
				}
			}
			
			// コマンド追加後に実施すべき処理。
			++currentIndex;
			
			// After the append, currentIndex must point at the last element.
			if(currentIndex != (commands.size() - 1)){
				// 設計上のエラー、実装フェーズのミス。
				throw new IllegalStateException();
			}
		}

		return result;
	}
	
	/*
	 * undo コマンドの実行。
	 */
	public final Command.Result undo() throws Exception {
		// The index moves back even when cancel returns a result other than SUCCESS.
		if(! canUndo()){
			throw new IllegalStateException("Has no undo command.");
		}

		// 現在の Command を取り出す。
		final Command current = (Command)commands.get(currentIndex);
		
		// Command をキャンセルして状態を戻す。
		// 備考：canUndo が true でこの結果が SUCCESS でないような
		//   不適切な実装になっている場合は Implement ミスの発見は行わない。
		final Command.Result result = current.cancel();

		// index を -1 する。
		--currentIndex;

		return result;
	}

	/*
	 * redo コマンドの実行。
	 */
	public final Command.Result redo() throws Exception {
		if(! canRedo()) throw new IllegalStateException();

		// undo 時の command を取得。
		final Command previous = (Command) commands.get(currentIndex + 1);
		
		// Command を実行して状態を戻す。
		// 備考：canRedo が true でこの結果が SUCCESS でないような
		//   不適切な実装になっている場合は Implement ミスの発見は行わない。
		final Command.Result result = previous.execute();

		// index を +1 する。
		++currentIndex;

		return result;
	}
	
	/*
	 * 当インスタンスの状態を、Command 実行前の状態にする。
	 */
	public final void clear(){
		commands.clear();
		currentIndex = -1;
		savedIndex   = -1;
	}
	
	/*
	 * Undo, Redo Stack の整理を行う。
	 * ・Undo 途中で新規コマンド登録が行われた場合、
	 *   Redo 分のコマンド Stack は削除する。
	 */
	public final void removeRedoCommand(){
		// Redo 状態にあるものは削除。
		while((currentIndex + 1) < commands.size()){
			// Each removal shifts the rest left, so the same index is removed until the list ends
			// at currentIndex.
			commands.remove(currentIndex + 1);
		}
		commands.trimToSize();
	}
	
	/*
	 * 現状の Undo/Redo 状態も含め、List の状態を現状確定とする。
	 */
	public final void setFixed(){
		// Records the current position. isModified() stays false until undo, redo or execute moves
		// currentIndex.
		savedIndex = currentIndex;
	}
}
