/*
 * Downloads a list of URLs one at a time into local image files and reports each file, progress
 * and completion to a listener. Each step is a DownLoadNext message to mDownloadHandler, which
 * downloads the URL at downloadIndex and advances the index; every outcome of downloadFile posts
 * DownLoadNext again, and once the list is exhausted a DownloadComplete message calls
 * onDownloadComplete. URLs must be set before startDownload or startDownloadDelay is called.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.melnoro.jiayibao.data.HttpUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class FileDownloadUntil{
	private Context ctx;

	private List<String> urls;

	private onDownLoadListener listner;

	/**
	 * Index of the next URL to fetch; it is incremented when a download starts, so
	 * getCurrentDownloadIndex is one past the URL in progress.
	 */
	private int downloadIndex = 0;

	private mDownloadHandler handler;

	private static final int DownloadComplete = 0x01;
	private static final int DownLoadNext = 0x02;
	private static final int DownLoadNexts = 0x03;
	/**
	 * Empty sends files to the default Pictures folder; otherwise they go to a folder of this
	 * name.
	 */
	private String fileName = "";
	// 下载完成后通知媒体库路径
	Handler newHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is the path saved by DownPicUtil; its last "/" segment becomes the media
			// title, e.g. "/x/y/a.jpeg" gives "a.jpeg".
			String txtpath =  (String)msg.obj;
			String[] split = 	txtpath.split("/");
			String name = split[split.length -1];
			try {
				MediaStore.Images.Media.insertImage(ctx.getApplicationContext()
						.getContentResolver(), txtpath,name, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			ctx.getApplicationContext().sendBroadcast(
					new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.parse("file://" + txtpath)));
		}

	};
	/**
	 * 不带下载任务,外部会先设置链接,然后调用下载
	 * 
	 * @param ctx
	 */
	public FileDownloadUntil(Context ctx) {
		this.ctx = ctx;
		// Handler() with no Looper binds to the constructing thread's looper, so the object must
		// be built on a thread that has one.
		handler = new mDownloadHandler();
	}
	
	/**
	 * 下载特定目录下的文件
	 * @param ctx
	 * @param fileName
	 */
	public FileDownloadUntil(Context ctx,String fileName) {
		this.ctx = ctx;
		this.fileName = fileName;
		handler = new mDownloadHandler();
	}

	/**
	 * 直接带下载地址的下载任务
	 * 
	 * @param ctx
	 * @param urls
	 * @param listner
	 */
	public FileDownloadUntil(Context ctx, List<String> urls, onDownLoadListener listner) {
		this.ctx = ctx;
		this.urls = urls;
		this.listner = listner;
		handler = new mDownloadHandler();
	}

	/**
	 * 获取链接的个数
	 * 
	 * @return
	 */
	public int getDowloadUrlsCount() {
		return urls == null ? 0 : urls.size();
	}

	/**
	 * 传入需要下载的链接
	 * 
	 * @param urls
	 * @return
	 */
	public FileDownloadUntil setDownloadUrls(List<String> urls) {
		this.urls = urls;
		return this;
	}

	/**
	 * 设置监听,回调下载进度和下载完成
	 * 
	 * @param listner
	 */
	public void setOnDownloadListener(onDownLoadListener listner) {
		this.listner = listner;
	}

	/**
	 * 开始下载,需要先设置要下载的链接,否则抛出异常
	 */
	public void startDownload() {
		if (urls == null || urls.size() == 0) {
			throw new IllegalStateException("下载的链接为空");
		}
		// Resetting the index makes a second call re-run the whole list; files already on disk are
		// then skipped.
		downloadIndex = 0;
		handler.sendEmptyMessage(DownLoadNext);
	}

	/**
	 * 延迟下载
	 * 
	 * @param delayTime
	 */
	public void startDownloadDelay(int delayTime) {
		if (urls == null || urls.size() == 0) {
			throw new IllegalStateException("下载的链接为空");
		}
		downloadIndex = 0;
		handler.sendEmptyMessageDelayed(DownLoadNext, delayTime);
	}

	protected File getDownloadFileName(String url) {
		if(fileName.equals("")){
			return FileUtil.getProductImageCachFile(ctx, url);
		}else {
			return FileUtil.getProductImageCachFile(ctx, url,fileName);			
		}

	}

	/**
	 * 获取当前正在下载的文件
	 * 
	 * @return
	 */
	public int getCurrentDownloadIndex() {
		return downloadIndex;
	}

	/**
	 * 下载文件,并回调
	 * 
	 * @param url
	 */
	private void downloadFile(String url) {
		File file = getDownloadFileName(url);
		// A file already at the target path counts as downloaded and is reported without a
		// request.
		if (!file.exists()) {
			MLog.e("开始下载", url);
			HttpUtil.getClient().get(url, new FileAsyncHttpResponseHandler(file) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, File response) {
					if (listner != null) {
						listner.onProgressUpdate(url, response);
					}
					handler.sendEmptyMessage(DownLoadNext);
					MLog.e("down", "开始下载onSuccess"+statusCode);
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable errorResponse, File response) {
					// The chain advances at once, so the DownPicUtil retry below runs alongside
					// later downloads and does not hold back onDownloadComplete.
					handler.sendEmptyMessage(DownLoadNext);
					MLog.e("down", "开始下载onFailure"+statusCode);
					
					/**
					 * 失败的处理
					 */
					DownPicUtil.downPic(ctx, fileName, url, new DownPicUtil.DownFinishListener() {
						
						@Override
						public void getDownPath(String str) {
							Message msg = Message.obtain();
							msg.obj = str;
							newHandler.sendMessage(msg);
						}
					});
				}
				
				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					super.onProgress(bytesWritten, totalSize);
					if (totalSize > 0) {
						if(listner!=null){
							// Percent is rounded and only multiples of 5 reach the listener: 512
							// of 1024 bytes gives 50 and is reported, 333 of 1000 gives 33 and is
							// dropped; a value can repeat.
							int pro = (int) Math.round(bytesWritten*1.0/totalSize*100);
							if(pro%5==0){
								listner.onDownloadProgress(pro);
							}
						}
					}
				}
			});
		} else {
			MLog.e("不需要下载", url);
			if (listner != null)
				listner.onProgressUpdate(url, file);
			handler.sendEmptyMessage(DownLoadNext);
		}
	}

	private class mDownloadHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DownloadComplete:
				if (listner != null) {
					listner.onDownloadComplete();
				}
				break;
			case DownLoadNext:
				// urls is not null-checked here; the start methods ensure it is non-empty before
				// the first message.
				if (downloadIndex < urls.size()) {
					downloadFile(urls.get(downloadIndex++));
				} else {
					handler.sendEmptyMessage(DownloadComplete);
				}
				break;
			}
		}
	}

	/**
	 * onProgressUpdate fires once per URL with its local file, including files that already
	 * existed; onDownloadProgress receives percentages from 0 to 100.
	 */
	public interface onDownLoadListener {
		public void onProgressUpdate(String url, File response);// 回调当前下载成功的文件

		public void onDownloadComplete();// 回调下载完成

		public void onDownloadProgress(int downSize);//当前下载进度
	}
}
