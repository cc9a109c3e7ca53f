/*
 * Picks camera preview and picture sizes. The list is sorted by width, ascending, and the first
 * size wider than minWidth whose aspect ratio is near 1.33 wins; otherwise the widest size is
 * used.
 */
package com.t20000.lvji.util;

import android.hardware.Camera;

import com.t20000.lvji.base.util.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机参数调整工具
 */
public class CameraParamUtil {

	private CameraSizeComparator sizeComparator = new CameraSizeComparator();

	private CameraParamUtil() {}

	public static CameraParamUtil getInstance() {
		return Singleton.instance;
	}

	/**
	 * 根据宽高比调整预览图尺寸
	 */
	public Camera.Size getPreviewSize(List<Camera.Size> pictureSizes, int minWidth) {
		// Sorts the caller's list in place, so it stays ordered by width afterwards.
		Collections.sort(pictureSizes, sizeComparator);
		int index = 0;

		for(Camera.Size s : pictureSizes){
			if(s.width > minWidth && equalRate(s, 1.33f)){
				LogUtil.d("最终设置预览尺寸:w = " + s.width + "h = " + s.height);
				break;
			}
			index ++;
		}
		// 没有符合条件的尺寸时使用最大尺寸
		if(index >= pictureSizes.size()){
			index = pictureSizes.size() - 1;
		}
		return pictureSizes.get(index);
	}

	/**
	 * 根据宽高比调整图片尺寸
	 */
	public Camera.Size getPictureSize(List<Camera.Size> pictureSizes, int minWidth) {
		// Same selection as getPreviewSize, applied to picture sizes.
		Collections.sort(pictureSizes, sizeComparator);
		int index = 0;
		for(Camera.Size s : pictureSizes){
			if(s.width > minWidth && equalRate(s, 1.33f)){
				LogUtil.d("最终设置图片尺寸:w = " + s.width + "h = " + s.height);
				break;
			}
			index ++;
		}
		// 没有符合条件的尺寸时使用最大尺寸
		if(index >= pictureSizes.size()){
			index = pictureSizes.size() - 1;
		}
		return pictureSizes.get(index);
	}

	/**
	 * 判断尺寸的宽高比是否接近指定比例
	 */
	public boolean equalRate(Camera.Size s, float rate){
		float r = (float) (s.width) / (float) (s.height);
		// Accepts ratios within 0.2 of rate: for 1.33, 1600x1200 gives 1.333 and passes, while
		// 1920x1080 gives 1.778 and fails.
		if (Math.abs(r - rate) <= 0.2){
			return true;
		}else{
			return false;
		}
	}

	public static class CameraSizeComparator implements Comparator<Camera.Size> {

		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			// Orders by width only; sizes of equal width compare as equal, so height plays no
			// part.
			if(lhs.width == rhs.width){
				return 0;
			}else if(lhs.width > rhs.width){
				return 1;
			}else{
				return -1;
			}
		}

	}

	private static class Singleton {
		private static final CameraParamUtil instance = new CameraParamUtil();
	}
}
