/*
 * Frees image caches and memory, and deletes stale files from app storage. Memory paths go through
 * ImageLoader and then Func.gc. Disk cleanup runs as AsyncExecutor tasks whose runAfter does
 * nothing, so callers get no completion signal. clearEnvironment starts both cleanup tasks: one
 * for cropped images and one for the offline download tree.
 */
package com.t20000.lvji.util;

import android.content.ComponentCallbacks2;
import android.os.Environment;

import com.t20000.imageloader.loader.ImageLoader;
import com.t20000.lvji.AppContext;

import java.io.File;
import java.io.IOException;

public class CacheUtil {
	/**
	 * 清除图片磁盘缓存
	 */
	public static void clearImageDiskCache() {
		ImageLoader.clearDiskCache();
	}

	/**
	 * 清除图片内存缓存
	 */
	public static void clearImageMemoryCache() {
		ImageLoader.clearMemory();
	}

	/**
	 * 清除缓存目录下的所有数据
	 */
	public static void clearCacheDir() {
		String path = FileUtils.getCacheDir(AppContext.getInstance());
		// An IOException from the delete is only printed, and the method returns normally.
		try {
			FileUtils.delete(new File(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放内存
	 */
	public static void trimMemory(int level) {
		// The given level goes to ImageLoader first; then the memory cache is cleared in full,
		// whatever the level was.
		ImageLoader.trimMemory(level);
		clearImageMemoryCache();
		Func.gc();
	}

	/**
	 * 释放内存
	 */
	public static void trimMemory() {
		// Uses TRIM_MEMORY_COMPLETE, the strongest trim level, when no level is given.
		trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
	}

	/**
	 * 内存不足时清空所有内存缓存并释放内存
	 */
	public static void lowMemory() {
		// Clears every memory cache ImageLoader holds before the trim, which clears the main
		// memory cache again and requests a GC.
		ImageLoader.clearAllMemoryCaches();
		trimMemory();
	}
	/**
	 * 自动清理缓存
	 */
	public static void clearEnvironment() {
		startClearTempDirTask();
		startClearDeprecatedTask();
	}
	/**
	 * 清空裁剪产生的多余图
	 */
	public static void startClearTempDirTask() {
		AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {

			@Override
			protected Void running() {
				try {
					// Uses the external storage root when it is mounted, else the app cache dir;
					// both paths end in /ImageSelector/CropImage/, and only that folder is
					// deleted.
					String path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImageSelector/CropImage/" : AppContext.getInstance().getCacheDir().getAbsolutePath() + "/ImageSelector/CropImage/";
					File dir = new File(path);
					if(dir.exists()) {
						FileUtils.delete(dir);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void runAfter(Void result) {

			}
		});

	}

	/**
	 * 开启清空遗留无用目录线程，如果sd卡状态不存在则不执行
	 */
	public static void startClearDeprecatedTask() {
		// Without an SD card no task is queued at all.
		if(!FileUtils.checkSDExists()) {
			return;
		}
		AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {

			@Override
			protected Void running() {
				try {
					String downloadDir = FileUtils.getOfflineDir(AppContext.getInstance());
					File file = new File(downloadDir);
					// Inside the offline dir, plain files and any folder other than scenic and
					// area are deleted.
					if(file.isDirectory()) {
						File[] totalFiles = file.listFiles();
						if(totalFiles != null) {
							for(File childDir : totalFiles) {
								if(childDir == null) {
									continue;
								}
								if(childDir.isDirectory()) {
									String dirName = childDir.getName();
									if(!"scenic".equals(dirName) && !"area".equals(dirName)) {
										FileUtils.delete(childDir);
									}
									// Inside scenic, each major folder keeps only its voice and
									// map subfolders; files in a major folder and everything under
									// area are left alone. Example: scenic/12/voice stays and
									// scenic/12/tmp goes.
									if("scenic".equals(dirName)) {
										if(childDir.listFiles()!= null) {
											for (File currentMajorDir : childDir.listFiles()) {
												if(currentMajorDir == null || !currentMajorDir.isDirectory() || currentMajorDir.listFiles() == null) {
													continue;
												}
												for (File childMinorDir : currentMajorDir.listFiles()) {
													if(childMinorDir == null || !childMinorDir.isDirectory()) {
														continue;
													}
													String minorDirName = childMinorDir.getName();
													if(!"voice".equals(minorDirName) && !"map".equals(minorDirName)) {
														FileUtils.delete(childMinorDir);
													}
												}

											}
										}
									}
								}else {
									FileUtils.delete(childDir);
								}
							}
						}
					}
				}catch (Exception e) {
					// Any exception stops the walk where it happened and is only printed.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void runAfter(Void result) {

			}
		});

	}
}
