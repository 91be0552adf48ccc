/*
 * Resolves the app's storage folders and files and offers helpers for reading assets, listing
 * images and checking or deleting files. Every path goes through getRootDir, which prefers a
 * JiaYiBao folder on external storage and falls back to internal storage; getDir adds a named
 * subfolder and creates it, and getFile names a file inside one. allowDataDir chooses between the
 * app-specific data folder and a folder at the storage root.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	public FileUtil() {
		
	}

	/**
	 * 判断SD卡是否已挂载
	 * @return
	 */
	private static boolean isExternalMemoryAvailable() {
	    return android.os.Environment.getExternalStorageState().equalsIgnoreCase(
	      android.os.Environment.MEDIA_MOUNTED);
	  }

	/**
	 * 读取根的路径
	 * @param context
	 * @param allowDataDir true则使用SD卡上的应用数据目录,false则使用SD卡根目录下的目录
	 * @return
	 */
	public static File getRootDir(Context context, boolean allowDataDir) {
		File dir = null;
		try {
			// Exceptions are swallowed; if the folder still does not exist afterwards, for example
			// because mkdirs failed, the internal files directory is returned.
			if ( isExternalMemoryAvailable()) {
				dir = allowDataDir ? new File(android.os.Environment
						.getExternalStorageDirectory(), "Android/data/"
						+ context.getApplicationInfo().packageName+"/JiaYiBao"):
					new File(android.os.Environment
					.getExternalStorageDirectory(), "JiaYiBao");
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
		} catch (Exception e) {
			
		}
		if (dir != null && dir.exists()) {
			return dir;
		}
		return context.getFilesDir();
	}

	public static File getDir(Context context, String name) {
		// Defaults to the app-specific data folder, whereas the image helpers below pass false and
		// so use the JiaYiBao folder at the storage root.
		return getDir(context, name, true);
	}

	public static File getDir(Context context, String name, boolean allowDataDir) {
		File dir = new File(getRootDir(context, allowDataDir), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	/**
	 * 读取根目录下的路径包含name的文件的路径
	 * @param context
	 * @param name
	 * @param filename
	 * @return
	 */
	public static File getFile(Context context, String name, String filename) {
		return new File(getDir(context, name), filename);
	}
	
	/**
	 * 产品图片
	 * @param context
	 * @param url
	 * @return
	 */
	public static File getProductImageCachFile(Context context, String url) {
		// The name is built from the URL through MyTools.getMD5_32 plus ".jpeg"; FileDownloadUntil
		// treats an existing file at this path as already fetched.
		return new File(getImagePath(context), MyTools.getMD5_32(url)+".jpeg");
	}
	/**
	 * 产品图片
	 * @param context
	 * @param url
	 * @return
	 */
	public static File getProductImageCachFile(Context context, String url,String fileName) {
		return new File(getImagePath(context,fileName), MyTools.getMD5_32(url)+".jpeg");
	}
	
	public static String preparePicturePath(Context context, String prefix) {
		// With external storage mounted this uses the data-folder root, unlike getImagePath, so
		// these pictures and cached product images land in different Pictures folders.
		return getFile(context, "Pictures", getPictureName(prefix))
				.getAbsolutePath();
	}

	/**
	 * Two calls within the same second return the same name.
	 */
	public static String getPictureName(String prefix) {
		// The name is the prefix, then the time in yyyyMMdd_HHmmss form, then ".jpeg".
		return prefix
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System
						.currentTimeMillis())) + ".jpeg";
	}

	public static String getImagePath(Context context) {
		return getDir(context, "Pictures", false).getAbsolutePath();
	}
	public static String getImagePath(Context context, String fileName) {
		return getDir(context, fileName, false).getAbsolutePath();
	}
	/**
	 * 将Assets中的文件复制到指定目录
	 * @param context
	 * @param name
	 * @param file
	 * @return
	 */
	public static File CopyAssetsToXXX(Context context, String name,String file){
		// The copy keeps the asset's own name inside the folder name under the data-folder root.
		File rootDir = getFile(context, name, file);
		OutputStream myOutput = null;
		InputStream myInput = null;
		try {
			myOutput = new FileOutputStream(rootDir);
			myInput = context.getAssets().open(file);
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
			myInput.close();
			myOutput.close();
		} catch (Exception e) {
			// On any failure the partly written file is deleted and null is returned, so callers
			// must check for null.
			rootDir.delete();
			rootDir = null;
		} finally {
			closeQuietly(myInput);
			closeQuietly(myOutput);
		}
		return rootDir;
	}

	/**
	 * Closes c if it is open; a failure to close is only printed.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取Assets目录下的文件的内容
	 * @param context
	 * @return
	 */
	public static String readAssets(Context context,String file) {
		InputStream is = null;
		String result = null;
		try {
			is = context.getAssets().open(file);
			if (is != null) {
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			for (;;) {
				int rc = is.read(buffer);
				if (rc == -1)
					break;
				os.write(buffer, 0, rc);
			}
				is.close();
				os.close();

			// Bytes are decoded with the platform default charset; result stays null if the asset
			// cannot be opened or read.
			result = new String(os.toByteArray());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	// 扫描指定目录下的所有图片
		public static List<String> getImagePathFromSD(String path) {
			List<String> it = new ArrayList<String>();
			File f = new File(path);
			// Only direct children are checked; subfolders are not searched.
			File[] files = f.listFiles();
			// 目录不存在或不可读时没有文件
			if (files == null) {
				return it;
			}
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (checkIsImageFile(file.getPath())) {
					it.add(file.getPath());
				}
			}
			return it;
		}

		/**
		 * 判断是否图片
		 * 
		 * @param fName
		 * @return
		 */
		private static boolean checkIsImageFile(String fName) {
			boolean isImageFile = false;
			// 获取扩展名
			String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
					fName.length()).toLowerCase();
			if (FileEnd.equals("jpg") || FileEnd.equals("png")
					|| FileEnd.equals("gif") || FileEnd.equals("jpeg")
					|| FileEnd.equals("bmp")) {
				isImageFile = true;
			} else {
				isImageFile = false;
			}
			return isImageFile;
		}

		/**
		 * 判断文件是否存在
		 */
		public static boolean filesExists(String strFile) {
			try {
				File f = new File(strFile);
				// Any exception, such as one from a null path, is reported as the file not
				// existing.
				if (!f.exists()) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		
		/**
		 * 删除本地文件,目录不做处理
		 * 
		 * @param dirPath
		 */
		public static void deleteDir(String dirPath) {
			File file = new File(dirPath);
			if (file.exists()) {
				// Only a plain file at the path is deleted; a directory is left in place.
				if (!file.isDirectory()) {
					file.delete();
				}
			}
		}
		
}
