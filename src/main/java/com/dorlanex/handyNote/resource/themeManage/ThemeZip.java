package com.dorlanex.handyNote.resource.themeManage;

import android.content.Context;

import com.dorlanex.core.async.ProgressListener;
import com.dorlanex.core.util.FileUtil;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.core.zip.ZipUtil;

import java.io.File;
import java.io.InputStream;

public class ThemeZip {
	public interface UnZipListener{
		/**
		 * 
		 * @param isSuc 压缩文件是否解压成功
		 */
		public void doResult(boolean isSuc);

	}
	
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 */
	public static void unZipResource(final Context context,final String resourcePath,String[] destPath,UnZipListener mUnZipListener) {
		// Defaults along the overload chain: keep old files, thread priority 0, run on a new
		// thread, no progress listener.
		unZipResource(context,resourcePath,destPath,mUnZipListener,false);
	}
	
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 * @param bDeleteOldFile  如果目录存在，解压前是否删除原文件夹中的所有文件
	 */
	public static void unZipResource(final Context context,final String resourcePath,String[] destPath,UnZipListener mUnZipListener,boolean bDeleteOldFile) {
		unZipResource(context,resourcePath,destPath,mUnZipListener,bDeleteOldFile,0);
	}
	
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 * @param bDeleteOldFile  如果目录存在，解压前是否删除原文件夹中的所有文件
	 * @param mOSPriority  线程优先级
	 */
	public static void unZipResource(final Context context,final String resourcePath,String[] destPath,UnZipListener mUnZipListener,boolean bDeleteOldFile,int mOSPriority) {
		unZipResource(context,resourcePath,destPath,mUnZipListener,bDeleteOldFile,mOSPriority,true);
	}
	
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 * @param bDeleteOldFile  如果目录存在，解压前是否删除原文件夹中的所有文件
	 * @param mOSPriority  线程优先级
	 * @param inThread   是否在新的线程操作
	 */
	public static void unZipResource(final Context context,final String resourcePath,String[] destPath,UnZipListener mUnZipListener,boolean bDeleteOldFile,int mOSPriority,boolean inThread) {
		unZipResource(context,resourcePath,destPath,mUnZipListener,bDeleteOldFile,mOSPriority,inThread,null);
	}
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 * @param bDeleteOldFile  如果目录存在，解压前是否删除原文件夹中的所有文件
	 * @param mOSPriority  线程优先级
	 * @param inThread   是否在新的线程操作
	 * @param mProgressListener  解压进度
	 */
	
	public static void unZipResource(final Context context,final String resourcePath,String[] destPath,UnZipListener mUnZipListener,boolean bDeleteOldFile,int mOSPriority,boolean inThread,ProgressListener mProgressListener) {
		// Returns without calling the listener, so callers must not wait for a result on blank or
		// empty input.
		if (StringUtils.isBlank(resourcePath)||destPath==null||destPath.length==0) {
			return;
		}
		// Each directory is unzipped separately, so the listener fires once per path; when
		// threaded, each path gets its own thread and results may arrive in any order.
		for(final String path:destPath){
			unZipResource(context,resourcePath,path,mUnZipListener,bDeleteOldFile,mOSPriority,inThread,mProgressListener);
		}
	}
	
	/**
	 * 
	 * @param context
	 * @param resourcePath 资源路径，用于发布时读取对应的资源文件
	 * @param destPath 解压目录
	 * @param mUnZipListener  解压结果
	 * @param bDeleteOldFile  如果目录存在，解压前是否删除原文件夹中的所有文件
	 * @param mOSPriority  线程优先级
	 * @param inThread   是否在新的线程操作
	 * @param mProgressListener  解压进度
	 */
	public static void unZipResource(final Context context,final String resourcePath,final String destPath,final UnZipListener mUnZipListener,final boolean bDeleteOldFile,int mOSPriority,boolean inThread,final ProgressListener mProgressListener) {
		// Also returns without a listener callback.
		if(StringUtils.isBlank(resourcePath)||StringUtils.isNull(destPath))
		{
			return;
		}
		if(inThread){
			MyThread mThread = new MyThread(new Runnable(){
				@Override
				public void run() {
					File f = new File(destPath);
					if (!f.exists()) {
						f.mkdirs();
					} else {
						// Old contents are removed only when the folder already exists and the
						// flag is set; the folder is then recreated before unzipping into it.
						if (bDeleteOldFile) {
							FileUtil.delFolder(destPath);
							f.mkdirs();
						}
					}
					//上下文对象可能会为null
					try{
						InputStream is = context.getAssets().open(resourcePath);
						boolean b=ZipUtil.unZipFile(is,destPath,mProgressListener);
						if (mUnZipListener != null) {
							// Called on the worker thread, not the caller's.
							mUnZipListener.doResult(b);
						}
					}catch(Exception e){
						// Any failure, including a null context, is reported as false rather than
						// thrown.
						if (mUnZipListener != null) {
							mUnZipListener.doResult(false);
						}
					}
				}
				
			});
			mThread.setOSPriority(mOSPriority);
			mThread.start();
		}else {
			File f = new File(destPath);
			if (!f.exists()) {
				f.mkdirs();
			} else {
				if (bDeleteOldFile) {
					FileUtil.delFolder(destPath);
					f.mkdirs();
				}
			}
			//上下文对象可能会为null
			try{
				InputStream is = context.getAssets().open(resourcePath);
				boolean b=ZipUtil.unZipFile(is,destPath,mProgressListener);
				if (mUnZipListener != null) {
					// Called on the caller's thread before this method returns.
					mUnZipListener.doResult(b);
				}
			}catch(Exception e){
				if (mUnZipListener != null) {
					mUnZipListener.doResult(false);
				}
			}
		}
	}
	
	/**
	 * Applies the priority inside run(), because Process.setThreadPriority(int) changes the
	 * calling thread, so it cannot be set before start().
	 */
	private static class MyThread extends Thread{
		private int mOSPriority = 0;
		public MyThread(Runnable mRunnable){
			super(mRunnable);			
		}
		public void setOSPriority(int priority){
			mOSPriority = priority;
		}
		public void run(){
			android.os.Process.setThreadPriority(mOSPriority);
			super.run();
		}
	}
}
