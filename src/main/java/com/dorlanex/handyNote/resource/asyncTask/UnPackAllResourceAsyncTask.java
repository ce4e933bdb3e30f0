/*
 * A background task that unpacks the bundled resource archives (background, photo frame, cover,
 * symbol and each free document theme) into their theme directories, doing each step only when the
 * version data says it is needed. Each successful unzip records the installed version, caches the
 * matching asset XML through ResourceService.cachXmlContent and, for photo frames and symbols,
 * starts a follow-up service action. Each unzip callback ANDs its result into bUnzipSucc, which
 * doInBackground returns and onPostExecute hands to the optional listener. In foreground mode a
 * non-cancelable "importing" dialog shows weighted progress; in background mode no dialog or
 * progress is used. The static unZipDocumentTheme is also used by ResourceService.
 */
package com.dorlanex.handyNote.resource.asyncTask;

import android.content.Context;
import android.os.Process;

import com.dorlanex.core.async.AppBodyAsyncTask;
import com.dorlanex.core.async.ProgressListener;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.resource.R;
import com.dorlanex.handyNote.resource.ResourceApplication;
import com.dorlanex.handyNote.resource.ResourceService;
import com.dorlanex.handyNote.resource.themeManage.DocumentTheme;
import com.dorlanex.handyNote.resource.themeManage.DocumentThemeUtil;
import com.dorlanex.handyNote.resource.themeManage.FreeDocumentBean;
import com.dorlanex.handyNote.resource.themeManage.ThemeManager;
import com.dorlanex.handyNote.resource.themeManage.ThemePath;
import com.dorlanex.handyNote.resource.themeManage.ThemeZip;

import java.io.File;

public class UnPackAllResourceAsyncTask extends AppBodyAsyncTask {
	/**
	 * Starts true and is cleared by any failed unzip callback or by an exception in
	 * doInBackground; once false it stays false.
	 */
	boolean bUnzipSucc = true;
	private boolean bBackground;

	public interface UnPackAllResourceAsyncTaskListener {
		public void onResult(boolean bResult);
	}

	UnPackAllResourceAsyncTaskListener mUnPackAllResourceAsyncTaskListener;

	public UnPackAllResourceAsyncTask(Context context,
			UnPackAllResourceAsyncTaskListener mListener) {
		// Defaults to foreground mode, with a progress dialog.
		this(context, mListener, false);
	}

	public UnPackAllResourceAsyncTask(Context context,
			UnPackAllResourceAsyncTaskListener mListener, boolean bBackground) {
		super(context);
		this.bBackground = bBackground;
		mUnPackAllResourceAsyncTaskListener = mListener;
		// Only foreground mode sets a title and dialog; making the dialog non-cancelable keeps the
		// import from being dismissed halfway.
		if (!bBackground) {
			String title = context.getResources().getString(R.string.importing)
					+ ":";
			init(title, null);
			mDialog.setCancelable(false);
		}
	}

	@Override
	public Boolean doInBackground(Void... params) {
		try {
			// Without a ThemeManager there is no context or version data, so the task reports
			// failure at once.
			if (ThemeManager.getInstance() == null) {
				return false;
			}

			ProgressListener mProgressListener = null;
			if (!bBackground) {
				mProgressListener = new ProgressListener() {

					@Override
					public long progressInterval() {
						return 500;
					}

					@Override
					public void onProgress(long process, long len) {
						// Only the processed count is forwarded; the total comes from mLen, set
						// below.
						onProgressUpdate(process);

					}
				};
			}

			String path[];
			FreeDocumentBean mFreeDocumentBean = ThemeManager.getInstance().mFreeDocumentBean;
			// Progress units: one per free document id, plus 10 for photo frames, 10 for
			// backgrounds, 50 for covers and 50 for symbols. With 3 ids the total is 123, and
			// progress reaches 10, 20, 70 and 120, then 121 to 123.
			int len = mFreeDocumentBean.getIds() != null ? mFreeDocumentBean
					.getIds().length : 0;
			len += 10;//unzip photoFrame len
			len += 10; //unzipbackground len
			len += 50; //unzip cover len
			len += 50; //unzip symbol len

			mLen = len;
			// Paths are initialised before any ThemePath getter below is read.
			ThemePath.initPath();

			int process = 0;

			if (ThemeManager.getInstance().mResourceVersionBean
					.isNeedUnZipBackground()) {
				// Only the first target directory is created, so the unzip has a folder to write
				// into.
				String[] backgroundPaths = ThemePath.themeBackgroundPaths();
				if (backgroundPaths != null && backgroundPaths.length > 0) {
					String r = backgroundPaths[0];
					if (!StringUtils.isNull(r)) {
						File file = new File(r);
						if (!file.exists()) {
							file.mkdirs();
						}
					}

				}
				ThemeZip.unZipResource(ThemeManager.getInstance().ctx,
						ThemePath.getBackgroundZipPath(),
						ThemePath.themeBackgroundPaths(),
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								// &= keeps an earlier failure from being overwritten by a later
								// success.
								bUnzipSucc &= bSucc;
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager.getInstance()
											.setBackgroundVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.background_version);
								}
								if (bSucc) {
									ResourceService.cachXmlContent("themes/background.xml",
											"background.xml");
								}
							}
						}, false, Process.THREAD_PRIORITY_URGENT_AUDIO,
						false, null);
			}
			// Progress advances even when this step is skipped, so the total is still reached.
			process += 10;
			if (mProgressListener != null)
				mProgressListener.onProgress(process, len);

			// unzip photoFram
			if (ThemeManager.getInstance().mResourceVersionBean
					.isNeedUnZipPhotoFrame()) {
				String[] photoFramePaths = ThemePath.themePhotoFramePaths();
				if (photoFramePaths != null && photoFramePaths.length > 0) {
					String r = photoFramePaths[0];
					if (!StringUtils.isNull(r)) {
						File file = new File(r);
						if (!file.exists()) {
							file.mkdirs();
						}
					}

				}
				ThemeZip.unZipResource(ThemeManager.getInstance().ctx,
						ThemePath.getPhotoframeZipPath(),
						ThemePath.themePhotoFramePaths(),
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								bUnzipSucc &= bSucc;
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager.getInstance()
											.setPhotoframeVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.photoframe_version);
								}
								if (bSucc) {
									ResourceService.cachXmlContent("themes/photoframe.xml",
											"photoframe.xml");
								}
								if (bSucc) {
									ResourceApplication.Instance()
											.startService(
													"copye_photoFrame");
								}
							}
						}, false, Process.THREAD_PRIORITY_URGENT_AUDIO,
						false, null);
			}
			process += 10;
			if (mProgressListener != null)
				mProgressListener.onProgress(process, len);

			// unzip cover
			if (ThemeManager.getInstance().mResourceVersionBean
					.isNeedUnZipCover()) {
				// Cover and symbol unzip into only their first path, passed as a single string
				// rather than the array.
				String coverPath = ThemePath.themeCoverPaths()[0];
				if (!StringUtils.isNull(coverPath)) {
					File coverFile = new File(coverPath);
					if (!coverFile.exists()) {
						coverFile.mkdirs();
					}
				}
				ThemeZip.unZipResource(ThemeManager.getInstance().ctx,
						ThemePath.getCoverZipPath(), coverPath,
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								bUnzipSucc &= bSucc;
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager
											.getInstance()
											.setCoverVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.cover_version);
								}
								if (bSucc) {
									ResourceService.cachXmlContent("themes/cover.xml",
											"cover.xml");
								}
							}
						}, false, Process.THREAD_PRIORITY_URGENT_AUDIO,
						false, null);
			}
			process += 50;
			if (mProgressListener != null)
				mProgressListener.onProgress(process, len);

			// unzip symbol
			if (ThemeManager.getInstance().mResourceVersionBean
					.isNeedUnZipSymbol()) {
				String symbolPath = ThemePath.symbolPaths()[0];

				if (!StringUtils.isNull(symbolPath)) {
					File symbolPathFile = new File(symbolPath);
					if (!symbolPathFile.exists()) {
						symbolPathFile.mkdirs();
					}
				}

				ThemeZip.unZipResource(ThemeManager.getInstance().ctx,
						ThemePath.getSymbolZipPath(), symbolPath,
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								bUnzipSucc &= bSucc;
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager
											.getInstance()
											.setSymbolVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.symbol_version);
								}
								if (bSucc) {
									ResourceService.cachXmlContent(
											"themes/symbol_category.xml",
											"symbol_category.xml");
								}
								if (bSucc) {
									ResourceApplication.Instance()
											.startService(
													"copye_symbol");
								}
							}
						}, false, Process.THREAD_PRIORITY_URGENT_AUDIO,
						false, null);
			}
			process += 50;
			if (mProgressListener != null)
				mProgressListener.onProgress(process, len);

			// unzip data
			path = ThemePath.themeDataPaths();
			if (path != null && path.length > 0) {
				String r = path[0];
				if (!StringUtils.isNull(r)) {
					File file = new File(r);
					if (!file.exists()) {
						file.mkdirs();
					}
				}

			}
			if (mFreeDocumentBean.getIds() != null
					&& mFreeDocumentBean.getIds().length > 0) {
				boolean bCach = false;
				for (String id : mFreeDocumentBean.getIds()) {
					if (mFreeDocumentBean.isNeedUnZipDocumentTheme(id)) {
						bCach = true;
						unZipDocumentTheme(
								ThemePath.getDocumentThemeZipPath(id), null);

					}
					// Counted for every id, unpacked or not, so the last id brings progress to
					// len.
					process++;
					if (mProgressListener != null)
						mProgressListener.onProgress(process, len);
				}
				// The shared document XML files are cached once, and only if at least one theme
				// was unpacked.
				if (bCach) {
					ResourceService.cachXmlContent("themes/free_documents.xml",
							"free_documents.xml");
					ResourceService.cachXmlContent("themes/shape_category.xml",
							"shape_category.xml");
					ResourceService.cachXmlContent("themes/category.xml", "category.xml");
					ResourceService.cachXmlContent("themes/page_category.xml",
							"page_category.xml");
					ResourceService.cachXmlContent("themes/documents.xml", "documents.xml");
					ResourceService.cachXmlContent("themes/pages.xml", "pages.xml");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The exception message is kept for the base task, and the result becomes false.
			mErrorMsg = e.getMessage();
			bUnzipSucc = false;
		}
		return bUnzipSucc;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mUnPackAllResourceAsyncTaskListener != null) {
			// The listener receives the same value doInBackground returned.
			mUnPackAllResourceAsyncTaskListener.onResult(result);
		}
	}

	public static void unZipDocumentTheme(String documentThemeZipPath,
			final ProgressListener mProgressListener) {
		// The theme id comes from the zip's file name, and the target folder is the data root plus
		// that id with no separator added; an empty path or id does nothing. On success the theme
		// is marked installed and its version recorded, but only if ThemeManager knows a document
		// bean for that id. Results here do not touch bUnzipSucc.
		if (!StringUtils.isNull(documentThemeZipPath)) {
			File file = new File(documentThemeZipPath);
			final String id = DocumentThemeUtil.fetchIdFromFileName(file);
			if (!StringUtils.isNull(id)) {
				String templateRootPath = ThemePath.themeDataPaths()[0];
				final String path = templateRootPath + id;

				ThemeZip
						.unZipResource(
								ThemeManager.getInstance().ctx,
								documentThemeZipPath,
								path,
								new ThemeZip.UnZipListener() {

									@Override
									public void doResult(boolean bSucc) {
										if (bSucc && !StringUtils.isNull(id)) {
											DocumentTheme mDocumentBean = ThemeManager
													.getInstance()
													.getDocumentBean(id);
											if (mDocumentBean != null) {
												ThemeManager
														.getInstance()
														.installedDocumentTheme(
																mDocumentBean);
												ThemeManager
														.getInstance()
														.setDocumentVersion(id,
																mDocumentBean
																		.getVersion());
											}
										}
									}

								}, false, Process.THREAD_PRIORITY_URGENT_AUDIO, false, mProgressListener);
			}
		}
	}

}
