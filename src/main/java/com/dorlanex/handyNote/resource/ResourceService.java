/*
 * An Android service that runs resource jobs sent as start intents and serves a bound interface
 * for reading assets, checking the license, looking up strings and recovering templates. A start
 * intent's action is matched by reflection to a same-named method of this class that takes an
 * Intent. Recovery unzips the cover, symbol or note archives through ThemeZip. On success it
 * copies the matching asset XML into the local theme XML cache and asks ResourceApplication to
 * start a follow-up action. cachXmlContent is public and static so UnPackAllResourceAsyncTask
 * reuses the same caching step.
 */
package com.dorlanex.handyNote.resource;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.dorlanex.core.util.FileUtil;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.license.LicenseManager;
import com.dorlanex.handyNote.resource.asyncTask.UnPackAllResourceAsyncTask;
import com.dorlanex.handyNote.resource.themeManage.FreeDocumentBean;
import com.dorlanex.handyNote.resource.themeManage.ThemeManager;
import com.dorlanex.handyNote.resource.themeManage.ThemePath;
import com.dorlanex.handyNote.resource.themeManage.ThemeZip;
import com.dorlanex.handyNote.resource.utils.ReadAsset;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ResourceService extends Service {

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or an empty action leaves nothing to dispatch, so the service asks not to
		// be recreated.
		if (intent == null)
			return START_NOT_STICKY;
		String action = intent.getAction();
		if (StringUtils.isNull(action))
			return START_NOT_STICKY;

		// Action must be the function's name
		try {
			// getDeclaredMethod only sees methods declared in this class with a single Intent
			// parameter; e.g. action "recoverTemplate" reaches recoverTemplate(Intent), while an
			// unknown action throws NoSuchMethodException, which is printed and ignored.
			Method method = this.getClass().getDeclaredMethod(action,
					Intent.class);
			// Needed because the dispatched method, recoverTemplate, is private.
			method.setAccessible(true);
			method.invoke(this, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// After dispatch, the start mode is the base Service default rather than START_NOT_STICKY.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Reached only through the reflective dispatch; the intent's "filter" extra names the resource
	 * group to recover.
	 */
	private void recoverTemplate(Intent intent) throws Exception {
		if (intent == null) {
			throw new Exception("param is null");
		}
		recoverTemplates(intent.getStringExtra("filter"));

	}

	/**
	 * 恢复已经解压的模板
	 * 
	 * @param templateName
	 */
	public static void recoverTemplates(String templateName) {
		// Matching ignores case, so "Cover" and "COVER" both recover covers; null, empty or
		// unknown names do nothing.
		if (StringUtils.isNull(templateName))
			return;
		if (templateName.equalsIgnoreCase("cover")) {
			recoverCover();
		} else if (templateName.equalsIgnoreCase("symbol")) {
			recoverSymbol();
		} else if (templateName.equalsIgnoreCase("note")) {
			recoverNoteTemplateSync();
		}

	}

	/**
	 * 恢复笔记封面
	 */
	public static void recoverCover() {

		// The follow-up "load_cover_action" starts only after a successful unzip and after
		// cover.xml is cached, so it sees the refreshed cache.
		ThemeZip.unZipResource(ResourceApplication.Instance(),
				ThemePath.getCoverZipPath(), ThemePath.themeCoverPaths(),
				new ThemeZip.UnZipListener() {

					@Override
					public void doResult(boolean bSucc) {
						if (bSucc) {
							cachXmlContent("themes/cover.xml", "cover.xml");
							ResourceApplication.Instance().startService(
									"load_cover_action");
						}
					}
				}, false);
	}

	/**
	 * 恢复笔记中符号
	 */
	public static void recoverSymbol() {
		// On success only "copye_symbol" is started; no XML is cached on this path.
		ThemeZip.unZipResource(ResourceApplication.Instance(),
				ThemePath.getSymbolZipPath(), ThemePath.symbolPaths(),
				new ThemeZip.UnZipListener() {

					@Override
					public void doResult(boolean bSucc) {
						if (bSucc) {
							ResourceApplication.Instance().startService(
									"copye_symbol");
						}
					}

				}, false);
	}

	/**
	 * 恢复笔记模板
	 */
	public static void recoverNoteTemplateSync() {
		// Returns at once; the background, photo-frame and document-theme work runs on a new
		// thread in the order written.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ThemeZip.unZipResource(ResourceApplication.Instance(),
						ThemePath.getBackgroundZipPath(),
						ThemePath.themeBackgroundPaths(),
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								// The background version is recorded only when the unzip succeeded
								// and version data has been loaded.
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager.getInstance()
											.setBackgroundVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.background_version);
								}
								if (bSucc) {
									cachXmlContent("themes/background.xml",
											"background.xml");
								}
							}
						}, false, Process.THREAD_PRIORITY_URGENT_AUDIO,
						false, null);
				ThemeZip.unZipResource(ThemeManager.getInstance().ctx,
						ThemePath.getPhotoframeZipPath(),
						ThemePath.themePhotoFramePaths(),
						new ThemeZip.UnZipListener() {

							@Override
							public void doResult(boolean bSucc) {
								if (bSucc
										&& ThemeManager.getInstance().mResourceVersionBean != null) {
									ThemeManager.getInstance()
											.setPhotoframeVersion(
													ThemeManager
															.getInstance().mResourceVersionBean.photoframe_version);
								}
								if (bSucc) {
									cachXmlContent("themes/photoframe.xml",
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

				FreeDocumentBean mFreeDocumentBean = ThemeManager.getInstance().mFreeDocumentBean;
				// bCach makes the six shared XML files cached once after the loop, and only if at
				// least one document theme needed unzipping.
				if (mFreeDocumentBean.getIds() != null
						&& mFreeDocumentBean.getIds().length > 0) {
					boolean bCach = false;
					for (String id : mFreeDocumentBean.getIds()) {
						if (mFreeDocumentBean.isNeedUnZipDocumentTheme(id)) {
							bCach = true;
							UnPackAllResourceAsyncTask.unZipDocumentTheme(
									ThemePath.getDocumentThemeZipPath(id), null);
						}
					}
					if (bCach) {
						cachXmlContent("themes/free_documents.xml",
								"free_documents.xml");
						cachXmlContent("themes/shape_category.xml",
								"shape_category.xml");
						cachXmlContent("themes/category.xml", "category.xml");
						cachXmlContent("themes/page_category.xml",
								"page_category.xml");
						cachXmlContent("themes/documents.xml", "documents.xml");
						cachXmlContent("themes/pages.xml", "pages.xml");
					}
				}
				// Started whatever the unzip results were.
				ResourceApplication.Instance().startService(
						"load_note_action");
			}
		}).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A new Stub is made for each bind; it delegates to the static helpers and to
		// LicenseManager.
		return new ResourceInterface.Stub() {

			@Override
			public String getContent(String path) throws RemoteException {
				// Returns null instead of asset content while LicenseManager refuses access.
				return isAllowAccess() ? ReadAsset.getContent(
						ResourceService.this, path) : null;
			}

			@Override
			public boolean checkLicense() throws RemoteException {
				return LicenseManager.isLicensed();
			}

			@Override
			public boolean isConnecting() throws RemoteException {
				// Always true; a caller that can reach this method is connected.
				return true;
			}

			@Override
			public void recoverTemplate(String filter) throws RemoteException {
				ResourceService.recoverTemplates(filter);
			}

			@Override
			public String getString(String key) throws RemoteException {
				return ResourceService.getString(ResourceService.this, key);
			}

			@Override
			public boolean isAllowAccess() throws RemoteException {
				return LicenseManager.isAllowAccess();
			}

			@Override
			public String getContentAndCach(String path, String localPath)
					throws RemoteException {
				// The content is returned even when it is not saved; nothing is written when
				// localPath or the content is empty.
				String content = isAllowAccess() ? ReadAsset.getContent(
						ResourceService.this, path) : null;
				if (!StringUtils.isNull(localPath)
						&& !StringUtils.isNull(content)) {
					FileUtil.saveContent(localPath, content);
				}
				return content;
			}

		};

	}

	public static final String getString(Context mContext, String key) {
		try {
			if (mContext != null) {
				// Looks up the R.string constant by name; e.g. key "importing" gives the id of
				// R.string.importing, which is then resolved to text. An unknown key makes
				// getField throw, and the catch turns that into null, as does a null context.
				Field f = R.string.class.getField(key);
				if (f != null) {
					int id = f.getInt(null);
					return mContext.getResources().getString(id);
				}
			}
		} catch (Exception e) {
		}
		return null;

	}

	/**
	 * 拷贝assets下的xml到本地相应的xml缓存目录，方便以后xml请求（功能请求的xml通过缓存到本地获得）
	 * 
	 * @param cachAssetPath
	 *            assets下的xml路径
	 * @param cachFilePath
	 *            缓存目录下的文件名
	 */
	public static void cachXmlContent(String cachAssetPath, String cachFilePath) {
		if (StringUtils.isNull(cachAssetPath)
				|| StringUtils.isNull(cachFilePath))
			return;
		// The file name is appended directly to themeXmlPath(), with no separator added.
		String localPath = ThemePath.themeXmlPath() + cachFilePath;
		String content = ReadAsset.getContent(ResourceApplication.Instance(),
				cachAssetPath);
		// An empty or unreadable asset leaves any earlier cached file untouched.
		if (!StringUtils.isNull(content)) {
			FileUtil.saveContent(localPath, content);
		}
	}
}
