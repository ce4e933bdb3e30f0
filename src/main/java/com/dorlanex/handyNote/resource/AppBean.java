/*
 * Holds app-wide configuration as public fields with matching accessors, plus two inner classes
 * that parse "name:versionCode:disabled" strings into product and app entries.
 * LocalResourceService reads the supported products, and each SupportedProduct can derive a free
 * counterpart from ProductManager's free-product map. SupportedProduct and SupportedApp are
 * non-static inner classes, so creating one needs an enclosing AppBean instance. getAppSubPath
 * fills in a default value, while the other accessors only get and set fields.
 */
package com.dorlanex.handyNote.resource;

import com.dorlanex.core.resources.ProductManager;
import com.dorlanex.core.util.StringUtils;

public class AppBean {
    public boolean isFree;
    public SupportedProduct[] supportedProducts;
    public SupportedApp[] supportedApps;
    public boolean isAllowAnalytic;//是否允许抓取统计信息
    public String[] appSubPaths;

    public String versionName_prev;
    /**
     * Public and read directly elsewhere, for example by ResourceAd through getAppBean().appStore,
     * where methods are called on it, so it must be non-null by then.
     */
    public String appStore;
    public boolean bAd;
    public boolean allowIap;
    /**
     * Default sub path, which getAppSubPath writes back whenever the field has been cleared.
     */
    public String appSubPath = "com.dorlanex";
    public boolean isCheckLicense;
    public String mainActivity;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public SupportedProduct[] getSupportedProducts() {
        return this.supportedProducts;
    }

    /**
     * Returns the same array reference as getSupportedProducts; free variants are derived per
     * entry through SupportedProduct.getFreeProduct, as LocalResourceService does.
     */
    public SupportedProduct[] getSupportedProductsAndFree() {
        return this.supportedProducts;
    }

    public void setSupportedProducts(SupportedProduct[] supportedProducts) {
        this.supportedProducts = supportedProducts;
    }

    public SupportedApp[] getSupportedApps() {
        return this.supportedApps;
    }

    public void setSupportedApps(SupportedApp[] supportedApps) {
        this.supportedApps = supportedApps;
    }

    public String[] getAppSubPaths() {
        return appSubPaths;
    }

    public void setAppSubPaths(String[] appSubPaths) {
        this.appSubPaths = appSubPaths;
    }

    public boolean isAllowAnalytic() {
        return isAllowAnalytic;
    }

    public void setAllowAnalytic(boolean isAllowAnalytic) {
        this.isAllowAnalytic = isAllowAnalytic;
    }

    public boolean isbAd() {
        return bAd;
    }

    public void setbAd(boolean bAd) {
        this.bAd = bAd;

    }

    public String getVersionName_prev() {
        return versionName_prev;
    }

    public void setVersionName_prev(String versionName_prev) {
        this.versionName_prev = versionName_prev;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public boolean isAllowIap() {
        return allowIap;
    }

    public void setAllowIap(boolean allowIap) {
        this.allowIap = allowIap;
    }

    public String getAppSubPath() {
        // When StringUtils.isNull reports the field, the default is stored back into it, so later
        // direct reads of appSubPath also see "com.dorlanex".
        if (StringUtils.isNull(appSubPath))
            appSubPath = "com.dorlanex";
        return appSubPath;
    }

    public void setAppSubPath(String appSubPath) {
        this.appSubPath = appSubPath;
    }

    public boolean isCheckLicense() {
        return isCheckLicense;
    }

    public void setCheckLicense(boolean isCheckLicense) {
        this.isCheckLicense = isCheckLicense;
    }

    public class SupportedProduct {
        /**
         * Parses "name[:versionCode[:disabled]]": "Diary:5:true" gives Diary, 5 and true, while
         * "Diary:x" keeps versionCode 0 because the parse error is swallowed. Only a third part
         * equal to "true", ignoring case, sets bDisable. If StringUtils.isNull reports pName,
         * every field keeps its default and productName stays null.
         */
        public SupportedProduct(String pName) {
            if (StringUtils.isNull(pName))
                return;
            // String.split drops trailing empty parts, so "Diary:" yields one part and is taken as
            // a bare name.
            String[] temp = pName.split(":");
            if (temp.length >= 2) {
                this.productName = temp[0];
                try {
                    versionCode = Integer.parseInt(temp[1]);
                } catch (Exception ex) {
                }

                if (temp.length >= 3) {
                    try {
                        bDisable = Boolean.parseBoolean(temp[2]);
                    } catch (Exception ex) {
                    }
                }
            } else if (temp.length == 1)
                this.productName = temp[0];
        }

        public SupportedProduct(String productName, int versionCode) {
            this.productName = productName;
            this.versionCode = versionCode;
        }

        public SupportedProduct(String productName, int versionCode,
                                boolean bDisable) {
            this.productName = productName;
            this.versionCode = versionCode;
            this.bDisable = bDisable;
        }

        public String productName;
        public int versionCode = 0;
        public boolean bDisable = false;

        /**
         * Looks up this name in ProductManager.FREE_PRODUCT_MAP and returns a new entry with the
         * mapped name, but with this entry's versionCode and bDisable; returns null when the name
         * has no mapping.
         */
        public SupportedProduct getFreeProduct() {
            String productName = ProductManager.FREE_PRODUCT_MAP.get(this.productName);
            if (productName != null)
                return new SupportedProduct(productName, versionCode, bDisable);
            return null;
        }

    }

    public class SupportedApp {
        public String packageName;
        public int versionCode = 0;
        public boolean bDisable = false;

        /**
         * Same format and fallbacks as SupportedProduct, filling packageName instead of
         * productName.
         */
        public SupportedApp(String pName) {
            if (StringUtils.isNull(pName))
                return;
            String[] temp = pName.split(":");
            if (temp.length >= 2) {
                this.packageName = temp[0];
                try {
                    versionCode = Integer.parseInt(temp[1]);
                } catch (Exception ex) {
                }
                if (temp.length >= 3) {
                    try {
                        bDisable = Boolean.parseBoolean(temp[2]);
                    } catch (Exception ex) {
                    }
                }
            } else if (temp.length == 1)
                this.packageName = temp[0];
        }

        public SupportedApp(String packageName, int versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }
    }

    public String[] supportPackages_;

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;

    }
}
