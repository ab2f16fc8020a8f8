package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for Facebook's deferred app links. There is no ad server here: the fetch hands on the
 * link held in {@link #deferred}, which is null (no link) unless a test or a run sets it.
 */
public class AppLinkData {
    public static AppLinkData deferred = null;

    private final String ref;
    private final Bundle argumentBundle;
    private final Bundle refererData;
    private final Uri targetUri;
    private final String promotionCode;

    public AppLinkData(String ref, Bundle argumentBundle, Bundle refererData, Uri targetUri, String promotionCode) {
        this.ref = ref;
        this.argumentBundle = argumentBundle;
        this.refererData = refererData;
        this.targetUri = targetUri;
        this.promotionCode = promotionCode;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(deferred);
    }

    public String getRef() {
        return ref;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public Bundle getRefererData() {
        return refererData;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getPromotionCode() {
        return promotionCode;
    }
}
