/*
 * Keeps per-app licensing state in a private SharedPreferences file and decides from it whether
 * the app counts as activated, may use a function, should show ads or should remind the user to
 * buy. One shared instance, built from the first Context given to getInstance, owns the
 * preferences, the editor and the current product name. Callers must set that name before
 * startServices or the key-package lookups do anything. activitApp and tryLicense commit their
 * flags and then broadcast a notice, and the static dialog helpers build on these checks to offer
 * a store page or a time-based trial.
 */
package com.dorlanex.key;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlanex.core.readlib.R;
import com.dorlanex.core.resources.ProductManager;
import com.dorlanex.core.util.AppHelper;
import com.dorlanex.core.util.StringUtils;

import java.util.Calendar;
import java.util.List;

public class KeyManager {
	
	/**
	 * Extra names carried by intents; KeyReceiver reads PARAM_KEY_ACTION,
	 * PARAM_KEY_ACTIVITION_PACKAGES and PARAM_KEY_LICENSE_VALUE, and the service intents carry
	 * PARAM_KEY_ACTION and PARAM_CALLOR_PACKAGE.
	 */
	public static final String PARAM_KEY_VALUE = "key_value";
	public static final String PARAM_KEY_ACTION = "action";
	public static final String PARAM_ACTIVITION_ACTION = "activition_action";
	public static final String PARAM_LICENSE_ACTION = "license_action";
	public static final String PARAM_CALLOR_PACKAGE = "callor_package";
	public static final String PARAM_KEY_LICENSE_VALUE = "key_license_value";
	public static final String PARAM_KEY_ACTIVITION_PACKAGES = "activation_packages";
	
	
	public static final String KEY_LOCAL_SERVICE_ACTION = "com.dorlanex.handyNote.key.localKeyService.action";
	public static final String KEY_BROADCASTRECEIVER_ACTION = "com.dorlanex.handyNote.key.receiver";
	public static final String KEY_ACTION_ACTIVITIED = "com.handynote.key.activited";
	public static final String KEY_ACTION_LICENSE = "com.handynote.key.license";
	
	public static final String SERVICE_KEY_LOCAL_CLASS = "com.dorlanex.handyNote.key.LocalKeyService";
	
	/**
	 * Key package names are built as this prefix, a product name, a dot and a store name, e.g.
	 * prefix + "note" + "." + store in isInstalledKey and getKeyPackageName.
	 */
	public static final String KEY_PRODUCT_PKG_PREFIX = "com.dorlanex.handyNote.key.";
	
	public static final String KEY_PRODUCT_HandyNote_NOW = "memo";	
	public static final String KEY_PRODUCT_HandyNote_NOTE = "note";	
	public static final String KEY_PRODUCT_HandyNote_ALBUM = "album";
	public static final String KEY_PRODUCT_HandyNote_NOL = "nol";
	public static final String KEY_PRODUCT_HandyNote_SKETCH = "sketch";
	public static final String KEY_PRODUCT_HandyNote_SUIT_BASE= "suit.base";
	public static final String KEY_PRODUCT_HandyNote_SUIT = "suit";
	public static final String KEY_PRODUCT_HandyNote_VOICE = "voice";
	
	/**
	 * Product name used to form key package names; while it is null, startServices and
	 * startLicenseServices do nothing and isShowAd returns false.
	 */
	private String currKeyProductName;
	private static KeyManager instance; 
	
	/**
	 * Lazily creates the single instance under a class lock; later calls ignore their Context, so
	 * the first caller's Context is the one kept in ctx. If that first Context is null, the
	 * instance has no preferences and every settings-based check returns its default.
	 */
	public static KeyManager getInstance(final Context mContext)  {  
		if (instance == null) {  
			synchronized (KeyManager.class) {
				if (instance == null) {
					instance = new KeyManager(mContext);  
				}
				return instance;  
			}
		}
		return instance;  
    } 
	public Context ctx;
	private String DB_NAME = "keyManager.db";
	
	/**
	 * Preference key for the trial start time in epoch milliseconds.
	 */
	public  static final String FIRST_TIME_KEY = "first_time";
	
	/**
	 * Prefix for per-function use counters, e.g. use_times_ followed by the function key.
	 */
	public  static final String USE_FUNCTION_KEY_PREFIX = "use_times_";
	
	public static final String LAST_ALARM_TIME_KEY = "last_alert_time";
	/**
	 * Qualified by the class name because ONE_HOURS is declared further down; as a compile-time
	 * constant it still resolves to 3,600,000 ms.
	 */
	public static final long ALARM_TIME_INTERVAL = KeyManager.ONE_HOURS;// 1个小时提醒
	 
	public static final long ONE_MINUTS = 1 * 60 * 1000;
	public static final long ONE_HOURS = ONE_MINUTS * 60;
	public static final long ONE_DAY = ONE_HOURS * 24; 
	
	/**
	 * Works out to 172,800,000 ms, two days.
	 */
	public static final long USE_TIME_LEN = ONE_DAY * 2;
	public static final long USE_TIMES = 10;
	
	/**
	 * Every write in this class goes through this one editor and is committed synchronously with
	 * commit().
	 */
	public SharedPreferences settings;
	public SharedPreferences.Editor editor;
	
	/**
	 * Private so getInstance is the only way in; with a null Context, ctx, settings and editor
	 * stay null, and the null checks elsewhere then behave as if nothing were stored.
	 */
	private KeyManager(Context mContext)  {  
		if (mContext != null) {
			this.ctx = mContext;
			settings = ctx.getSharedPreferences(DB_NAME, 0);
			editor = settings.edit();
		}
	}
	
	/**
	 * Runs the first-time hook and then startServices, so setCurrKeyProductName must already have
	 * been called for any service to start.
	 */
	public void onCreate(final String appStore) {
		initFirstTime();
		startServices(appStore);
	}

	private void initFirstTime() {
	}

	
	/**
	 * Only when a product name is set and the stored activation flag is false, finds every service
	 * answering KEY_LOCAL_SERVICE_ACTION and starts each with the activation action and this app's
	 * package name.
	 */
	public void startServices(final String appStore) {
		if (ctx != null) {
			if (currKeyProductName != null) {
				if (isActivited2(ctx, appStore)) {
					//do none
				} else {
					//启动激活等服务
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Lookup and starts run on a new thread, off the caller's; a
								// failure to start one component is printed and the loop moves on
								// to the next.
								List<ComponentName> list = AppHelper.findServices(ctx, KEY_LOCAL_SERVICE_ACTION);
								if (list != null && list.size() > 0) {
									for (ComponentName mComponentName : list) {
										try {
											Intent intent = new Intent();
											intent.setComponent(mComponentName);
											intent.setAction(KEY_LOCAL_SERVICE_ACTION);
											intent.putExtra(PARAM_KEY_ACTION, PARAM_ACTIVITION_ACTION);
											intent.putExtra(PARAM_CALLOR_PACKAGE, ctx.getPackageName());
											ctx.startService(intent);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}).start();
				}
			}
		}
	}
	/**
	 * Same service start as startServices, but only when activation is unset and the raw
	 * license-try flag is true; the intent carries the activation action as well.
	 */
	public void startLicenseServices(final String appStore) {
		if (ctx != null) {
			if (currKeyProductName != null) {
				if (isActivited2(ctx, appStore)) {
					//do none
				} else {
					//启动激活等服务
						if (isAllowTryLicense2(ctx, appStore)) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									List<ComponentName> list = AppHelper.findServices(ctx, KEY_LOCAL_SERVICE_ACTION);
									if (list != null && list.size() > 0) {
										for (ComponentName mComponentName : list) {
											try {
												Intent intent = new Intent();
												intent.setComponent(mComponentName);
												intent.setAction(KEY_LOCAL_SERVICE_ACTION);
												intent.putExtra(PARAM_KEY_ACTION, PARAM_ACTIVITION_ACTION);
												intent.putExtra(PARAM_CALLOR_PACKAGE, ctx.getPackageName());
												ctx.startService(intent);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							}).start();
						}
				}
			}
		}
	}
	
	/**
	 * Returns 0 when no start time is stored or there are no preferences; isNoConfirmTrial relies
	 * on that 0.
	 */
	public long getFirstTime() {
		if (settings != null) {
			return settings.getLong(FIRST_TIME_KEY,0);
		} else {
			return 0;
		}
	}

	/**
	 * Records now as the trial start only if no start exists; later calls keep the first value.
	 */
	public void confirmTrialByTime() {
		if (settings != null) {
			if (!settings.contains(FIRST_TIME_KEY)) {
				editor.putLong(FIRST_TIME_KEY, Calendar.getInstance().getTimeInMillis());
				editor.commit();
			} 
		}
	}

	public boolean isNoConfirmTrial() {
		return  getFirstTime() == 0;
	}
	/**
	 * With no stored start, the default is f itself, so the result is 0; without preferences it
	 * returns the raw current time. E.g. start 1,000 and now 61,000 give 60,000.
	 */
	public long getUsedTimeInMillis() {
		long f =  Calendar.getInstance().getTimeInMillis();
		if (settings != null) {
			initFirstTime();
			long firstTime = settings.getLong(FIRST_TIME_KEY,f);
			return f - firstTime;
		}
		return f;
	}

	
	/**
	 * Clears only ctx, so methods that check ctx (startServices, activitApp, tryLicense) stop
	 * acting while settings and editor remain.
	 */
	public void onTerminate() {
		ctx = null;
	}
	
	/**
	 * pkgs is a semicolon-separated list; wrapping both it and the package name in semicolons
	 * makes the match exact, e.g. "a.b;c.d" matches c.d but not c. Only a match sets the flag, yet
	 * the broadcast goes out either way.
	 */
	public void activitApp(String pkgs) {
		if (ctx != null && pkgs != null) {
			String _pkgs = ";" + pkgs + ";";
			if (_pkgs.indexOf(";" + ctx.getPackageName() + ";") != -1) {
				//当前进程相关的激活信息
				if (settings.contains(ACTIVITION_KEY)) {
					editor.remove(ACTIVITION_KEY);
				}
				editor.putBoolean(ACTIVITION_KEY, true);
				editor.commit();
			}
			sendActivitedNotify(ctx);
		}
	}
	/**
	 * Same package matching as activitApp, but stores reTry under LICENSE_TRY_KEY, so a false
	 * value clears an earlier license grant.
	 */
	public void tryLicense(String pkgs, boolean reTry) {
		if (ctx != null && pkgs != null) {
			String _pkgs = ";" + pkgs + ";";
			if (_pkgs.indexOf(";" + ctx.getPackageName() + ";") != -1) {
				//当前进程相关的激活信息
				if (settings.contains(LICENSE_TRY_KEY)) {
					editor.remove(LICENSE_TRY_KEY);
				}
				editor.putBoolean(LICENSE_TRY_KEY, reTry);
				editor.commit();
			}
			sendActivitedNotify(ctx);
		}
	}
	/**
	 * Sends KEY_ACTION_ACTIVITIED restricted to this app's own package; any send failure is
	 * printed and swallowed.
	 */
	private void sendActivitedNotify(Context context) {
		try {
			if (context != null) {
				Intent mIntent = new Intent();
				mIntent.setPackage(context.getPackageName());
				mIntent.setAction(KEY_ACTION_ACTIVITIED);
				context.sendBroadcast(mIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Written by activitApp and read by isActivited and isActivited2.
	 */
	public static final String ACTIVITION_KEY = "activited";//整体激活
	/**
	 * True when the activation flag or the license-try flag is set and a key package for the
	 * current product is installed under some store; a missing Context or preferences gives false.
	 */
	public boolean isActivited(Context mContext, String appStore) {
		boolean b = false;
		if (settings != null && mContext != null) {
			b = settings.getBoolean(ACTIVITION_KEY, false);
			if (!b) {
				b = settings.getBoolean(LICENSE_TRY_KEY, false);
			}
			if (b) {
				if (!isInstalledKey(mContext, appStore)) {
					b = false;
				}
			}
		}
		return b;
	}
	/**
	 * Reads only the activation flag, with no license flag and no installed-package check;
	 * startServices and startLicenseServices use it.
	 */
	public boolean isActivited2(Context mContext, String appStore) {
		return settings != null && mContext != null ? settings.getBoolean(ACTIVITION_KEY, false) : false;
	}
	/**
	 * License flag confirmed by an installed key package, as in isActivited.
	 */
	public boolean isAllowTryLicense(Context mContext, String appStore) {
		boolean b = false;
		if (settings != null && mContext != null) {
			b = settings.getBoolean(LICENSE_TRY_KEY, false);
			if (b) {
				if (!isInstalledKey(mContext, appStore)) {
					b = false;
				}
			}
		}
		return b;
	}
	/**
	 * Raw license flag without the installed-package check; gates startLicenseServices.
	 */
	public boolean isAllowTryLicense2(Context mContext, String appStore) {
		return settings != null && mContext != null ? settings.getBoolean(LICENSE_TRY_KEY, false) : false;
	}

	
	public static final String LICENSE_TRY_KEY = "license_try";//是否允许申请临吋申请app相关的许可使用
	public static final String LICENSE_KEY = "license_";
	public static final String LICENSE_USE_KEY = "license_use_";
	public static final int LICENSE_USE_MAX_COUNT = 500;
	public static final boolean LICENSE_VALUE_TRUE = true;
	public static final boolean LICENSE_VALUE_FALSE = false;
	
	/**
	 * Stamps the reminder time with now; isAlarm calls this itself whenever it returns true.
	 */
	public void alarm() {//开始提醒
		if (settings != null) {
			if (settings.contains(LAST_ALARM_TIME_KEY)) {
				editor.remove(LAST_ALARM_TIME_KEY);
			}
			editor.putLong(LAST_ALARM_TIME_KEY, Calendar.getInstance().getTimeInMillis());
			editor.commit();
		}
	}

	/**
	 * Needs a recorded trial start; with no stamp yet last is 0, so the first call passes. A true
	 * result restamps, so calls at 10:00 and 10:30 give true then false.
	 */
	public boolean isAlarm() {//可以开始提醒
		boolean result = false;
		if (settings != null) {
			if(!isNoConfirmTrial()) {
				long last = settings.getLong(LAST_ALARM_TIME_KEY, 0);
				if (Calendar.getInstance().getTimeInMillis() - last >= ALARM_TIME_INTERVAL) {
					alarm();
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Adds one to the counter stored under USE_FUNCTION_KEY_PREFIX plus fKey, starting from 0;
	 * e.g. fKey "x" used twice leaves use_times_x at 2.
	 */
	public void useFunction(String fKey) {
		if (settings != null) {
			//更新功能的使用次数
			String key = USE_FUNCTION_KEY_PREFIX + fKey;
			long currTimes = settings.getLong(key, 0);
			if (settings.contains(key)) {
				editor.remove(key);
			}
			editor.putLong(key, currTimes + 1);
			editor.commit();
		}

	}
	/**
	 * 0 for a function never counted or when there are no preferences.
	 */
	public long getFunctionUseTimes(String fKey) {
		long times = 0;
		if (settings != null) {
			//取得功能使用次数
			String key = USE_FUNCTION_KEY_PREFIX + fKey;
			times = settings.getLong(key, 0);
		}
		return times;
	}
	/**
	 * Stores the flag under fKey itself, with no prefix, so it shares one key space with the other
	 * entries in this file.
	 */
	public void setFunctionState(String fKey, boolean bAllow) {
		if (settings != null) {
			if (settings.contains(fKey)) {
				editor.remove(fKey);
			}
			editor.putBoolean(fKey, bAllow);
			editor.commit();
		}

	}
	/**
	 * Activation via isActivited grants every function; otherwise the flag saved by
	 * setFunctionState decides, defaulting to false.
	 */
	public boolean isAllowFunction(Activity mContext, String appStore, String fKey) {
		boolean allowed = false;//默认没有给权限
		if (isActivited(mContext, appStore)) {
			allowed = true;
		} else {
			if (settings != null) {
				allowed = settings.getBoolean(fKey, false);
			}
		}
		return allowed;
	}
	
	
	public String getCurrKeyProductName() {
		return currKeyProductName;
	}
	public void setCurrKeyProductName(String currKeyProductName) {
		this.currKeyProductName = currKeyProductName;
	}
	/**
	 * Ads show only for a keyed product, that is with a name set, that isActivited does not
	 * accept.
	 */
	public boolean isShowAd(Context mContext, String appStore) {
		return currKeyProductName != null && !isActivited(mContext, appStore);
	}
	
	
	/**
	 * Returns the suit package first and the current product's package second, both for the given
	 * store; the dialogs open the second. Null when context is null or StringUtils.isNull rejects
	 * the store or product name.
	 */
	public static final String[] getKeyPackageName(Context context, String appStore) {
		if (context != null && !StringUtils.isNull(appStore)) {
			String productName = KeyManager.getInstance(context).getCurrKeyProductName();
			if (!StringUtils.isNull(productName)) {
				String[] ss = {KEY_PRODUCT_PKG_PREFIX + KeyManager.KEY_PRODUCT_HandyNote_SUIT + "." +  appStore,
						KEY_PRODUCT_PKG_PREFIX + productName + "." +  appStore};
				return ss;
			}
		}
		return null;
	}
	
	/**
	 * Tries the package for the given store first, then the same product under each other store in
	 * ProductManager.APPSTORES; any one installed counts. The suit package is not checked here.
	 */
	public boolean isInstalledKey(Context context, String appStore) {
		String productName = KeyManager.getInstance(context).getCurrKeyProductName();
		if (!StringUtils.isNull(productName)) {
			String pkg = KEY_PRODUCT_PKG_PREFIX + productName + "." +  appStore;
			boolean b = AppHelper.isPackageInstalled(context, pkg);
			if (b ) {
				return true;
			} else {
				//find other
				for (String store: ProductManager.APPSTORES) {
						if (store != null && !store.equals(appStore)) {
							pkg = KEY_PRODUCT_PKG_PREFIX + productName + "." +  store;
							if (AppHelper.isPackageInstalled(context, pkg)) {
								return true;
							}
						}
				}
			}
		}
		return false;
	}
	
	public static final boolean goAppStore(Context context, String packageName, String appstore) {
		 return AppHelper.goAppStore(context, packageName, appstore);
	}
	
	/**
	 * Shows the reminder only when a p_use_time function bean exists, the app is not activated, a
	 * reminder is due and both product name and message are present; isAlarm restamps the time
	 * even if nothing is then shown.
	 */
	public static void alarmPublicMsg(Activity mContext, String appStore) {
		FunctionManager.FunctionBean mFunctionBean = FunctionManager.getFunctionBean("p_use_time");
		if (mFunctionBean != null) {
			if (!getInstance(mContext).isActivited(mContext, appStore)) {
				if (getInstance(mContext).isAlarm()) {
					String fKey = getInstance(mContext).currKeyProductName;
					String msg = FunctionManager.getPublicSurplusTime(mContext);
					if (fKey != null && msg != null) {
						alertBuyMsg(mContext, appStore, fKey, msg);
					} 
				} 
			}
		}
	}
	
	
	/**
	 * Without the two key packages it falls back to a long Toast of msg. Otherwise the shared
	 * dialog appears with its trial button hidden, and OK closes it and opens the store page of
	 * pkgs[1].
	 */
	public static void alertBuyMsg(final Activity mContext, final String appStore,  
			String fKey, 
			String msg) {
		final String[] pkgs = getKeyPackageName(mContext, appStore);
		if (pkgs != null && pkgs.length == 2) {
	        
			final Dialog dialog = new Dialog(mContext);
			
	        dialog.setTitle(android.R.string.dialog_alert_title);

	        View contentView = LayoutInflater.from(mContext).inflate(R.layout.free_dialog_layout, null);
	        TextView text_tip = (TextView) contentView.findViewById(R.id.text_tip);
	        text_tip.setText(msg);
	        final TextView text_detail = (TextView) contentView.findViewById(R.id.text_detail);
	        // Each tap swaps the detail text: if it shows the timeout detail it switches to the
	        // error description, otherwise back to the timeout detail.
	        text_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (text_detail.getText().equals(mContext.getResources().getString(R.string.timeout_tip_detail))) {
						text_detail.setText(mContext.getResources().getString(R.string.function_err_desc_tip));
					} else {
						text_detail.setText(mContext.getResources().getString(R.string.timeout_tip_detail));
					}
				}
			});
	        View button_trial = contentView.findViewById(R.id.button_trial);
	        if (button_trial != null) {
	        	button_trial.setVisibility(View.GONE);
	        }
	        
	        Button button_cancle = (Button) contentView.findViewById(R.id.button_cancle);
	        button_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        Button button_ok = (Button) contentView.findViewById(R.id.button_ok);
	        button_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					goAppStore(mContext, pkgs[1], appStore);
				}
			});
	        
	        dialog.setContentView(contentView);
	        dialog.show();
		} else {
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Like alertBuyMsg but shows the trial button and reports to the listener: trial starts the
	 * time trial and passes true, cancel and OK pass false, and OK also opens the store. The Toast
	 * fallback never calls the listener.
	 */
	public static void alertBuyOrTrialMsg(final Activity mContext, final String appStore,  
			String fKey, 
			String msg, final FunctionManager.CheckFunctionListner mCheckFunctionListner) {
		final String[] pkgs = getKeyPackageName(mContext, appStore);
		if (pkgs != null && pkgs.length == 2) {
	        
			final Dialog dialog = new Dialog(mContext);
			
	        dialog.setTitle(android.R.string.dialog_alert_title);

	        View contentView = LayoutInflater.from(mContext).inflate(R.layout.free_dialog_layout, null);
	        TextView text_tip = (TextView) contentView.findViewById(R.id.text_tip);
	        text_tip.setText(msg);
	        final TextView text_detail = (TextView) contentView.findViewById(R.id.text_detail);
	        text_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (text_detail.getText().equals(mContext.getResources().getString(R.string.timeout_tip_detail))) {
						text_detail.setText(mContext.getResources().getString(R.string.function_err_desc_tip));
					} else {
						text_detail.setText(mContext.getResources().getString(R.string.timeout_tip_detail));
					}
				}
			});
	        View button_trial = contentView.findViewById(R.id.button_trial);
	        if (button_trial != null) {
	        	button_trial.setVisibility(View.VISIBLE);
	        	button_trial.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Goes through the shared instance; an earlier trial start, if any, is
						// kept.
						KeyManager.getInstance(v.getContext()).confirmTrialByTime();
						if (mCheckFunctionListner != null) {
							//继续点击后,预处理是否成功,这里是默认的方式
							mCheckFunctionListner.doCheckResult(true);
						}
					}
				});
	        }
	        
	        Button button_cancle = (Button) contentView.findViewById(R.id.button_cancle);
	        button_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (mCheckFunctionListner != null) {
						//继续点击后,预处理是否成功,这里是默认的方式
						mCheckFunctionListner.doCheckResult(false);
					}
				}
			});
	        Button button_ok = (Button) contentView.findViewById(R.id.button_ok);
	        button_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (mCheckFunctionListner != null) {
						//继续点击后,预处理是否成功,这里是默认的方式
						mCheckFunctionListner.doCheckResult(false);
					}
					goAppStore(mContext, pkgs[1], appStore);
				}
			});
	        
	        dialog.setContentView(contentView);
	        dialog.show();
		} else {
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		}
		
	}
	
}
