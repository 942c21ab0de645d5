/*
 * Saves a model by writing it to a temporary file beside the target, then rotating the files: any
 * old backup is deleted, the current target is renamed to the backup, and the temporary file is
 * renamed to the target. Subclasses supply only the writing, in doSerialize, and a failing step
 * stops the steps after it.
 */
package org.welrono.lib.model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.welrono.lib.util.Utilities;

/*
 * MVC アプリ用 Model の Serialize を制御するための抽象クラス。
 */
public abstract class AbstractSerializer {
	/*
	 * Model をファイルへ Serialize する。
	 * ・ 一時ファイルへ書き込み、既存の targetFile は backupFile へ移す。
	 * ・ OutputStream は閉じてから戻る。
	 */
	public final void serialize(
		final File targetFile,
		final File backupFile
	) throws IOException, Exception {
		if(targetFile == null) throw new NullPointerException();
		if(backupFile == null) throw new NullPointerException();
		
		// backupFile が既存の場合は、まず削除する。
		if((backupFile.exists()) && (! backupFile.delete())){
			throw new IOException();
		}
		
		// 書き込むファイル領域を確保。
		final File tempFile = File.createTempFile(
			"Serialize",
			null,
			targetFile.getAbsoluteFile().getParentFile()
		);
		
		// Serialize を行う。
		OutputStream out = null;
		// Set only after doSerialize returns, so the finally block can spot a failed write and
		// delete the partial temporary file while the exception still propagates.
		boolean completed = false;
		try{
			out = new FileOutputStream(tempFile);
			doSerialize(out);
			completed = true;
		} finally{
			try{
				if(out != null) out.close();
			} catch(final Exception e){
				Utilities.reportException("", e);
			}
			if(! completed) tempFile.delete();
		}
		
		// targetFile を backupFile へ移動。
		try{
			// If the target cannot become the backup, the temporary file is dropped and the target
			// stays in place.
			if((targetFile.exists()) && (! targetFile.renameTo(backupFile))){
				throw new IOException("Fail: rename current file to backup.");
			}
		} catch(final Exception e){
			try{
				tempFile.delete();
			} catch(final Exception e2){
				Utilities.reportException("", e2); 
			}

			throw e;
		}
		
		// tempFile を targetFile として取得。
		try{
			if(! tempFile.renameTo(targetFile)){
				throw new IOException("Fail: rename temporary file to serialize.");
			}
		} catch(final Exception e){
			try{
				// Moves the backup back to the target name so the previous data keeps its usual
				// name.
				backupFile.renameTo(targetFile);
			} catch(final Exception e2){
				Utilities.reportException("", e2);
			}
			
			throw e;
		}
	}
	
	/*
	 * Model を指定の OutputStream へ書き出す。
	 * ・ OutputStream は呼び出し側で閉じる。
	 */
	protected abstract void doSerialize(
		final OutputStream out
	) throws Exception;
}
