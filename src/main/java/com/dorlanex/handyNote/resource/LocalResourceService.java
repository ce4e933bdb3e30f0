/*
 * Runs as a started service that notifies the installed packages of the supported products by
 * broadcast and then stops itself. onStartCommand sends the broadcasts at once on the calling
 * thread, then posts a message carrying the start id to a background HandlerThread created in
 * onCreate; that thread's handler calls stopSelf with the id. The action is taken from the start
 * intent but becomes "unload_all_resource_action" when LicenseManager denies access, and an
 * optional caller package narrows who receives it. onDestroy quits the looper so the thread ends.
 */
package com.dorlanex.handyNote.resource;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.dorlanex.core.resources.ProductManager;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.license.LicenseManager;

public class LocalResourceService extends Service {
    public static final String TAG = "LocalResourceService";
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "LocalResourceService:onCreate");
        HandlerThread thread = new HandlerThread("LocalResourceService", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    private void sendBroadcasts(Intent intent) {
        // Without the application instance there is no product list, so nothing is sent, but
        // onStartCommand still queues the stop message.
        if (ResourceApplication.Instance() == null)
            return;
        String action = intent.getStringExtra("action");
        if (!LicenseManager.isAllowAccess())
            action = "unload_all_resource_action";
        String callorPName = intent.getStringExtra("callor_package");//调用者包名
        AppBean.SupportedProduct[] mSupportedProducts = ResourceApplication.Instance().getSupportedProducts();
        if (mSupportedProducts != null && mSupportedProducts.length != 0) {
            // Each supported product is notified, then its free counterpart if ProductManager maps
            // one, so both receive the same action.
            for (AppBean.SupportedProduct mSupportedProduct : mSupportedProducts) {
                sendNotify(mSupportedProduct, callorPName, action);
                AppBean.SupportedProduct free = mSupportedProduct.getFreeProduct();
                if (free != null) {
                    sendNotify(free, callorPName, action);
                }
            }
        }
    }

    private void sendNotify(AppBean.SupportedProduct mSupportedProduct,
                            String callorPName, String action) {
        if (mSupportedProduct == null)
            return;
        // Any exception is printed and swallowed, so the other products in sendBroadcasts are
        // still notified; this product's remaining packages are skipped.
        try {
            String[] pNames = ProductManager.getInstalledPackageNames(ResourceApplication.Instance(), mSupportedProduct.productName, mSupportedProduct.versionCode);

            if (pNames == null || pNames.length == 0)
                return;
            for (String packageName : pNames) {
                Log.d(TAG, "LocalResourceService:packageName="
                        + packageName + ";versionCode="
                        + mSupportedProduct.versionCode + ";callorPName="
                        + callorPName);
                // A null or empty caller package notifies every installed package; otherwise only
                // the package whose name equals it is notified.
                if (StringUtils.isNull(callorPName)
                        || callorPName.equals(packageName)) {// 通配或无过滤情况
                    // Explicit broadcast limited to one package, carrying the receiver action, the
                    // optional action extra and this app's own package name as resource_package.
                    Intent tempintent = new Intent();
                    tempintent.setPackage(packageName);
                    if (!StringUtils.isNull(action))
                        tempintent.putExtra("action", action);
                    tempintent.setAction("com.dorlanex.handyNote.template.resource.receiver");
                    tempintent.putExtra("resource_package", getPackageName());
                    sendBroadcast(tempintent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        sendBroadcasts(intent);
        // The stop is deferred to the background thread and comes after the broadcasts above have
        // been sent.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.arg2 = flags;
        msg.obj = intent.getExtras();
        mServiceHandler.sendMessage(msg);
        // If the process is killed before stopSelf runs for this start, the system restarts the
        // service and delivers the same intent again.
        return START_REDELIVER_INTENT;
    }

    public void onDestroy() {
        super.onDestroy();
        mServiceLooper.quit();
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            // stopSelf(int) stops the service only if this is the most recent start id, so a newer
            // start request keeps it running.
            LocalResourceService.this.stopSelf(msg.arg1);
        }
    }
}
