/*
 * Declares what a GUI provider supplies: a center background id plus arrays of products, product
 * ads and resource ads, and the nested classes that describe those entries. Each ad opens itself
 * by launching an installed package through ProductManager, or otherwise by sending the user to an
 * app store. The store and package names come from the appStore of the AppBean held by
 * ResourceApplication.Instance(), so that instance and its bean must exist before these methods
 * run.
 */
package com.dorlanex.handyNote.resource;

import android.content.Context;

import com.dorlanex.core.resources.ProductManager;
import com.dorlanex.core.util.AppHelper;
import com.dorlanex.core.util.StringUtils;

public interface IGUI {
    public int getCenterBg();

    public Product[] getProducts();

    public ProductAd[] getProductAds();

    public ResourceAd[] getResourceAds();

    static class Product {
        public Product(String productName, int versionCode, int drawableId,
                       int stringId) {
            this.productName = productName;
            this.versionCode = versionCode;
            this.drawableId = drawableId;
            this.stringId = stringId;

        }

        public String[] getSuggestedStoreAndPackageName() {
            // Store and package are both chosen by ProductManager from the configured store and
            // this product's name.
            return ProductManager.getSuggestedStoreAndPackageName(ResourceApplication.Instance(), ResourceApplication.Instance().getAppBean().appStore, productName);
        }

        public String productName;
        public int versionCode;
        public int drawableId;
        public int stringId;

        boolean bFree = false;

    }

    static class ResourceAd {
        public static final String RESOURCE_PACKAGE_PRIFIX = "com.dorlanex.handyNote.resourcePackage";

        public ResourceAd(String productName, int[] drawableIds, boolean bPaid) {
            this.productName = productName;
            this.drawableIds = drawableIds;
            this.bPaid = bPaid;
        }

        public String productName;
        public int[] drawableIds;
        /**
         * Read by getPackageName, where false selects the "free" suffix on google; the constructor
         * always sets it.
         */
        boolean bPaid = false;

        /**
         * Builds the prefix, productName, "." and a suffix; there is no dot between the prefix and
         * the name. The suffix is the store, except that unpaid ads on "google" use "free". For
         * example, Diary, unpaid, on "google" gives
         * "com.dorlanex.handyNote.resourcePackageDiary.free". appSore must not be null.
         */
        public String getPackageName(String appSore) {
            String sufix = appSore;
            if (bPaid == false && appSore.equals("google")) {
                sufix = "free";
            }
            return RESOURCE_PACKAGE_PRIFIX + productName + "." + sufix;
        }

        /**
         * Returns {store, package}. A store other than "google" (ignoring case) becomes "google"
         * when AppHelper finds Google Play on the device. For example, an unpaid Diary ad
         * configured for "amazon" gives {"google",
         * "com.dorlanex.handyNote.resourcePackageDiary.free"} on a device with Google Play and
         * {"amazon", "com.dorlanex.handyNote.resourcePackageDiary.amazon"} without it.
         */
        public String[] getSuggestedStoreAndPackageName() {
            String[] values = new String[2];
            String appStore = ResourceApplication.Instance().getAppBean().appStore;
            String _appStore = appStore;
            if (!appStore.equalsIgnoreCase("google")) {
                if (AppHelper.isHasGooglePlay(ResourceApplication.Instance()))
                    _appStore = "google";

            }
            values[0] = _appStore;
            values[1] = getPackageName(_appStore);
            return values;
        }

        /**
         * Health is looked up among three fixed package names rather than through ProductManager;
         * any product found installed is launched directly.
         */
        public void open(Context context) {
            String pName = null;
            if ("Health".equals(productName)) {
                pName = getHealthLifePkgname(context);
            } else
                pName = ProductManager.getInstalledPackageName(ResourceApplication.Instance(), productName);
            if (!StringUtils.isNull(pName)) {
                ProductManager.openProduct(context, pName);
            } else {
                String[] sAndpName = getSuggestedStoreAndPackageName();
                if (sAndpName == null || sAndpName.length != 2)
                    return;
                // Store fallbacks: Health on "samsung" and Diary on "google" use fixed ".sumsung"
                // and ".google" packages, so an unpaid Diary goes to ".google" rather than the
                // ".free" name getPackageName builds. photoEditor and pim always use their
                // ".general" app packages, and every other product uses the computed package. The
                // suggested store is passed in each case.
                if ("Health".equals(productName) && sAndpName[0].equals("samsung"))
                    AppHelper.goAppStore(context, RESOURCE_PACKAGE_PRIFIX + "Health.sumsung", sAndpName[0]);
                else if ("Diary".equals(productName) && sAndpName[0].equals("google"))
                    AppHelper.goAppStore(context, RESOURCE_PACKAGE_PRIFIX + "Diary.google", sAndpName[0]);
                else if ("photoEditor".equals(productName)) {
                    AppHelper.goAppStore(context, "com.dorlanex.handyNote.appPackage.photoEditor.general", sAndpName[0]);
                } else if ("pim".equals(productName)) {
                    AppHelper.goAppStore(context, "com.dorlanex.handyNote.appPackage.pim.general", sAndpName[0]);
                } else {
                    AppHelper.goAppStore(context, sAndpName[1], sAndpName[0]);
                }
            }
        }

        private String getHealthLifePkgname(Context context) {
            String pName = null;
            // Checks the google, amazon and sumsung packages in that order and returns the first
            // one installed, or null when none is installed.
            for (String healths : new String[]{"com.dorlanex.handyNote.resourcePackageHealth.google", "com.dorlanex.handyNote.resourcePackageHealth.amazon", "com.dorlanex.handyNote.resourcePackageHealth.sumsung"}) {
                if (AppHelper.isPackageInstalled(context, healths)) {
                    pName = healths;
                    break;
                }
            }
            return pName;

        }

    }

    /**
     * Unlike ResourceAd, both the store and the package come from ProductManager, and no product
     * gets a special package name.
     */
    static class ProductAd {
        public ProductAd(String productName, int[] drawableIds, boolean bPaid) {
            this.productName = productName;
            this.drawableIds = drawableIds;
            this.bPaid = bPaid;
        }

        public String productName;
        public int[] drawableIds;
        boolean bPaid = true;

        public String[] getSuggestedStoreAndPackageName() {
            return ProductManager.getSuggestedStoreAndPackageName(ResourceApplication.Instance(), ResourceApplication.Instance().getAppBean().appStore, productName);

        }

        public void open(Context context) {
            // Launches the installed package if ProductManager finds one; otherwise it opens the
            // store page for the suggested package, and does nothing if the suggestion is not a
            // two-entry array.
            String pName = ProductManager.getInstalledPackageName(ResourceApplication.Instance(), productName);
            if (!StringUtils.isNull(pName)) {
                ProductManager.openProduct(context, pName);
            } else {
                String[] sAndpName = getSuggestedStoreAndPackageName();
                if (sAndpName == null || sAndpName.length != 2)
                    return;

                AppHelper.goAppStore(context, sAndpName[1], sAndpName[0]);
            }
        }
    }
}
